/*
 * Backs a paged diary history list. The base list view model drives loading and paging, and calls
 * requestListData to fetch each page from the repository. A separate StateFlow holds whether the
 * list is shown as a grid.
 */
package org.solvarix.dress.features.diary.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.solvarix.dress.showToast
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.diary.service.DiaryRepository
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * 日历历史页面ViewModel
 */
class DiaryHistoryViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val diaryRepository: DiaryRepository
) : BaseNetWorkListViewModel<DiaryVo>(navigator, appState) {

    // 布局状态
    private val _layoutState = MutableStateFlow(DiaryHistoryLayoutState())
    val layoutState: StateFlow<DiaryHistoryLayoutState> = _layoutState.asStateFlow()
    
    /**
     * Loading starts as soon as the view model is constructed, through the inherited initLoad.
     */
    init {
        initLoad()
    }
    
    override fun requestListData(): Flow<NetworkResponse<NetworkListData<DiaryVo>>> {
        // The page number and size are read from the base class at call time, so each request uses
        // whatever page the base class has reached.
        return diaryRepository.getList(PageQuery(pageNum = getCurrentPage(), pageSize = getPageSize()))
    }

    /**
     * 提示所选日期的穿搭记录
     */
    fun navigateToDiaryDetail(date: String) {
        // This only shows a toast containing the given date and does not use the navigator.
        showToast("查看日期: $date 的穿搭记录")
    }
    
    /**
     * 切换布局方式
     */
    fun toggleLayout() {
        // The flag is flipped by copying the current state, so true becomes false and back again,
        // and collectors of layoutState receive the new value.
        _layoutState.value = _layoutState.value.copy(isGridView = !_layoutState.value.isGridView)
    }
}
