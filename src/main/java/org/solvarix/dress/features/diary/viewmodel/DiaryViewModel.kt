/*
 * Runs the diary screen. A picked photo is turned into JPEG bytes and uploaded, and the storage id
 * that comes back is saved as the diary entry for the selected date. Changing the date loads that
 * date's saved image instead. Every result lands in one DiaryUiState flow that each method
 * replaces through copy, so the screen only needs to observe uiState. onDateChange sets
 * selectedDate, which onImageSelected later reads to choose the day a new upload is saved under.
 * The diaryId written by either path is the one deleteItem removes, after onDeletePhoto has shown
 * the confirmation dialog.
 */
package org.solvarix.dress.features.diary.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.solvarix.dress.showToast
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.features.diary.model.DiarySaveRequest
import org.solvarix.dress.features.diary.service.DiaryRepository
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult

class DiaryViewModel(
    navigator: AppNavigator, 
    appState: AppState,
    private val diaryRepository: DiaryRepository,
    private val uploadService: FileUploadService
) : BaseViewModel(navigator, appState) {

    /**
     * Holds the single source of screen state; updates read the current value and write back a
     * copy, so fields not named in a copy keep their previous values.
     */
    private val _uiState = MutableStateFlow(DiaryUiState())
    val uiState: StateFlow<DiaryUiState> = _uiState.asStateFlow()

    fun onImageSelected(image: ImageBitmap) {
      
        viewModelScope.launch {
            try {
                // isUploading is set before any work and cleared again on every exit path below:
                // null bytes, a failed upload, a rejected save, and a thrown exception.
                _uiState.value = _uiState.value.copy(isUploading = true)
                
                // 1. 将图片转换为 ByteArray
                val imageBytes = ImageConverter.imageBitmapToByteArray(
                    imageBitmap = image,
                    format = "JPEG",
                    quality = 0.8f
                )
                // A null result from the converter stops the flow before anything is sent, so no
                // upload or save happens for an image that could not be encoded.
                if (imageBytes == null) {
                    showToast("图片处理失败，请重试")
                    _uiState.value = _uiState.value.copy(isUploading = false)
                    return@launch
                }
                // 2. 生成唯一文件名
                val fileName = ImageConverter.generateFileName(
                    prefix = "dairy",
                    extension = "jpg"
                )

                // 3. 调用上传服务
                val result = uploadService.uploadFile(
                    request = FileUploadRequest(
                        fileName = fileName,
                        fileData = imageBytes,
                        mimeType = "image/jpeg"
                    )
                )
                
                // Only a response with code 200 and non-null data moves on to saving the diary
                // entry; any other response only shows the server message.
                result.onSuccess { uploadResponse ->
                    if (uploadResponse.code == 200 && uploadResponse.data != null) {
                        val ossId = uploadResponse.data.ossId.toLong()
                        
            
                        // When no date has been picked yet, the entry is dated today in the
                        // device's time zone, and toString gives the ISO year-month-day text sent
                        // as date.
                        val finalDate = _uiState.value.selectedDate 
                            ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
                        val saveRequest = DiarySaveRequest(
                            img = ossId,
                            date = finalDate.toString()
                        )
                        
                        // Every emission from save is handled. A 200 response stores the returned
                        // id as diaryId, which later lets deleteItem remove this entry without
                        // reloading the date.
                        diaryRepository.save(saveRequest).collect { saveResponse ->
                            if (saveResponse.code == 200) {
                                showToast("穿搭日记保存成功")
                                _uiState.value = _uiState.value.copy(
                                    isUploading = false,
                                    selectedImage = image, // Keep local image
                                    ossId = ossId,
                                    diaryId = saveResponse.data
                                )
                            } else {
                                showToast("保存失败: ${saveResponse.msg}")
                                _uiState.value = _uiState.value.copy(isUploading = false)
                            }
                        }
                    } else {
                         showToast("上传失败: ${uploadResponse.msg}")
                         _uiState.value = _uiState.value.copy(isUploading = false)
                    }
                }.onFailure { error ->
                    showToast("上传失败: ${error.message}")
                    _uiState.value = _uiState.value.copy(isUploading = false)
                }
            } catch (e: Exception) {
                showToast("处理失败: ${e.message}")
                _uiState.value = _uiState.value.copy(isUploading = false)
            }
        }
    }

    // 触发删除对话框显示（显示确认对话框）
   
    fun onDeletePhoto(){
        // Only raises the confirmation flag; nothing is deleted until deleteItem runs.
        _uiState.value = _uiState.value.copy(showDeleteDialog = true)
    }

    /**
     * 日期选择变化时调用
     * - 重置本地状态
     * - 根据日期加载对应的网络图片
     */
    fun onDateChange(date: LocalDate) {
        // 日期变化时，重置本地状态
        _uiState.value = _uiState.value.copy(
            selectedImage = null
        )

        // selectedImage is cleared before the coroutine starts, so the previous date's local photo
        // disappears at once instead of waiting for the network answer.
        viewModelScope.launch {
            try {
                // selectedDate is stored together with isLoading, before the request is made, so
                // the stale-answer check inside collect compares against this date.
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    selectedDate = date
                )
                // Each emission from getByDate replaces networkImageUrl and diaryId, so a date
                // with no record clears the previous date's image and id. isLoading is cleared
                // after every emission. A late answer for a date no longer selected is dropped.
                diaryRepository.getByDate(date).collect { response ->
                    if (_uiState.value.selectedDate != date) return@collect
                    if (response.code == 200 && response.data != null) {
                        _uiState.value = _uiState.value.copy(
                            networkImageUrl = response.data.imgUrl,
                            diaryId = response.data.id
                        )
                    } else {
                        // 该日期无数据，清空网络图片和 diaryId
                        _uiState.value = _uiState.value.copy(
                            networkImageUrl = null,
                            diaryId = null
                        )
                    }
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            } catch (e: Exception) {
                // Exceptions thrown while requesting or collecting getByDate end up here and also
                // clear isLoading, so the loading state does not stay on after an error.
                showToast("加载失败: ${e.message}")
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

  

    fun navigateToHistory() {
        // Passes the history route to toPage from the base view model.
        toPage("dairy/history")
    }

    /**
     * 隐藏删除对话框
     */
    fun hideDeleteDialog() {
        // Only clears the flag; the diary entry and images stay as they are.
        _uiState.value = _uiState.value.copy(showDeleteDialog = false)
    }

    /**
     * 确认删除穿搭记录
     */
    fun deleteItem() {
        // diaryId comes from either a successful save or a date lookup. When it is null the call
        // does nothing and showDeleteDialog keeps its current value.
        val id = uiState.value.diaryId
        if (id != null) {
            // On success all four image fields are cleared, so neither a local nor a network image
            // remains for the date, and then the dialog is hidden.
            ResultHandler.handleResultWithData(
                scope = viewModelScope,
                flow = diaryRepository.deleteDiary(id).asResult(),
                onSuccess = {
                    // 删除成功后清除图片相关数据
                    _uiState.value = _uiState.value.copy(
                        selectedImage = null,
                        ossId = null,
                        networkImageUrl = null,
                        diaryId = null
                    )
                    hideDeleteDialog()
                }
            )
        }
    }

}
