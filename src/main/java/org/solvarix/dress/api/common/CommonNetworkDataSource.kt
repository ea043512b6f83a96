package org.solvarix.dress.api.common

import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * Supplies single string parameters fetched from the backend, wrapped in NetworkResponse.
 */
interface CommonNetworkDataSource {
    suspend fun getParam(key: String): NetworkResponse<String>
}
