/*
 * Holds the feedback form and sends it. The base network view model loads the feedback_type
 * dictionary once, at creation, and the page picks a type from it. Each edit replaces the whole
 * FeedbackForm through _form.update. A picture uploads as soon as it is picked, and only its URL
 * stays in the form. submit sends the type, the trimmed text and those URLs, then goes back with
 * refresh = true.
 */
package org.solvarix.dress.features.feedback.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.components.image.ImageCacheManager
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.uploadImage
import org.solvarix.dress.features.feedback.model.FeedbackSubmitRequest
import org.solvarix.dress.features.feedback.service.FeedbackRepository
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.repository.CommonRepository
import org.solvarix.dress.showToast

/** The feedback types' dictionary. */
const val FEEDBACK_TYPE_DICT = "feedback_type"

/** At most this many pictures go with one feedback. */
const val MAX_FEEDBACK_IMAGES = 3

/** The key a picked picture waits under in ImageCacheManager. */
const val FEEDBACK_IMAGE_KEY = "feedback_image"

/**
 * One immutable snapshot of the form. Only submit sets isSubmitting and error, and only the upload
 * in onImageSelected sets selectedImage.
 */
data class FeedbackForm(
    val type: DictItem? = null,
    val content: String = "",
    val contact: String = "",
    val imageUrls: List<String> = emptyList(),
    val selectedImage: ImageBitmap? = null,
    val isSubmitting: Boolean = false,
    val error: String? = null,
) {
    /** A picked picture is uploading while it stands here. */
    val isUploading: Boolean get() = selectedImage != null
}

/**
 * 提交反馈：类型（字典 feedback_type）、内容、联系方式、图片（先上传），提交后返回并刷新列表
 */
class FeedbackSubmitViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val feedbackRepository: FeedbackRepository,
    private val commonRepository: CommonRepository,
    private val uploadService: FileUploadService,
) : BaseNetWorkViewModel<List<DictItem>>(navigator, appState) {

    private val _form = MutableStateFlow(FeedbackForm())
    val form: StateFlow<FeedbackForm> = _form.asStateFlow()

    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<List<DictItem>>> = commonRepository.getDictItems(FEEDBACK_TYPE_DICT)

    fun selectType(type: DictItem) = _form.update { it.copy(type = type) }

    fun updateContent(content: String) = _form.update { it.copy(content = content) }

    fun updateContact(contact: String) = _form.update { it.copy(contact = contact) }

    /**
     * Drops the URL at that position: for example, [a, b, c] with index 1 leaves [a, c]. An index
     * outside the list changes nothing.
     */
    fun removeImage(index: Int) = _form.update { it.copy(imageUrls = it.imageUrls.filterIndexed { i, _ -> i != index }) }

    fun onImageSelected(image: ImageBitmap) {
        // Only finished uploads count toward the cap, and the cap is checked before the upload
        // starts.
        if (_form.value.imageUrls.size >= MAX_FEEDBACK_IMAGES) {
            showToast("最多上传${MAX_FEEDBACK_IMAGES}张图片")
            return
        }
        viewModelScope.launch {
            // Set before the upload so that isUploading is true while it runs.
            _form.update { it.copy(selectedImage = image) }
            val uploaded = uploadService.uploadImage(image, "feedback")
            // A failed upload, whether null or without a url, adds nothing and only clears the
            // picture. Updating from the current form keeps any edits made while the upload ran.
            _form.update { form -> form.copy(selectedImage = null, imageUrls = form.imageUrls + listOfNotNull(uploaded?.url)) }
        }
    }

    /** The picture the page handed on under [key]. */
    fun onImageSelected(key: String) {
        // Takes the picture stored under key and hands it to the bitmap overload. If nothing is
        // cached there, nothing happens.
        viewModelScope.launch { ImageCacheManager.getCachedImage(key)?.let(::onImageSelected) }
    }

    fun submit() {
        val form = _form.value
        // The type is checked before the content, so only the first missing field is reported.
        val refusal = when {
            form.type == null -> "请选择反馈类型"
            form.content.isBlank() -> "请输入反馈内容"
            else -> null
        }
        if (refusal != null) {
            showToast(refusal)
            _form.update { it.copy(error = refusal) }
            return
        }
        _form.update { it.copy(isSubmitting = true, error = null) }
        // Built from the snapshot read when submit began. A missing type value becomes 0, and
        // contact may be empty.
        val request = FeedbackSubmitRequest(form.contact.trim(), form.type?.value ?: 0, form.content.trim(), form.imageUrls)
        // Both outcomes clear isSubmitting. On success, the result map with refresh = true reaches
        // the list, which then reloads. On error, the message is stored in error as well as shown.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = feedbackRepository.submitFeedback(request).asResult(),
            onSuccess = {
                showToast("提交成功，感谢您的反馈")
                _form.update { it.copy(isSubmitting = false) }
                navigateBack(mapOf("refresh" to true))
            },
            onError = { message, _ ->
                showToast(message)
                _form.update { it.copy(isSubmitting = false, error = message) }
            },
        )
    }
}
