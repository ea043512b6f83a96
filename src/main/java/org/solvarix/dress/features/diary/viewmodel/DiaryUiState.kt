package org.solvarix.dress.features.diary.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.datetime.LocalDate

/**
 * DiaryScreen 状态管理
 */
data class DiaryUiState(
    val isUploading: Boolean = false,
    val selectedImage: ImageBitmap? = null,
    val ossId: Long? = null,
    val networkImageUrl: String? = null,
    val isLoading: Boolean = false,
    val diaryId: Long? = null,
    val showDeleteDialog: Boolean = false,
    val selectedDate: LocalDate? = null  // 当前选择的日期状态
)
