package org.solvarix.dress.features.diary.viewmodel

/**
 * 日历历史页面布局状态
 */
data class DiaryHistoryLayoutState(
    val isGridView: Boolean = true // 默认使用网格布局
)
