/*
 * Drives the outfit detail screen: it loads one outfit from the repository into a single UI state
 * flow and pushes edits (occasion, seasons, photos, deletion) back through the repository, then
 * reloads or patches that state when the server answers. Separate boolean flows carry the delete
 * dialog, the upload bottom sheet and the upload-in-progress flag. Most operations read the outfit
 * id from the current state and return early when no outfit is loaded, so loadOutfitDetail must
 * succeed before edits take effect. Photo uploads run in two stages: the image bytes go to the
 * upload service, and the returned storage id is then saved to the outfit's photo list.
 */
package org.solvarix.dress.features.outfit.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.cloth.ui.CommonOption
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.outfit.model.OutfitOccasion
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.features.outfit.ui.OutfitDetailUiState
import org.solvarix.dress.showToast

/**
 * Outfit Detail ViewModel
 */
class OutfitDetailViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val outfitRepository: OutfitRepository,
    private val uploadService: FileUploadService
) : BaseViewModel(navigator, appState) {

    /**
     * Holds the loaded outfit, the remark text, the loading and error fields and all common option
     * dialog settings; every writer copies the current value instead of building a new state, so
     * fields not named in a copy survive.
     */
    private val _uiState = MutableStateFlow(OutfitDetailUiState())
    val uiState: StateFlow<OutfitDetailUiState> = _uiState.asStateFlow()

    private val _showDeleteDialog = MutableStateFlow(false)
    val showDeleteDialog: StateFlow<Boolean> = _showDeleteDialog.asStateFlow()

    /**
     * Only set to true by showImageUploadBottomSheet after the photo limit check passes.
     */
    private val _showImageUploadBottomSheet = MutableStateFlow(false)
    val showImageUploadBottomSheet: StateFlow<Boolean> = _showImageUploadBottomSheet.asStateFlow()

    /**
     * Raised at the start of an upload and lowered only when the chain ends, either by a failure
     * at any stage or by the save request answering; a successful file upload alone leaves it
     * raised until saveOutfitPhoto finishes.
     */
    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()

    /**
     * 加载搭配详情
     */
    fun loadOutfitDetail(outfitId: Long) {
        // The result flow is collected in viewModelScope; success replaces the outfit and copies
        // its remark, mapping a null remark to an empty string, while failure keeps whatever
        // outfit was already shown and records the message in error.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = outfitRepository.getOutfitDetail(outfitId).asResult(),
            onLoading = { /* 可以显示加载动画 */ },
            onSuccess = { outfit ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    outfit = outfit,
                    remark = outfit.remark ?: ""
                )
            },
            onError = { message, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = message
                )
            }
        )
    }

    /**
     * 显示删除确认对话框
     */
    fun showDeleteConfirmDialog() {
        _showDeleteDialog.value = true
    }

    /**
     * 隐藏删除对话框
     */
    fun hideDeleteDialog() {
        _showDeleteDialog.value = false
    }

    /**
     * 删除搭配
     */
    fun deleteOutfit() {
        // Without a loaded outfit there is nothing to delete, so the call returns silently and the
        // dialog stays as it is.
        val outfitId = _uiState.value.outfit?.id ?: return

        viewModelScope.launch {
            // Both outcomes close the dialog; only success leaves the screen, passing refresh=true
            // back so the previous page can reload its list.
            ResultHandler.handleResultWithData(
                scope = viewModelScope,
                flow = outfitRepository.deleteOutfit(outfitId).asResult(),
                onLoading = { },
                onSuccess = {
                    // 隐藏对话框并返回上一页
                    hideDeleteDialog()
                    showToast("删除成功")
                    // 通过导航结果通知列表页面刷新
                    navigateBack(mapOf("refresh" to true))
                },
                onError = { message, _ ->
                    hideDeleteDialog()
                    showToast("删除失败：$message")
                }
            )
        }
    }

    /**
     * 打开公共选项弹窗
     */
    fun openCommonOptionDialog(
        title: String,
        options: List<CommonOption>,
        isMulti: Boolean,
        target: String,
        preselectedIds: Set<Long> = emptySet()
    ) {
        // Stores the dialog settings; commonDialogTarget later decides in
        // confirmCommonOptionDialog which outfit field and which repository call the selection
        // feeds, and only "occasionId" and "season" are handled there.
        _uiState.value = _uiState.value.copy(
            showCommonDialog = true,
            commonDialogTitle = title,
            commonDialogOptions = options,
            commonDialogMulti = isMulti,
            commonDialogPreselectedIds = preselectedIds,
            commonDialogTarget = target
        )
    }

    /**
     * 关闭公共选项弹窗
     */
    fun closeCommonOptionDialog() {
        // Only hides the dialog; title, options, target and preselected ids stay in the state
        // until the next open overwrites them.
        _uiState.value = _uiState.value.copy(showCommonDialog = false)
    }

    /**
     * 确认公共选项弹窗
     */
    fun confirmCommonOptionDialog(selectedIds: Set<Long>) {
        val state = _uiState.value
        // Labels of the selected options, in option-list order, joined with "、"; ids that match no
        // option are dropped here but are still sent as seasonIds. For example, options 1 Spring
        // and 2 Summer with selection {2, 1} give "Spring、Summer".
        val selectedLabels = state.commonDialogOptions
            .filter { selectedIds.contains(it.id) }
            .joinToString("、") { it.label }
        // 计算选中场合值
        val selectedOccasionValue: OutfitOccasion? = if (state.commonDialogTarget == "occasionId") {
            // The whole joined label string is handed to fromLabel, so for the occasion target the
            // selection is expected to be a single option.
            OutfitOccasion.fromLabel(selectedLabels)
        } else {
            null
        }

        // Falls back to 0 when the target is not the occasion or fromLabel finds no match; this id
        // is what the occasion request sends, while the locally patched outfit uses the raw
        // selected id instead.
        val selectedOccasionValueId = selectedOccasionValue?.id ?: 0L

        val seasonIds = if (state.commonDialogTarget == "season") {
            selectedIds
        } else {
            emptyList()
        }

        // 根据 targetType 更新界面
        val newOutfit = when (state.commonDialogTarget) {
            "occasionId" -> {
                // first() throws NoSuchElementException on an empty set, so confirming the
                // occasion target needs at least one selected id.
                state.outfit?.copy(
                    occasionId = selectedIds.first()
                )
            }
            "season" -> {
                state.outfit?.copy(
                    seasonIds = seasonIds.toList()
                )
            }
            else -> state.outfit
        }

        // Returns before any request when no outfit is loaded, which leaves the dialog open.
        val outfitId = _uiState.value.outfit?.id ?: return
        // getEditClothFlow is evaluated before collection starts, so a target other than
        // "occasionId" or "season" throws here instead of reporting through onError. Success
        // patches the outfit only when the response code is 200; any other code or an error keeps
        // the old outfit and shows a toast.
        ResultHandler.handleResult(
            scope = viewModelScope,
            flow = getEditClothFlow(
                outfitId = outfitId,
                targetType = state.commonDialogTarget,
                seasonIds = seasonIds.toList(),
                occasionId = selectedOccasionValueId
            ).asResult(),
            onLoading = { },
            onSuccess = { response ->
                if (response.code == 200) {
                    // Writes over the current value, so other changes made to the state while
                    // the edit request was in flight are kept.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        outfit = newOutfit,
                        showCommonDialog = false,
                        commonDialogPreselectedIds = selectedIds
                    )
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    showToast(response.msg ?: "修改失败")
                }
            },
            onError = { message, _ ->
                _uiState.value = _uiState.value.copy(isLoading = false)
                showToast("$message")
            },
        )
    }

    /**
     * Picks the repository call by target; each call receives only the argument that concerns it,
     * and the defaults cover the other.
     */
    private fun getEditClothFlow(outfitId: Long,
                                 targetType: String,
                                 seasonIds: List<Long> = emptyList(),
                                 occasionId: Long = 0L): Flow<NetworkResponse<Boolean>> {
        return when (targetType) {
            "occasionId" -> {
                outfitRepository.editOutfitOccasion(outfitId, occasionId)
            }
            "season" -> {
                outfitRepository.editOutfitSeason(outfitId, seasonIds)
            }
            else -> throw IllegalArgumentException("Unsupported target type: $targetType")
        }
    }

    private fun getSuccessMessage(targetType: String): String {
        return when (targetType) {
            "season" -> "季节修改成功"
            else -> "修改成功"
        }
    }

    /**
     * 显示图片上传底部弹窗
     */
    fun showImageUploadBottomSheet() {
        // A missing outfit or photo list counts as zero photos, so the sheet can open before
        // details load; the same limit of 3 is checked again in onImageSelected.
        val currentPhotoCount = _uiState.value.outfit?.outfitPhotos?.size ?: 0
        if (currentPhotoCount >= 3) {
            showToast("最多只能上传3张穿搭照")
            return
        }
        _showImageUploadBottomSheet.value = true
    }

    /**
     * 隐藏图片上传底部弹窗
     */
    fun hideImageUploadBottomSheet() {
        _showImageUploadBottomSheet.value = false
    }

    /**
     * 处理图片选择
     */
    fun onImageSelected(image: ImageBitmap) {
        val outfitId = _uiState.value.outfit?.id
        if (outfitId == null) {
            showToast("搭配信息不存在")
            return
        }

        // 检查当前照片数量
        val currentPhotoCount = _uiState.value.outfit?.outfitPhotos?.size ?: 0
        // The count is checked again at selection time because the photo list may have changed
        // after the sheet opened; with 3 photos present the upload is refused before any
        // conversion.
        if (currentPhotoCount >= 3) {
            showToast("最多只能上传3张穿搭照")
            return
        }

        // 上传图片
        viewModelScope.launch {
            // Any exception from conversion or the upload call lands in the catch below, which
            // clears the uploading flag.
            try {
                _isUploading.value = true

                // 1. 转换 ImageBitmap 为字节数组
                val imageBytes = ImageConverter.imageBitmapToByteArray(
                    imageBitmap = image,
                    format = "JPEG",
                    quality = 0.8f
                )

                // Conversion to JPEG at quality 0.8 returned null; the flag is cleared by hand
                // here because return@launch skips the remaining steps.
                if (imageBytes == null) {
                    showToast("图片处理失败，请重试")
                    _isUploading.value = false
                    return@launch
                }

                // 2. 生成文件名
                val fileName = ImageConverter.generateFileName(
                    prefix = "outfit_ai",
                    extension = "jpg"
                )

                // 3. 创建上传请求
                val uploadRequest = FileUploadRequest(
                    fileName = fileName,
                    fileData = imageBytes,
                    mimeType = "image/jpeg"
                )

                // 4. 创建上传回调
                val callback = object : UploadProgressCallback {
                    override fun onProgress(progress: Float) {
                        // 可以在这里更新上传进度
                    }

                    // A blank or missing ossId counts as failure; a usable id moves on to
                    // saveOutfitPhoto, which is responsible for clearing the uploading flag from
                    // then on.
                    override fun onSuccess(response: FileUploadResponse) {
                        val imageId = response.data?.ossId
                        if (imageId != null && imageId.isNotBlank()) {
                            // 5. 上传成功，保存到后台
                            saveOutfitPhoto(outfitId, imageId)
                        } else {
                            _isUploading.value = false
                            showToast("图片上传失败：未获取到图片ID")
                        }
                    }

                    override fun onError(error: String) {
                        _isUploading.value = false
                        showToast("图片上传失败: $error")
                    }
                }

                // 6. 调用上传服务
                val result = uploadService.uploadFile(uploadRequest, callback)
                // A failed Result returned by the service is handled here in addition to the
                // callback's own onError path.
                if (result.isFailure) {
                    _isUploading.value = false
                    showToast("图片上传失败")
                }
            } catch (e: Exception) {
                _isUploading.value = false
                showToast("上传失败: ${e.message}")
            }
        }
    }

    /**
     * 保存穿衣拍照到后台
     */
    private fun saveOutfitPhoto(outfitId: Long, newOssId: String) {
        // 获取当前所有照片的 ossId 列表
        val currentPhotos = _uiState.value.outfit?.outfitPhotos ?: emptyList()
        // The request carries the complete photo list, existing ids in order with the new id
        // appended; for example, photos [a, b] plus c send [a, b, c].
        val ossIds = currentPhotos.map { it.ossId }.toMutableList()
        ossIds.add(newOssId)

        // On code 200 the detail is reloaded so the state picks up the saved photo list; the local
        // state itself is not patched.
        viewModelScope.launch {
            ResultHandler.handleResult(
                scope = viewModelScope,
                flow = outfitRepository.editOutfitPhotos(outfitId, ossIds).asResult(),
                onLoading = { },
                onSuccess = { response ->
                    if (response.code == 200) {
                        _isUploading.value = false
                        showToast("上传成功")
                        // 重新加载搭配详情
                        loadOutfitDetail(outfitId)
                    } else {
                        _isUploading.value = false
                        showToast(response.msg ?: "保存失败")
                    }
                },
                onError = { message, _ ->
                    _isUploading.value = false
                    showToast("$message")
                }
            )
        }
    }

    /**
     * 删除穿衣拍照
     */
    fun deleteOutfitPhoto(photoIndex: Int) {
        val outfitId = _uiState.value.outfit?.id
        if (outfitId == null) {
            showToast("搭配信息不存在")
            return
        }

        // 获取当前所有照片
        val currentPhotos = _uiState.value.outfit?.outfitPhotos?.toMutableList() ?: mutableListOf()
        
        // 检查索引是否有效
        if (photoIndex < 0 || photoIndex >= currentPhotos.size) {
            // The index must lie in 0 until size; an out-of-range index, including any index when
            // there are no photos, is rejected with a toast and no request is sent.
            showToast("图片索引错误")
            return
        }
        
        // 删除指定下标的照片
        currentPhotos.removeAt(photoIndex)
        // Sends the remaining ids; for example, three photos and photoIndex 1 send the first and
        // third ossIds.
        val ossIds = currentPhotos.map { it.ossId }

        viewModelScope.launch {
            // Unlike uploads, deleting does not touch the uploading flag; on code 200 the detail
            // is reloaded, otherwise the current photos stay.
            ResultHandler.handleResult(
                scope = viewModelScope,
                flow = outfitRepository.editOutfitPhotos(outfitId, ossIds).asResult(),
                onLoading = { },
                onSuccess = { response ->
                    if (response.code == 200) {
                        showToast("删除成功")
                        // 重新加载搭配详情
                        loadOutfitDetail(outfitId)
                    } else {
                        showToast(response.msg ?: "删除失败")
                    }
                },
                onError = { message, _ ->
                    showToast("$message")
                }
            )
        }
    }

    /**
     * 切换点赞状态
     */
    fun toggleLike() {
        // TODO: 实现点赞功能
    }

    /**
     * 分享搭配
     */
    fun shareOutfit() {
        // TODO: 实现分享功能
    }

}
