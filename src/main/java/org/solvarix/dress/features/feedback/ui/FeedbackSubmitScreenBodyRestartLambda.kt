/*
 * Holds a full snapshot of FeedbackSubmitScreenBody's eleven arguments and passes them back to it
 * when invoked. The body can then be drawn again with the values from its last call, without its
 * caller running again.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem

// Forwards the captured arguments to FeedbackSubmitScreenBody.
class FeedbackSubmitScreenBodyRestartLambda(
    val types: List<DictItem>,
    val selectedType: DictItem?,
    val content: String,
    val contact: String,
    val selectedImage: ImageBitmap?,
    val uploadedImageUrls: List<String>,
    val onTypeSelected: (DictItem) -> Unit,
    val onContentChange: (String) -> Unit,
    val onContactChange: (String) -> Unit,
    val onImageSelected: (String) -> Unit,
    val onRemoveImage: () -> Unit,
) {
    /**
     * Re-invokes FeedbackSubmitScreenBody with the arguments captured at the last composition.
     */
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must match the parameters of
        // FeedbackSubmitScreenBody. Content and contact are both String, and their change
        // callbacks share one type, so swapping either pair would still compile.
        FeedbackSubmitScreenBody(
            types, selectedType, content, contact, selectedImage, uploadedImageUrls, onTypeSelected,
            onContentChange, onContactChange, onImageSelected, onRemoveImage
        )
    }
}
