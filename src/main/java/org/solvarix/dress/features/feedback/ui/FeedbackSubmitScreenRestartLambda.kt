package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.state.BaseNetWorkUiState

// Forwards the captured arguments to FeedbackSubmitScreen.
class FeedbackSubmitScreenRestartLambda(
    val uiState: BaseNetWorkUiState<List<DictItem>>,
    val selectedType: DictItem?,
    val content: String,
    val contact: String,
    val selectedImage: ImageBitmap?,
    val uploadedImageUrls: List<String>,
    val isUploading: Boolean,
    val isSubmitting: Boolean,
    val onBackClick: () -> Unit,
    val onRetry: () -> Unit,
    val onTypeSelected: (DictItem) -> Unit,
    val onContentChange: (String) -> Unit,
    val onContactChange: (String) -> Unit,
    val onImageSelected: (String) -> Unit,
    val onSubmit: () -> Unit,
    val onRemoveImage: () -> Unit,
) {
    /**
     * Runs again each time Compose restarts this scope; the captured values are the ones from the
     * last call, so they must cover every parameter FeedbackSubmitScreen takes.
     */
    @Composable
    operator fun invoke() {
        // Argument order must match the signature exactly, since several parameters share a type
        // and a swap would still compile.
        FeedbackSubmitScreen(
            uiState, selectedType, content, contact, selectedImage, uploadedImageUrls, isUploading,
            isSubmitting, onBackClick, onRetry, onTypeSelected, onContentChange, onContactChange,
            onImageSelected, onSubmit, onRemoveImage
        )
    }
}
