package org.solvarix.dress.features.cloth.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * Repository for cloth categories backed by the network data source.
 */
class ClothCategoryRepository(
	private val clothNetworkDataSource: ClothNetworkDataSource
) {

	/**
	 * Emits the response of fetching all categories, on the default dispatcher.
	 */
	fun getAllParentCategories(): Flow<NetworkResponse<List<ClothCategory>>> = flow {
		// A single response is emitted per collection, so each new collector triggers a fresh
		// network call; failures surface inside the response, not as a thrown flow error.
		emit(clothNetworkDataSource.getAllCategories())
	}.flowOn(Dispatchers.Default)
}
