/*
 * A photo-source picker: a BottomModal with a title and three rows (camera, album and cancel),
 * each calling its own callback. The caller owns visibility: the sheet doesn't hide itself after a
 * tap, so the callbacks must clear the flag passed in.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.divider.WeDivider
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType

/**
 * The sheet that asks where a photo comes from: the camera or the album. The pages name the same
 * things differently: [isVisible]/[showBottomSheet], [onCameraClick]/[onTakePhoto] and
 * [onGalleryClick]/[onPickGallery].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageUploadBottomSheet(
    isVisible: Boolean = false,
    title: String = "上传图片",
    onCameraClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showBottomSheet: Boolean = isVisible,
    onTakePhoto: () -> Unit = onCameraClick,
    onPickGallery: () -> Unit = onGalleryClick,
) {
    // Only showBottomSheet, onTakePhoto and onPickGallery reach the UI. They default to isVisible,
    // onCameraClick and onGalleryClick, so either naming works.
    BottomModal(visible = showBottomSheet, onDismiss = onDismiss) {
        // navigationBarsPadding keeps the last row above the system navigation bar.
        Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
            // The title is not clickable.
            AppText(title, Modifier.fillMaxWidth().padding(12.dp), type = TextType.TERTIARY, textAlign = TextAlign.Center)
            WeDivider()
            // Cancel calls onDismiss, the same callback as swiping the sheet away.
            for ((label, action) in listOf("拍照" to onTakePhoto, "从相册选择" to onPickGallery, "取消" to onDismiss)) {
                AppText(
                    label,
                    Modifier.fillMaxWidth().clickable(onClick = action).padding(16.dp),
                    size = TextSize.BODY_LARGE,
                    textAlign = TextAlign.Center,
                )
                // A divider follows every row, the last one included.
                WeDivider()
            }
        }
    }
}
