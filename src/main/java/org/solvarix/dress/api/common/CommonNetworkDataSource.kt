package org.solvarix.dress.api.common

import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * Supplies single string parameters fetched from the backend, wrapped in NetworkResponse.
 */
interface CommonNetworkDataSource {
    suspend fun getParam(key: String): NetworkResponse<String>

    /** The entries of the dictionary [dictType] (e.g. the feedback types). */
    suspend fun getDictItems(dictType: String): NetworkResponse<List<DictItem>>
}
