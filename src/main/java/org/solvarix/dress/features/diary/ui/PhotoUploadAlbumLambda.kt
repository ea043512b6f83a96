/*
 * Renders the album button's inner content as a photo library icon, a gap, and a label that
 * depends on the current upload state.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.diary.viewmodel.DiaryUiState

/** 相册按钮内容 */
internal class PhotoUploadAlbumLambda(
    private val uiState: DiaryUiState
) {
    /**
     * The RowScope receiver means this can only be called inside a Row-based content slot, such as
     * a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The 18 dp icon and the 8 dp spacer use the same values as the camera button's content,
        // so both buttons lay out alike.
        Icon(
            imageVector = Icons.Default.PhotoLibrary,
            contentDescription = "相册",
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label switches to "上传中..." while uiState.isUploading is true, the same check as
        // the camera button.
        Text(if (uiState.isUploading) "上传中..." else "相册")
    }
}
