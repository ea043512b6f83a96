/*
 * Drives a confirm screen for adding a clothing item by keeping one AddClothConfirmUiState in a
 * StateFlow that every method replaces through copy. Categories load once when the view model is
 * created. The user then sets an image, rotates it in 90-degree steps, and picks a primary and a
 * sub category. uploadCloth checks the input, rotates the image and encodes it as JPEG, and
 * uploads it through FileUploadService. The upload's success callback calls addClothToServer,
 * which posts the cloth through ClothRepository and navigates back with a refresh flag. Each stage
 * reports failure through the state's error field, and clearError resets it.
 */
package org.solvarix.dress.features.cloth.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.cloth.ui.AddClothConfirmUiState
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.features.model.cloth.AddClothRequest
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult

class AddClothConfirmViewModel(
    private val navigator: AppNavigator,
    private val uploadService: FileUploadService,
    private val clothRepository: ClothRepository
) : ViewModel() {

    /**
     * Only this class writes the state; callers observe the read-only uiState.
     */
    private val _uiState = MutableStateFlow(AddClothConfirmUiState())
    val uiState: StateFlow<AddClothConfirmUiState> = _uiState.asStateFlow()

    init {
        // Runs once per instance, and nothing here reloads categories afterwards.
        loadCategories()
    }

    private fun loadCategories() {
        // isLoadingCategories is set while loading and cleared on success or error; an error keeps
        // the message and ignores the second callback argument.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothRepository.getAllCategories().asResult(),
            onLoading = {
                _uiState.value = _uiState.value.copy(isLoadingCategories = true)
            },
            onSuccess = { categories ->
                _uiState.value = _uiState.value.copy(
                    categories = categories,
                    isLoadingCategories = false
                )
            },
            onError = { message, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoadingCategories = false,
                    error = "加载分类失败: $message"
                )
            }
        )
    }

    fun setSelectedImage(image: ImageBitmap?) {
        // The catch only prints failures and does not set the state's error field.
        try {
            println("AddClothConfirmViewModel: 设置选中图片，图片: ${image?.width}x${image?.height}")
            _uiState.value = _uiState.value.copy(selectedImage = image)
            println("AddClothConfirmViewModel: 图片设置完成")
        } catch (e: Exception) {
            println("AddClothConfirmViewModel: 设置图片时发生错误: ${e.message}")
            e.printStackTrace()
        }
    }

    fun rotateImage() {
        val currentRotation = _uiState.value.rotationAngle
        // The angle keeps growing with no wrap-around, so four taps give 360 rather than 0, and
        // uploadCloth still runs the rotation step.
        _uiState.value = _uiState.value.copy(rotationAngle = currentRotation + 90f)
    }

    fun selectPrimaryCategory(categoryId: Long) {
        // Changing the primary category resets the sub category
        _uiState.value = _uiState.value.copy(
            selectedPrimaryCategory = categoryId,
            selectedSubCategory = null
        )
    }

    /**
     * The primary selection is left as it is; uploadCloth only requires the sub category.
     */
    fun selectSubCategory(subCategoryId: Long) {
        _uiState.value = _uiState.value.copy(
            selectedSubCategory = subCategoryId
        )
    }

    fun uploadCloth() {
        // This snapshot is read once; the validation and the first loading update are built from
        // it.
        val currentState = _uiState.value
        val image = currentState.selectedImage
        val subCategory = currentState.selectedSubCategory
        val rotationAngle = currentState.rotationAngle

        // Both checks run before any coroutine starts, so a missing image or sub category only
        // sets an error and leaves isLoading untouched.
        if (image == null) {
            _uiState.value = currentState.copy(error = "请先选择图片")
            return
        }

        if (subCategory == null) {
            _uiState.value = currentState.copy(error = "请选择衣服分类")
            return
        }

        viewModelScope.launch {
            try {
                // Resets progress to 0 and clears any earlier error before the work starts.
                _uiState.value = currentState.copy(isLoading = true, uploadProgress = 0f, error = null)

                // Only a nonzero angle rotates: 180 produces a rotated bitmap, while 0 passes the
                // original through.
                val rotatedImage = if (rotationAngle != 0f) {
                    ImageConverter.rotateImageBitmap(image, rotationAngle)
                } else {
                    image
                }

                // Encodes at 0.8 quality; a null result ends the upload here with isLoading
                // cleared.
                val compressedBytes = ImageConverter.imageBitmapToByteArray(rotatedImage, "JPEG", 0.8f)
                if (compressedBytes == null) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "图片处理失败，请重试"
                    )
                    return@launch
                }

                // The jpg extension matches the image/jpeg mime type sent in the request.
                val fileName = ImageConverter.generateFileName("cloth", "jpg")
                val uploadRequest = FileUploadRequest(
                    fileName = fileName,
                    fileData = compressedBytes,
                    mimeType = "image/jpeg"
                )

                // The outcome arrives two ways, through the callback and through the returned
                // Result, and only the callback's success path continues to addClothToServer.
                val uploadResult = uploadService.uploadFile(uploadRequest, object : UploadProgressCallback {
                    override fun onProgress(progress: Float) {
                        _uiState.value = _uiState.value.copy(uploadProgress = progress)
                    }

                    override fun onSuccess(response: FileUploadResponse) {
                        // A missing data field gives empty strings, and only the oss id goes into
                        // the request.
                        val imageUrl = response.data?.url ?: ""
                        val fileOssId = response.data?.ossId ?: ""
                        addClothToServer(imageUrl, fileOssId, subCategory)
                    }

                    override fun onError(error: String) {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "图片上传失败: $error"
                        )
                    }
                })

                // If the callback's onError has also fired, whichever write lands last decides the
                // error message shown.
                if (uploadResult.isFailure) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "图片上传失败"
                    )
                }
            } catch (e: Exception) {
                // Exceptions from rotation, encoding or upload end up here and clear isLoading.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "上传失败: ${e.message}"
                )
            }
        }
    }

    private fun addClothToServer(imageUrl: String, ossId: String, categoryId: Long) {
        // The oss id fills both img and originImg; the URL is not part of the request.
        val addClothRequest = AddClothRequest(
            img = ossId,
            originImg = ossId,
            categoryId = categoryId
        )

        // isLoading stays true through this second stage; on success isUploadSuccess is set and
        // navigation back passes refresh = true.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothRepository.addCloth(addClothRequest).asResult(),
            onLoading = {
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            },
            onSuccess = { _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isUploadSuccess = true
                )
                viewModelScope.launch {
                    navigator.navigateBack(mapOf("refresh" to true))
                }
            },
            onError = { message, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "添加衣服失败: $message"
                )
            }
        )
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Unlike the success path, this passes no result map to the previous screen.
     */
    fun goBack() {
        viewModelScope.launch {
            navigator.navigateBack()
        }
    }
}
