/*
 * Passes upload events into the chat view model: progress goes straight into UI state, while the
 * uploaded URL or the error text is written into Ref holders shared with the code that created the
 * callback.
 */
package org.solvarix.dress.chatcat.viewmodel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.update

import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback

/**
 * 上传结果回调类
 */
internal class UploadResultCallback(
    private val viewModel: ChatViewModel,
    private val uploadedImageUrl: Ref.ObjectRef<String?>,
    private val uploadError: Ref.ObjectRef<String?>
) : UploadProgressCallback {
    override fun onProgress(progress: Float) {
        viewModel._uiState.update { it.copy(uploadProgress = progress) }
    }

    override fun onSuccess(response: FileUploadResponse) {
        // UI state is left unchanged here; the URL stays null when the response has no data or no
        // url.
        uploadedImageUrl.element = response.data?.url
    }

    override fun onError(error: String) {
        uploadError.element = error
        // Progress resets to 0 and the uploading flag is cleared, with the error text prefixed for
        // display.
        viewModel._uiState.update {
            it.copy(
                isUploadingImage = false,
                error = "图片上传失败: $error",
                uploadProgress = 0f
            )
        }
    }
}
