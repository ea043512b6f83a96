/*
 * Wraps each call on ClothNetworkDataSource in a cold Flow that emits one NetworkResponse and runs
 * the call on Dispatchers.Default. Nothing is sent until a collector subscribes, and each new
 * collection repeats the call, because no result is cached and the class keeps no state besides
 * the data source. Read methods pass their arguments through unchanged. Each edit method builds an
 * EditClothRequest holding the id plus one property, so every property change travels as its own
 * request through the same editCloth call. Exceptions thrown by the data source reach the
 * collector as flow exceptions.
 */
package org.solvarix.dress.features.cloth.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothDetailVo
import org.solvarix.dress.features.cloth.ui.ClothFilterState
import org.solvarix.dress.features.cloth.ui.ClothIndexUiState
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.model.cloth.AddClothRequest
import org.solvarix.dress.features.model.cloth.EditClothRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class ClothRepository(
    private val clothNetworkDataSource: ClothNetworkDataSource
) {

    fun addCloth(request: AddClothRequest): Flow<NetworkResponse<Long>> = flow {
        // Collecting this flow twice sends the add request twice, since the flow block re-runs on
        // every collection.
        emit(clothNetworkDataSource.addCloth(request))
    }.flowOn(Dispatchers.Default)

    fun getClothById(id: Long): Flow<NetworkResponse<ClothDetailVo>> = flow {
        // The id is not checked here, so any value is sent to the data source.
        emit(clothNetworkDataSource.getClothById(id))
    }.flowOn(Dispatchers.Default)

    /**
     * Gets the data needed for the cloth index page in one call.
     * Supports optional filtering parameters.
     *
     * @param filterState Optional filter state to apply to the cloth list
     */
    fun getClothIndex(filterState: ClothFilterState? = null): Flow<NetworkResponse<ClothIndexUiState>> = flow {
        // A null filterState, the default, is forwarded as null, so the data source decides what
        // an unfiltered index returns.
        emit(clothNetworkDataSource.getClothIndex(filterState))
    }.flowOn(Dispatchers.Default)

    fun getAllCategories(): Flow<NetworkResponse<List<ClothCategory>>> = flow {
        emit(clothNetworkDataSource.getAllCategories())
    }.flowOn(Dispatchers.Default)

    fun listCloth(
        categoryId: Long?,
        pageNum: Int,
        pageSize: Int
    ): Flow<NetworkResponse<NetworkListData<ClothItem>>> = flow {
        // categoryId may be null and is forwarded as is; pageNum and pageSize are not
        // range-checked in this class.
        emit(clothNetworkDataSource.listCloth(categoryId, pageNum, pageSize))
    }.flowOn(Dispatchers.Default)

    /**
     * Lists cloth items filtered by multiple category IDs.
     *
     * @param categoryIds List of category IDs to filter by
     * @param pageNum Page number
     * @param pageSize Number of items per page
     */
    fun listClothByCategoryIds(
        categoryIds: List<Long>,
        pageNum: Int,
        pageSize: Int
    ): Flow<NetworkResponse<NetworkListData<ClothItem>>> = flow {
        // The list is forwarded unchanged, even when it is empty or holds duplicates, so the data
        // source decides how those cases filter.
        emit(clothNetworkDataSource.listClothByCategoryIds(categoryIds, pageNum, pageSize))
    }.flowOn(Dispatchers.Default)

    fun editClothCategory(id: Long, categoryId: Long): Flow<NetworkResponse<Boolean>> = flow {
        // Only id and categoryId are named; every other field keeps the constructor's default, so
        // this request carries a single change.
        val request = EditClothRequest(id = id, categoryId = categoryId)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothColor(id: Long, colorIds: List<Long>): Flow<NetworkResponse<Boolean>> = flow {
        // All the color ids go out together in one request instead of one request per color.
        val request = EditClothRequest(id = id, colorIds = colorIds)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothStatus(id: Long, status: Long): Flow<NetworkResponse<Boolean>> = flow {
        val request = EditClothRequest(id = id, status = status)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothPurchaseChannel(id: Long, sourceId: Long): Flow<NetworkResponse<Boolean>> = flow {
        val request = EditClothRequest(id = id, sourceId = sourceId)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothMaterial(id: Long, materialId: Long): Flow<NetworkResponse<Boolean>> = flow {
        val request = EditClothRequest(id = id, materialId = materialId)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothThickness(id: Long, thicknessId: Long): Flow<NetworkResponse<Boolean>> = flow {
        val request = EditClothRequest(id = id, thicknessId = thicknessId)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothSeason(id: Long, seasonIds: List<Long>): Flow<NetworkResponse<Boolean>> = flow {
        // As with colors, the season ids are sent together as one list in a single request.
        val request = EditClothRequest(id = id, seasonIds = seasonIds)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothBrand(id: Long, brand: String): Flow<NetworkResponse<Boolean>> = flow {
        // The brand argument maps onto the brandName field.
        val request = EditClothRequest(id = id, brandName = brand)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothBuyTime(id: Long, buyTime: String): Flow<NetworkResponse<Boolean>> = flow {
        // buyTime is passed as a String with no format check here.
        val request = EditClothRequest(id = id, buyTime = buyTime)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothPurchasePrice(id: Long, purchasePrice: String): Flow<NetworkResponse<Boolean>> = flow {
        // The price stays a String and is not parsed or checked before it is sent in the price
        // field.
        val request = EditClothRequest(id = id, price = purchasePrice)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun editClothNotes(id: Long, notes: String): Flow<NetworkResponse<Boolean>> = flow {
        // Notes are stored in the request's remark field.
        val request = EditClothRequest(id = id, remark = notes)
        emit(clothNetworkDataSource.editCloth(request))
    }.flowOn(Dispatchers.Default)

    fun deleteCloth(id: Long): Flow<NetworkResponse<Boolean>> = flow {
        // The Boolean payload comes from the data source as is; this method does not inspect it.
        emit(clothNetworkDataSource.deleteCloth(id))
    }.flowOn(Dispatchers.Default)
}
