/*
 * Backs an outfit-building screen: it loads clothing categories and paged clothing lists, keeps a
 * canvas of placed garments, and saves the result as a new outfit. Every piece of UI state lives
 * in a private MutableStateFlow and is exposed read-only, and each change replaces the whole
 * value. Construction triggers the category request, whose success or failure then loads the first
 * page of all clothes. Saving is a fixed chain: a screenshot is converted to bytes and uploaded,
 * the upload's success callback starts outfit creation, and only a successful creation clears the
 * busy flags and navigates back with a refresh result.
 */
package org.solvarix.dress.features.outfit.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.random.Random
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.cloth.service.ClothCategoryRepository
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.features.model.outfit.CreateOutfitRequest
import org.solvarix.dress.features.model.outfit.OutfitItemRequest
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.outfit.model.CanvasClothItem
import org.solvarix.dress.features.outfit.model.CanvasPosition
import org.solvarix.dress.features.outfit.model.PresetClothItem
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.features.outfit.utils.ImageSaver

/**
 * 搭配制作ViewModel
 */
class CreateOutfitViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val clothRepository: ClothRepository,
    private val clothCategoryRepository: ClothCategoryRepository,
    private val outfitRepository: OutfitRepository,
    private val uploadService: FileUploadService
) : BaseViewModel(navigator, appState) {
    
    // 画布上的衣物列表
    private val _canvasItems = MutableStateFlow<List<CanvasClothItem>>(emptyList())
    /**
     * Ids here have the form "<cloth id>_<random suffix>", and createOutfitWithImage reads the
     * cloth id back out of that prefix, so the id format must not change on one side only.
     */
    val canvasItems: StateFlow<List<CanvasClothItem>> = _canvasItems.asStateFlow()
    
    // 当前选中的衣物ID
    private val _selectedItemId = MutableStateFlow<String?>(null)
    /**
     * Null means nothing is selected; addClothToCanvas selects each new item, and deleteCanvasItem
     * clears this when the selected item is removed.
     */
    val selectedItemId: StateFlow<String?> = _selectedItemId.asStateFlow()
    
    // 预设的衣物列表（底部列表展示）
    private val _presetClothes = MutableStateFlow<List<PresetClothItem>>(initialPresetClothes())
    val presetClothes: StateFlow<List<PresetClothItem>> = _presetClothes.asStateFlow()
    
    // 所有分类列表
    private val _allCategories = MutableStateFlow<List<ClothCategory>>(emptyList())
    val allCategories: StateFlow<List<ClothCategory>> = _allCategories.asStateFlow()
    
    // 衣物列表（根据选中分类展示）
    private val _clothList = MutableStateFlow<List<ClothItem>>(emptyList())
    val clothList: StateFlow<List<ClothItem>> = _clothList.asStateFlow()
    
    // 当前选中的分类ID
    private val _selectedCategoryId = MutableStateFlow<Long?>(null)
    /**
     * Set only after a page loads successfully, so switchCategory compares against, and
     * loadMoreCloth pages through, the category actually shown rather than one still in flight.
     */
    val selectedCategoryId: StateFlow<Long?> = _selectedCategoryId.asStateFlow()
    
    // 当前页码和加载状态
    private val _currentPage = MutableStateFlow(1)
    /**
     * Holds the last page that loaded successfully, so a failed request never advances paging.
     */
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    
    /**
     * Stays true while a page comes back full: with a page size of 20, a page of 20 rows keeps it
     * true, and a later page of 7 or 0 rows turns it false.
     */
    private val _hasMoreData = MutableStateFlow(true)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    // 正在进行的衣物列表请求
    private var clothListJob: Job? = null
    
    // 保存图片并创建搭配的状态
    private val _isUploading = MutableStateFlow(false)
    /**
     * Stays true across both the upload and the outfit creation; only a failure at some step or a
     * successful creation resets it.
     */
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()
    
    private val _uploadProgress = MutableStateFlow(0f)
    val uploadProgress: StateFlow<Float> = _uploadProgress.asStateFlow()
    
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()
    
    /**
     * Loading categories also starts the first cloth page, so construction is enough to fill the
     * bottom list.
     */
    init {
        getClothCategories()
    }
    
    /**
     * Five canvas items at most; new items are placed at x = 150 with y drawn from 50 up to, but
     * not including, 200.
     */
    companion object {
        // 新衣物的水平位置
        private const val CENTER_X_POSITION = 150f
        
        // 最大拖动数量
        private const val MAX_CANVAS_ITEMS = 5
        
        // 每页数量
        private const val PAGE_SIZE = 20
        
        // 新衣物垂直位置的随机范围
        private const val RANDOM_POSITION_Y_MAX = 200f
        private const val RANDOM_POSITION_Y_MIN = 50f
    }
    
    /**
     * 生成唯一ID
     */
    private fun generateUniqueId(): String {
        // Sixteen picks from these 62 letters and digits; the set has no underscore, so the suffix
        // never disturbs the cloth id before the first underscore.
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..16)
            .map { chars[Random.nextInt(chars.length)] }
            .joinToString("")
    }
    
    /**
     * 获取所有父分类
     */
    fun getClothCategories() {
        // Both outcomes end in loadClothList(null, 1), so a category failure only leaves the
        // category list empty.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothCategoryRepository.getAllParentCategories().asResult(),
            onLoading = { /* 分类加载中不显示loading */ },
            onSuccess = { categories ->
                _allCategories.value = categories
                // 默认加载第一页全部分类的衣物
                loadClothList(categoryId = null, page = 1)
            },
            // Without categories the list of all cloths still loads.
            onError = { _, _ -> loadClothList(categoryId = null, page = 1) }
        )
    }
    
    /**
     * 加载衣物列表（根据分类ID筛选）
     */
    fun loadClothList(categoryId: Long?, page: Int, isLoadMore: Boolean = false) {
        // This blocks a load-more while any list request is running, so a page of the previous
        // category can't be asked for during a switch. The flag is cleared in both onSuccess and
        // onError, otherwise paging would stop for good.
        if (isLoadMore && (_isLoadingMore.value || clothListJob?.isActive == true)) {
            return // 正在加载更多，避免重复请求
        }
        
        // A first page cancels the request still running, so a late answer for the previous
        // category never lands in the new list.
        clothListJob?.cancel()
        // Set from the argument even for a first page, so a load-more cancelled just above is not
        // left marked as loading.
        _isLoadingMore.value = isLoadMore
        
        // The job is kept so the next first-page call can cancel it.
        clothListJob = ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = clothRepository.listCloth(
                categoryId = categoryId,
                pageNum = page,
                pageSize = PAGE_SIZE
            ).asResult(),
            onLoading = { /* loading状态由各自的地方处理 */ },
            onSuccess = { newClothListData ->
                val newClothList = newClothListData.rows ?: emptyList()
                if (isLoadMore) {
                    // Load-more appends, e.g. 20 rows already shown plus 20 new rows gives 40.
                    _clothList.value = _clothList.value + newClothList
                    _isLoadingMore.value = false
                } else {
                    // A first page replaces the list, dropping rows of the previous category.
                    _clothList.value = newClothList
                }
                _currentPage.value = page
                _selectedCategoryId.value = categoryId
                // 判断是否还有更多数据
                _hasMoreData.value = newClothList.size >= PAGE_SIZE
            },
            onError = { _, _ ->
                if (isLoadMore) {
                    // A failed first page leaves the list, page and selected category as they
                    // were.
                    _isLoadingMore.value = false
                }
            }
        )
    }
    
    /**
     * 加载更多衣物
     */
    fun loadMoreCloth() {
        // Skips the call once a short page has been seen or while another page is loading.
        if (_hasMoreData.value && !_isLoadingMore.value) {
            // The next page follows the last successful one, e.g. page 2 loaded gives page 3.
            val nextPage = _currentPage.value + 1
            loadClothList(_selectedCategoryId.value, nextPage, isLoadMore = true)
        }
    }
    
    /**
     * 切换分类
     */
    fun switchCategory(categoryId: Long?) {
        // Tapping the category already shown does nothing; any other id, including null for all
        // clothes, reloads from page 1.
        if (_selectedCategoryId.value != categoryId) {
            // 重置分页状态
            loadClothList(categoryId, page = 1)
        }
    }
    
    /**
     * 初始预设衣物列表
     */
    private fun initialPresetClothes(): List<PresetClothItem> {
        // The preset list starts empty.
        return emptyList()
    }
    
    /**
     * 计算新衣物的初始位置
     * 水平方向固定，垂直方向在范围内随机
     */
    private fun calculateSmartPosition(
        existingItems: List<CanvasClothItem>
    ): CanvasPosition {
        // nextFloat is in [0, 1), so y = f * 150 + 50; f = 0.5 gives 125.
        val y = Random.nextFloat() * (RANDOM_POSITION_Y_MAX - RANDOM_POSITION_Y_MIN) + RANDOM_POSITION_Y_MIN
        return CanvasPosition(CENTER_X_POSITION, y)
    }
    
    /**
     * 添加衣物到画布
     */
    fun addClothToCanvas(cloth: PresetClothItem) {
        // At the limit the call returns silently; the UI can check canAddMoreClothes first.
        if (_canvasItems.value.size >= MAX_CANVAS_ITEMS) {
            return
        }
        
        val currentItems = _canvasItems.value
        // The -1 default makes the first item's zIndex 0; each later item goes one above the
        // current top.
        val maxZIndex = currentItems.maxOfOrNull { it.zIndex } ?: -1
        
        // 计算初始位置
        val initialPosition = calculateSmartPosition(currentItems)
        
        // For a preset with id 42 this gives something like "42_aB3kZ9qLm0Pw7xYt".
        val item = CanvasClothItem(
            id = "${cloth.id}_${generateUniqueId()}",
            imageUrl = cloth.imageUrl,
            name = cloth.name,
            position = initialPosition,
            zIndex = maxZIndex + 1
        )
        
        // The new item is appended and selected at once, so it appears selected on top.
        _canvasItems.value = currentItems + item
        _selectedItemId.value = item.id
    }
    
    /**
     * 将选中的衣物移到最上层
     */
    fun bringItemToFront(itemId: String) {
        val currentItems = _canvasItems.value
        if (currentItems.isEmpty()) return
        
        // Raises the item even if it is already on top, e.g. zIndex values 0, 1, 2 and the first
        // item moves to 3; an unknown id leaves the list unchanged.
        val maxZIndex = currentItems.maxOfOrNull { it.zIndex } ?: 0
        _canvasItems.value = currentItems.map { item ->
            if (item.id == itemId) {
                item.copy(zIndex = maxZIndex + 1)
            } else {
                item
            }
        }
    }
    
    /**
     * 选中画布上的衣物（控制点击选中或取消选中）
     */
    fun selectCanvasItem(itemId: String) {
        // Tapping the selected item clears the selection; tapping another selects it.
        val isAlreadySelected = _selectedItemId.value == itemId
        _selectedItemId.value = if (isAlreadySelected) null else itemId
        
        // 选中时移到最上层
        if (!isAlreadySelected) {
            // Only a newly selected item is raised; deselecting keeps the stacking order.
            bringItemToFront(itemId)
        }
    }
    
    /**
     * 取消选中
     */
    fun clearSelection() {
        _selectedItemId.value = null
    }
    
    /**
     * 移动画布上的衣物
     */
    fun updateItemPosition(itemId: String, newPosition: CanvasPosition) {
        // Only the matching item gets a new position; an unknown id yields an equal list.
        _canvasItems.value = _canvasItems.value.map { item ->
            if (item.id == itemId) {
                item.copy(position = newPosition)
            } else {
                item
            }
        }
    }
    
    /**
     * 旋转衣物
     */
    fun updateItemRotation(itemId: String, rotation: Float) {
        _canvasItems.value = _canvasItems.value.map { item ->
            if (item.id == itemId) {
                item.copy(rotation = rotation)
            } else {
                item
            }
        }
    }
    
    /**
     * 缩放衣物
     */
    fun updateItemScale(itemId: String, scale: Float) {
        // 确保缩放范围在 0.2 到 3.0 之间
        val clampedScale = scale.coerceIn(0.2f, 3.0f)
        // Out-of-range values are clamped, e.g. 5.0 becomes 3.0 and 0.1 becomes 0.2.
        _canvasItems.value = _canvasItems.value.map { item ->
            if (item.id == itemId) {
                item.copy(scale = clampedScale)
            } else {
                item
            }
        }
    }
    
    /**
     * 同时更新缩放和旋转
     */
    fun updateItemTransform(itemId: String, rotation: Float, scale: Float) {
        // Rotation is stored as given; only the scale is clamped, to the same 0.2 to 3.0 range as
        // updateItemScale.
        val clampedScale = scale.coerceIn(0.2f, 3.0f)
        _canvasItems.value = _canvasItems.value.map { item ->
            if (item.id == itemId) {
                item.copy(rotation = rotation, scale = clampedScale)
            } else {
                item
            }
        }
    }
    
    /**
     * 删除画布上的衣物
     */
    fun deleteCanvasItem(itemId: String) {
        // Removing an unknown id leaves the list unchanged.
        _canvasItems.value = _canvasItems.value.filter { it.id != itemId }
        if (_selectedItemId.value == itemId) {
            _selectedItemId.value = null
        }
    }
    
    /**
     * 检查是否可以添加更多衣物
     */
    fun canAddMoreClothes(): Boolean {
        // With five items this is false, the same limit addClothToCanvas enforces.
        return _canvasItems.value.size < MAX_CANVAS_ITEMS
    }
    
    /**
     * 获取当前画布中的衣物数量
     */
    fun getCurrentItemCount(): Int {
        return _canvasItems.value.size
    }
    
    /**
     * 保存截图并创建搭配
     * @param imageBitmap 截图图片
     * @param imageSaver 图片保存器
     */
    fun saveScreenshot(
        imageBitmap: ImageBitmap,
        imageSaver: ImageSaver
    ) {
        // The screenshot goes through conversion, then upload; creation is started from the upload
        // callback, not from this coroutine.
        viewModelScope.launch {
            try {
                _isUploading.value = true
                _uploadProgress.value = 0f
                
                // 1. 将ImageBitmap转换为字节数组
                val imageData = ImageConverter.imageBitmapToByteArray(imageBitmap, "PNG", 0.8f)
                
                // Progress was already reset to 0 above, so only the busy flag needs clearing.
                if (imageData == null) {
                    _isUploading.value = false
                    println("图片转换失败")
                    return@launch
                }
                
                // 2. 生成文件名
                val fileName = ImageConverter.generateFileName("outfit", "png")
                
                // 3. 构建上传请求
                val uploadRequest = FileUploadRequest(
                    fileName = fileName,
                    fileData = imageData,
                    mimeType = "image/png"
                )
                
                // 4. 上传图片
                val callback = object : UploadProgressCallback {
                    override fun onProgress(progress: Float) {
                        _uploadProgress.value = progress
                    }

                    // The oss id returned by the upload becomes the outfit image; a missing or
                    // empty id counts as a failed upload.
                    override fun onSuccess(response: FileUploadResponse) {
                        // 5. 上传成功，获取图片ID
                        val imageId = response.data?.ossId ?: ""
                        
                        if (imageId.isNotEmpty()) {
                            // 6. 创建搭配
                            createOutfitWithImage(imageId)
                        } else {
                            _isUploading.value = false
                            println("图片上传失败：未获取到图片ID")
                        }
                    }

                    override fun onError(error: String) {
                    _isUploading.value = false
                    _uploadProgress.value = 0f
                    println("图片上传失败: $error")
                }
                }

                // Results arrive through the callback, so isUploading stays true after this call
                // returns.
                uploadService.uploadFile(uploadRequest, callback)
            } catch (e: Exception) {
                // Conversion or upload-start failures reset both upload flags so the UI leaves its
                // busy state.
                _isUploading.value = false
                _uploadProgress.value = 0f
                println("截图保存失败: ${e.message}")
            }
        }
    }
    
    /**
     * 创建搭配（图片上传成功后调用）
     * @param imageId 图片ID
     */
    private fun createOutfitWithImage(imageId: String) {
        // isUploading is still true here, so both flags stay set until creation ends.
        viewModelScope.launch {
            try {
                _isSaving.value = true
                
                // 构建请求数据
                val outfitItems = _canvasItems.value.mapNotNull { item ->
                    // 从ID中提取ClothId
                    val clothId = item.id.substringBefore("_").toLongOrNull()
                    // "42_aB3..." gives 42; an item whose prefix is not a number is left out of
                    // the request, though it still shows in the uploaded image.
                    if (clothId != null) {
                        OutfitItemRequest(
                            clothId = clothId,
                            x = item.position.x,
                            y = item.position.y,
                            scale = item.scale,
                            rotation = item.rotation,
                            zIndex = item.zIndex
                        )
                    } else {
                        null
                    }
                }
                
                // The outfit image is the uploaded image id.
                val request = CreateOutfitRequest(
                    img = imageId,
                    items = outfitItems
                )
                
                // 调用创建搭配接口
                ResultHandler.handleResultWithData(
                    scope = viewModelScope,
                    flow = outfitRepository.createOutfit(request).asResult(),
                    onLoading = { /* 加载状态由_isSaving管理 */ },
                    onSuccess = { outfitId ->
                        // 创建成功
                        _isUploading.value = false
                        _isSaving.value = false
                        _uploadProgress.value = 0f
                        println("搭配创建成功，ID: $outfitId")

                        // 返回上一页并刷新数据
                        viewModelScope.launch {
                            // The refresh flag goes back to the previous screen with the
                            // navigation result.
                            navigateBack(result = mapOf("refresh" to true))
                        }
                    },
                    onError = { error, _ ->
                        _isUploading.value = false
                        _isSaving.value = false
                        _uploadProgress.value = 0f
                        println("搭配创建失败: $error")
                    }
                )
            } catch (e: Exception) {
                // Every failure path clears all three save-state flows, matching the success path.
                _isUploading.value = false
                _isSaving.value = false
                _uploadProgress.value = 0f
                println("搭配创建失败: ${e.message}")
            }
        }
    }
}
