package org.solvarix.dress.features.cloth.service

import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothDetailVo
import org.solvarix.dress.features.cloth.ui.ClothFilterState
import org.solvarix.dress.features.cloth.ui.ClothIndexUiState
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.model.cloth.AddClothRequest
import org.solvarix.dress.features.model.cloth.EditClothRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * Network data source interface for cloth API operations.
 */
interface ClothNetworkDataSource  {
	/**
	 * Add new cloth
	 */
	suspend fun addCloth(request: AddClothRequest): NetworkResponse<Long>

	/**
	 * Get cloth by ID
	 */
	suspend fun getClothById(id: Long): NetworkResponse<ClothDetailVo>

	/**
	 * List cloth with optional category filter
	 */
	suspend fun listCloth(
		categoryId: Long?,
		pageNum: Int,
		pageSize: Int
	): NetworkResponse<NetworkListData<ClothItem>>


	/**
	 * Update cloth
	 */
	suspend fun editCloth(request: EditClothRequest): NetworkResponse<Boolean>

	/**
	 * Delete cloth
	 */
	suspend fun deleteCloth(id: Long): NetworkResponse<Boolean>

	/**
	 * Returns every category in one response with no paging, unlike the cloth listing calls.
	 */
	suspend fun getAllCategories(): NetworkResponse<List<ClothCategory>>

	/**
	 * Fetch cloth index data, optionally filtered by the given filter state
	 */
	suspend fun getClothIndex(filterState : ClothFilterState? = null): NetworkResponse<ClothIndexUiState>

	/**
	 * List cloth by multiple category IDs
	 */
	suspend fun listClothByCategoryIds(
		categoryIds: List<Long>,
		pageNum: Int,
		pageSize: Int
	): NetworkResponse<NetworkListData<ClothItem>>
}
