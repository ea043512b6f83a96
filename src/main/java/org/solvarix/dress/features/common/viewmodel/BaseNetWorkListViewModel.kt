/*
 * Base for paged list screens. Subclasses build requestListData for currentPage; initLoad,
 * onRefresh and onLoadMore set that page and then call loadListData. loadListData keeps at most
 * one request job, replaces the list on page 1 and appends later pages. It then sets the page
 * state, the footer state and the refreshing flag from the result. A failed later page moves
 * currentPage back one, so the next load-more asks for the same page again.
 */
package org.solvarix.dress.features.common.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * 分页列表ViewModel基类：首次加载、下拉刷新、加载更多
 *
 * Page 1 replaces the list, each later page is appended; the server's page tells whether another
 * one follows.
 */
abstract class BaseNetWorkListViewModel<T>(
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {

    protected val _uiState = MutableStateFlow<BaseNetWorkListUiState>(BaseNetWorkListUiState.Loading)
    val uiState: StateFlow<BaseNetWorkListUiState> = _uiState.asStateFlow()

    protected val _listData = MutableStateFlow<List<T>>(emptyList())
    val listData: StateFlow<List<T>> = _listData.asStateFlow()

    protected val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    protected val _loadMoreState = MutableStateFlow(LoadMoreState.PullToLoad)
    val loadMoreState: StateFlow<LoadMoreState> = _loadMoreState.asStateFlow()

    /**
     * The page the next request is for; it is 1 after initLoad or onRefresh.
     */
    protected var currentPage = 1
    /**
     * Fixed at 10 items per page, for subclasses to use in their requests.
     */
    protected val pageSize = 10

    /**
     * The request in flight. loadListData cancels it before starting another, and onLoadMore
     * checks it.
     */
    private var loadJob: Job? = null

    /**
     * The property already has a JVM getter named getCurrentPage, so this accessor needs another
     * JVM name to avoid a signature clash; the same holds for the other two accessors.
     */
    @JvmName("currentPageNumber")
    protected fun getCurrentPage(): Int = currentPage

    @JvmName("changeCurrentPage")
    protected fun setCurrentPage(page: Int) {
        currentPage = page
    }

    @JvmName("pageSizeValue")
    protected fun getPageSize(): Int = pageSize

    /**
     * Called once per load and must build its request from currentPage as it is at that moment.
     */
    abstract fun requestListData(): Flow<NetworkResponse<NetworkListData<T>>>

    fun initLoad() {
        currentPage = 1
        // The full-page loading state is shown only when nothing is on screen yet, so reloading a
        // list that is already shown keeps it visible.
        if (_listData.value.isEmpty()) _uiState.value = BaseNetWorkListUiState.Loading
        loadListData()
    }

    fun onRefresh() {
        _isRefreshing.value = true
        currentPage = 1
        loadListData()
    }

    fun onLoadMore() {
        // Ignored while a page is loading or after the server reported no further page.
        if (_loadMoreState.value == LoadMoreState.Loading || _loadMoreState.value == LoadMoreState.NoMore) return
        if (loadJob?.isActive == true) return
        // The page is raised before loading; onError lowers it again if this page fails.
        currentPage++
        _loadMoreState.value = LoadMoreState.Loading
        loadListData()
    }

    /**
     * Asks for the next page once the last two items show, while more pages are left.
     */
    fun shouldTriggerLoadMore(lastVisibleItemIndex: Int, totalItemsCount: Int): Boolean =
        totalItemsCount > 0 && lastVisibleItemIndex >= totalItemsCount - 2 &&
            (_loadMoreState.value == LoadMoreState.PullToLoad || _loadMoreState.value == LoadMoreState.Success)

    /**
     * Forces the loading page even when items are shown; initLoad alone keeps them.
     */
    fun retryRequest() {
        _uiState.value = BaseNetWorkListUiState.Loading
        initLoad()
    }

    protected fun loadListData() {
        // The page is captured now, so the callbacks decide between replace and append by the page
        // this request was for, even if currentPage changes later.
        val page = currentPage
        // Cancelling the earlier job lets a refresh started during a load-more take over.
        loadJob?.cancel()
        // For example, page 2 with 3 items added to 10 shown gives 13. Page 1 with no items gives
        // Empty, and with no next page the footer shows NoMore.
        loadJob = ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = requestListData().asResult(),
            showLoading = false,
            onSuccess = { data ->
                val items = data?.items.orEmpty()
                _listData.value = if (page == 1) items else _listData.value + items
                _uiState.value = if (_listData.value.isEmpty()) BaseNetWorkListUiState.Empty else BaseNetWorkListUiState.Success
                _loadMoreState.value = if (data?.hasNextPage() == true) LoadMoreState.PullToLoad else LoadMoreState.NoMore
                _isRefreshing.value = false
            },
            onError = { _, _ ->
                if (page > 1) {
                    // Failing page 3 leaves currentPage at 2, so a retry asks for page 3 again.
                    currentPage = page - 1
                    _loadMoreState.value = LoadMoreState.Error
                } else if (_listData.value.isEmpty()) {
                    // A failed first page shows the error page only when the list is empty; a
                    // failed refresh keeps the old items on screen.
                    _uiState.value = BaseNetWorkListUiState.Error
                }
                _isRefreshing.value = false
            },
        )
    }
}
