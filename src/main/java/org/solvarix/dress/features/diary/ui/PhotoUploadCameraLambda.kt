package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.diary.viewmodel.DiaryUiState

/** 拍照按钮内容 */
internal class PhotoUploadCameraLambda(
    private val uiState: DiaryUiState
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.CameraAlt,
            contentDescription = "拍照",
            modifier = Modifier.size(18.dp)
        )
        // The 8.dp gap separates the 18.dp icon from the label inside the button row.
        Spacer(modifier = Modifier.width(8.dp))
        // The label switches to "上传中..." while uiState.isUploading is true, so it recomposes
        // with each new uiState; the icon stays the same.
        Text(if (uiState.isUploading) "上传中..." else "拍照")
    }
}
