/*
 * Keeps the clothing index screen's state in one StateFlow and fills its lists from
 * ClothRepository, but only while AppState reports a logged-in user. Login status is copied into
 * the state at construction and then followed by a collector. When the user goes from logged out
 * to logged in, the loaded flag is cleared so that the next loadDataIfNeeded call fetches again.
 * Fetches run through ResultHandler, whose loading, success and error callbacks set the loading
 * flags and copy the lists in. Back-navigation results can ask for a reload, but only after
 * listenForRefreshEvents has been called.
 */
package org.solvarix.dress.features.cloth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.common.NavigationEvent
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.cloth.navigation.CLOTH_DETAIL_ROUTE
import org.solvarix.dress.features.cloth.navigation.CLOTH_ID_ARG
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothFilterState
import org.solvarix.dress.features.cloth.ui.ClothIndexUiState
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.components.image.ImageCacheManager
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult

class ClothIndexViewModel(
    private val navigator: AppNavigator,
    private val appState: AppState,
    private val clothRepository: ClothRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(ClothIndexUiState())
    val uiState: StateFlow<ClothIndexUiState> = _uiState.asStateFlow()
    
    /**
     * Set to true as soon as a load starts, not when it succeeds. A failed load therefore leaves
     * it true, and loadDataIfNeeded does not fetch again until login changes from false to true.
     */
    private var hasLoadedData = false
    
    init {
        // Seeds the login flag synchronously, so the first state already matches AppState before
        // the collector runs. Comparing with true makes a null value count as logged out.
        _uiState.update { 
            it.copy(
                isLoggedIn = appState.isLoggedIn().value == true
            ) 
        }
        
        viewModelScope.launch {
            // Starts from the current value, so a first emission equal to it is not taken for a
            // fresh login. For example, starting at false, an emission of true resets
            // hasLoadedData, while true followed by true does not.
            var previousLoginStatus = appState.isLoggedIn().value == true
            appState.isLoggedIn().collect { isLoggedIn ->
                _uiState.update { 
                    it.copy(isLoggedIn = isLoggedIn) 
                }
                
                // Only a false-to-true change clears the flag. Logging out keeps the lists already
                // in state and leaves hasLoadedData unchanged.
                if (!previousLoginStatus && isLoggedIn) {
                    hasLoadedData = false
                }
                previousLoginStatus = isLoggedIn
            }
        }
    }
    
    /**
     * Each call starts another collector, so after two calls a single NavigateBack with refresh
     * set to true runs refresh twice.
     */
    fun listenForRefreshEvents() {
        viewModelScope.launch {
            navigator.navigationEvents.collect { event ->
                when (event) {
                    is NavigationEvent.NavigateBack -> {
                        // The "refresh" entry must be a Boolean. A missing key or a value of
                        // another type casts to null and is ignored.
                        val refreshData = event.result?.get("refresh") as? Boolean
                        if (refreshData == true) {
                            refresh()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    

    fun refresh() {
        _uiState.update { 
            it.copy(isLoggedIn = appState.isLoggedIn().value == true) 
        }
        
        // Passing isPullToRefresh as true bypasses the isLoading guard in loadClothData and raises
        // isPullToRefreshing instead of isLoading. When logged out, only the login flag is
        // updated.
        if (appState.isLoggedIn().value == true) {
            loadClothData(isPullToRefresh = true)
            hasLoadedData = true
        }
    }
    
    fun loadDataIfNeeded() {
        if (!hasLoadedData && appState.isLoggedIn().value == true) {
            loadClothData()
            hasLoadedData = true
        }
    }
    
    private fun loadClothData(isPullToRefresh: Boolean = false) {
        // Only regular loads set isLoading, so a regular load, for example one from applyFilters,
        // is dropped while another regular load runs. A pull-to-refresh always proceeds.
        if (uiState.value.isLoading && !isPullToRefresh) return
        
        // A filter state with no active filters is sent to the repository as null rather than as
        // an empty filter.
        val filterState = if (uiState.value.filterState.hasActiveFilters()) {
            uiState.value.filterState
        } else {
            null
        }
        
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothRepository.getClothIndex(filterState).asResult(),
            onLoading = { 
                _uiState.update { 
                    // Exactly one of the two flags is raised, so the screen shows either the full
                    // loading state or the pull indicator.
                    it.copy(
                        isLoading = !isPullToRefresh,
                        isPullToRefreshing = isPullToRefresh
                    ) 
                }
            },
            onSuccess = { clothIndexData ->
                _uiState.update { 
                    // Only the lists come from the repository result; login, categories, sheets,
                    // the selected image and the chosen filter stay as they are.
                    it.copy(
                        isLoading = false,
                        isPullToRefreshing = false,
                        recentClothes = clothIndexData.recentClothes,
                        allItems = clothIndexData.allItems,
                        recentWornItems = clothIndexData.recentWornItems
                    )
                }
            },
            onFlowError = { message, _ ->
                _uiState.update { 
                    // On error, both flags are cleared and the previous lists stay in place. The
                    // message is not stored in state.
                    it.copy(
                        isLoading = false,
                        isPullToRefreshing = false
                    ) 
                }
            }
        )
    }
    
    fun onClothItemClick(item: ClothItem) {
        viewModelScope.launch {
            try {
                // The placeholder formed by wrapping CLOTH_ID_ARG in braces is replaced by the
                // item's id. If the template has no such placeholder, the route is used unchanged.
                val route = CLOTH_DETAIL_ROUTE.replace("{$CLOTH_ID_ARG}", item.id.toString())
                navigator.navigateTo(route)
            } catch (e: Exception) {
                println("导航到衣服详情失败: ${e.message}")
            }
        }
    }
    
    fun onViewAllClick(type: String) {
        when (type) {
            "recent_added" -> {
            }
            "recent_worn" -> {
            }
        }
    }
    
    fun onAddClick() {
        _uiState.value = _uiState.value.copy(showImageUploadBottomSheet = true)
    }
    
    fun showImageUploadBottomSheet(show: Boolean) {
        _uiState.value = _uiState.value.copy(showImageUploadBottomSheet = show)
    }
    
    fun onTakePhoto() {
        showImageUploadBottomSheet(false)
    }
    
    fun onPickGallery() {
        showImageUploadBottomSheet(false)
    }
    
    /**
     * Stores the image even when it is null, which clears any earlier selection from state.
     */
    fun onImageSelected(image: androidx.compose.ui.graphics.ImageBitmap?) {
        try {
            println("ClothIndexViewModel: 收到图片选择回调，图片: ${image?.width}x${image?.height}")
            // 将选中的图片保存到状态中
            _uiState.value = _uiState.value.copy(
                selectedImage = image
            )
            
            // 如果有图片，直接跳转到确认页面
            if (image != null) {
                // Within this coroutine the image is cached under the fixed key
                // "selected_cloth_image" before navigation starts. The confirm screen therefore
                // takes the image from ImageCacheManager rather than from a route argument.
                viewModelScope.launch {
                    try {
                        println("ClothIndexViewModel: 开始缓存图片")
                        // 将ImageBitmap缓存到全局缓存中
                        ImageCacheManager.cacheImage(image, "selected_cloth_image")
                        
                        println("ClothIndexViewModel: 图片缓存完成，开始导航到确认页面")
                        // 直接跳转到确认页面，不传递图片参数
                        navigator.navigateToAddClothConfirm()
                        println("ClothIndexViewModel: 导航完成")
                    } catch (e: Exception) {
                        println("ClothIndexViewModel: 导航失败: ${e.message}")
                        e.printStackTrace()
                    }
                }
            } else {
                println("ClothIndexViewModel: 图片为null，不进行导航")
            }
        } catch (e: Exception) {
            println("ClothIndexViewModel: 处理图片选择时发生错误: ${e.message}")
            e.printStackTrace()
        }
    }
    
    
    fun navigateToLogin() {
        viewModelScope.launch {
            try {
                navigator.navigateTo("auth/sms_login")
            } catch (e: Exception) {
                println("导航到登录页面失败: ${e.message}")
            }
        }
    }
    
    fun onSearchClick() {
    }
    
    fun onCategoryClick(category: ClothCategory) {
    }
    

    fun showFilterBottomSheet(show: Boolean) {
        _uiState.update { 
            it.copy(showFilterBottomSheet = show) 
        }
                // Categories are fetched lazily, the first time the sheet opens with an empty
                // list. After a failed fetch the list stays empty, so the next opening tries
                // again.
                if (show && _uiState.value.categories.isEmpty()) {
            loadCategories()
        }
    }
    

    private fun loadCategories() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothRepository.getAllCategories().asResult(),
            onLoading = { },
            onSuccess = { categories ->
                _uiState.update { 
                    // Categories are replaced only on success. Errors are printed and leave the
                    // state untouched.
                    it.copy(categories = categories) 
                }
            },
            onFlowError = { message, _ ->
                                println("加载分类失败: $message")
            }
        )
    }
    
    /**
     * Only stores the filter; nothing is fetched until applyFilters runs.
     */
    fun updateFilterState(filterState: ClothFilterState) {
        _uiState.update { 
            it.copy(filterState = filterState) 
        }
    }
    
    /**
     * Closing the sheet with false never triggers loadCategories. The reload that follows reads
     * the filter state stored by updateFilterState.
     */
    fun applyFilters() {
        showFilterBottomSheet(false)
        loadClothData()
    }
    
    fun getAvailableBrands(): List<String> {
        return _uiState.value.allItems
            .flatMap { it.items }
            .mapNotNull { /* 这里需要从ClothItem中获取品牌信息 */ null }
            .distinct()
            .sorted()
    }
}
