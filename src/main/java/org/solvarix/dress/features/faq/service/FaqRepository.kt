/*
 * Exposes the FAQ data source as a cold Flow.
 */
package org.solvarix.dress.features.faq.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class FaqRepository (
    private val faqNetworkDataSource: FaqNetworkDataSource
){
    fun getFaqList(): Flow<NetworkResponse<NetworkListData<Faq>>> {
        return flow {
            // Each collection makes one network call and emits one value. flowOn runs that call on
            // the IO dispatcher, and exceptions reach the collector.
            emit(faqNetworkDataSource.getFaqList())
        }.flowOn(Dispatchers.IO)
    }
}
