/*
 * Drives a paged outfit list on top of the shared network list view model, filtered by an optional
 * style id. Login state from the app state is mirrored into the outfit UI state, and a load starts
 * whenever the user is logged in. Changing the style resets paging and the list before reloading,
 * and requestListData reads the current page, page size and selected style at call time.
 * Navigation helpers route to detail, create and login pages, and back-navigation results carrying
 * a refresh flag trigger onRefresh.
 */
package org.solvarix.dress.features.outfit.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.common.NavigationEvent
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.outfit.model.Outfit
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.features.outfit.ui.OutfitUiState
import org.solvarix.dress.state.BaseNetWorkListUiState

class OutfitViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val outfitRepository: OutfitRepository,
) : BaseNetWorkListViewModel<Outfit>(navigator, appState) {
    /**
     * Style filter sent with every page request; null is passed to the repository unchanged.
     */
    private val _selectedId : MutableStateFlow<Long?> = MutableStateFlow(null)
    val selectedId: StateFlow<Long?> = _selectedId.asStateFlow()
    private val _outfitUiState = MutableStateFlow(OutfitUiState())
    val outfitUiState = _outfitUiState.asStateFlow()

    init {
        // The current login value is copied before the collector starts, so the UI state is
        // correct even before the first emission.
        _outfitUiState.update { it.copy(isLoggedIn = appState.isLoggedIn().value) }
        if (appState.isLoggedIn().value){
            initLoad()
        }
        viewModelScope.launch {
            // Each emitted login state updates the UI state, but only true starts a load; logging
            // out leaves the loaded list as it is.
            appState.isLoggedIn().collect { isLoggedIn ->
                _outfitUiState.update { it.copy(isLoggedIn = isLoggedIn) }
                if (
                    isLoggedIn
                ){
                    initLoad()
                }

            }
        }
    }

    /**
     * 切换风格筛选
     */
    fun switchStyle(id: Long?) {
        // Reselecting the current style is ignored, so it does not clear and refetch the list.
        if (this._selectedId.value != id){
            this._selectedId.value = id
            resetAndLoad()
        }
    }

    /**
     * The page is reset and the list cleared before loading, so results for the new style start at
     * page 1 instead of being appended to the old style's pages.
     */
    private fun resetAndLoad() {
        setCurrentPage(1)
        _listData.value = emptyList()

        // 设置刷新状态
        _isRefreshing.value = true

        // 只有在Error和Empty状态才变为Loading，Success状态保持
        if (_uiState.value != BaseNetWorkListUiState.Success) {
            _uiState.value = BaseNetWorkListUiState.Loading
        }

        loadListData()
    }


    /**
     * 跳转到穿搭详情页面
     */
    fun navigateToOutfitDetail(outfitId: Long) {
        // For example, id 42 navigates to "outfit/detail/42".
        toPage("outfit/detail/$outfitId")
    }


    override fun requestListData(): Flow<NetworkResponse<NetworkListData<Outfit>>> {
        // Because the style is read here, switchStyle must store the new id before resetAndLoad;
        // after switchStyle(3) the first request is page 1 with style 3.
        return outfitRepository.getOutfitList(PageQuery(getCurrentPage(), getPageSize()), selectedId.value)
    }

    fun toCreateOutfit(){
        super.toPage("outfit/create", null)
    }

    /**
     * 跳转到登录页面
     */
    fun navigateToLogin() {
        // 使用Navigator接口中的navigateTo方法
        viewModelScope.launch {
            try {
                // A navigation failure is caught and printed, so the exception does not escape the
                // launched coroutine.
                navigator.navigateTo("auth/sms_login")
            } catch (e: Exception) {
                println("导航到登录页面失败: ${e.message}")
            }
        }
    }

    fun toggleLike(outfit: Outfit) {
    }

    /**
     * 监听导航返回事件，用于处理刷新请求
     */
    fun listenForRefreshEvents() {
        // Each call starts another collector that lasts until viewModelScope is cancelled.
        viewModelScope.launch {
            navigator.navigationEvents.collect { event ->
                when (event) {
                    is NavigationEvent.NavigateBack -> {
                        // 检查返回结果中是否包含刷新标志
                        event.result?.let { result ->
                            if (result["refresh"] == true) {
                                // 执行刷新
                                onRefresh()
                            }
                        }
                    }
                    else -> {
                        // 忽略其他类型的事件
                    }
                }
            }
        }
    }
}
