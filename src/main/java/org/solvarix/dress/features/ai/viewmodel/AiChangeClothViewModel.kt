/*
 * Holds the try-on screen's state in one StateFlow and runs the two-step backend task. Picked
 * bitmaps are uploaded first, and only the returned url and ossId enter the state.
 * startChangeCloth checks the inputs, builds the request from a snapshot of the state, submits it
 * and polls the task id, writing progress and then the result image back. A reply without data or
 * a thrown exception ends generation with a toast and an error message.
 */
package org.solvarix.dress.features.ai.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.ai.model.AiChangeClothRequest
import org.solvarix.dress.features.ai.service.AiRepository
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.UploadedImage
import org.solvarix.dress.features.components.upload.uploadImage
import org.solvarix.dress.showToast

/**
 * isGenerating stays true from submission until the image arrives or a failure is reported;
 * progress is shown as a percentage.
 */
data class AiChangeClothUiState(
    /** A preset model (1 女, 2 男), or 0 for the user's own photo. */
    val modelType: Int = 1,
    val modelImage: UploadedImage? = null,
    val clothImages: List<UploadedImage> = emptyList(),
    val isUploading: Boolean = false,
    val isGenerating: Boolean = false,
    val progress: Int = 0,
    val resultImg: String? = null,
    val error: String? = null,
)

/**
 * AI试衣：模特（预设或上传的照片）加一件或多件衣服，提交任务后轮询结果
 */
class AiChangeClothViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val aiRepository: AiRepository,
    private val uploadService: FileUploadService,
) : BaseViewModel(navigator, appState) {

    private val _uiState = MutableStateFlow(AiChangeClothUiState())
    val uiState: StateFlow<AiChangeClothUiState> = _uiState.asStateFlow()

    fun selectModelType(type: Int) {
        _uiState.update { it.copy(modelType = type) }
    }

    /**
     * Uploading a model photo also switches to type 0, so the new photo is the one used.
     */
    fun onModelImageSelected(image: ImageBitmap) = upload(image, "model") { uploaded ->
        _uiState.update { it.copy(modelType = 0, modelImage = uploaded) }
    }

    fun onClothImageSelected(image: ImageBitmap) = upload(image, "cloth") { uploaded ->
        _uiState.update { it.copy(clothImages = it.clothImages + uploaded) }
    }

    /**
     * An index outside the list matches no element and leaves the list unchanged.
     */
    fun removeCloth(index: Int) {
        _uiState.update { it.copy(clothImages = it.clothImages.filterIndexed { i, _ -> i != index }) }
    }

    /**
     * Shared by both pickers. It raises isUploading and runs onUploaded only when the upload
     * returns a non-null image. A null result leaves everything but the flag as it was.
     */
    private fun upload(image: ImageBitmap, prefix: String, onUploaded: (UploadedImage) -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUploading = true) }
            uploadService.uploadImage(image, prefix)?.let(onUploaded)
            _uiState.update { it.copy(isUploading = false) }
        }
    }

    /**
     * Starts the try-on and polls once a second until the task gives its image.
     */
    fun startChangeCloth() {
        // The request below is built from this snapshot, so edits made while the task runs don't
        // change it.
        val state = _uiState.value
        // Garments are checked first, so with no garments and no own photo only 请先添加衣服 is
        // reported.
        val refusal = when {
            state.clothImages.isEmpty() -> "请先添加衣服"
            state.modelType == 0 && state.modelImage == null -> "请先上传模特照片"
            else -> null
        }
        if (refusal != null) {
            showToast(refusal)
            _uiState.update { it.copy(error = refusal) }
            return
        }
        // Set before launching so the button disables at once; the previous result and error are
        // cleared.
        _uiState.update { it.copy(isGenerating = true, progress = 0, resultImg = null, error = null) }
        viewModelScope.launch {
            // A preset sends only its type; the photo url and ossId are sent for type 0 alone,
            // even if an earlier upload is still in state.
            val request = AiChangeClothRequest(
                modelType = state.modelType,
                modelImgUrl = state.modelImage?.url?.takeIf { state.modelType == 0 },
                modelOssId = state.modelImage?.ossId?.takeIf { state.modelType == 0 },
                clothImgUrls = state.clothImages.map { it.url },
                clothOssIds = state.clothImages.map { it.ossId },
            )
            // runTask reports failures by returning a message. A thrown exception becomes one
            // here, falling back to 网络请求失败 when it has no message.
            val failure = try {
                runTask(request)
            } catch (e: Exception) {
                e.message ?: "网络请求失败"
            }
            // null means runTask already stored the image and cleared isGenerating.
            if (failure != null) {
                showToast(failure)
                _uiState.update { it.copy(isGenerating = false, error = failure) }
            }
        }
    }

    /** Runs the task to its end: the failure's message, or null once the image is in. */
    private suspend fun runTask(request: AiChangeClothRequest): String? {
        // first() takes the flow's single emission, so exactly one request is sent.
        val task = aiRepository.changeCloth(request).first()
        // With no task id the task never started, so the server's msg, or 试衣失败, is returned.
        val taskId = task.data?.taskId ?: return task.msg ?: "试衣失败"
        while (true) {
            val result = aiRepository.getChangeClothResult(taskId).first()
            // A poll reply without data ends the loop as a failure in the same way.
            val data = result.data ?: return result.msg ?: "试衣失败"
            if (data.img != null) {
                _uiState.update { it.copy(isGenerating = false, progress = 100, resultImg = data.img) }
                return null
            }
            // A reply without progress sets the bar to 0 rather than keeping the last value; for
            // example, 60 followed by null shows 0.
            _uiState.update { it.copy(progress = data.progress ?: 0) }
            // Waits a second between polls. The loop ends only on an image, a failure or
            // cancellation of viewModelScope.
            delay(1000)
        }
    }
}
