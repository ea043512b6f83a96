/*
 * Wraps each CommonNetworkDataSource call in a cold flow that emits its one NetworkResponse and
 * runs the call on the IO dispatcher. Nothing is fetched until a collector subscribes, and each
 * new collection calls the data source again.
 */
package org.solvarix.dress.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.api.common.CommonNetworkDataSource
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * 通用参数（用户协议、隐私政策等）
 */
class CommonRepository(
    private val commonNetworkDataSource: CommonNetworkDataSource
) {
    fun getParam(key: String): Flow<NetworkResponse<String>> = flow {
        emit(commonNetworkDataSource.getParam(key))
    }.flowOn(Dispatchers.IO)

    fun getDictItems(dictType: String): Flow<NetworkResponse<List<DictItem>>> = flow {
        emit(commonNetworkDataSource.getDictItems(dictType))
    }.flowOn(Dispatchers.IO)
}
