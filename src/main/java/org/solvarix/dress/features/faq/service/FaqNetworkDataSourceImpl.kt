/*
 * Fetches the FAQ list with a single Ktor GET request.
 */
package org.solvarix.dress.features.faq.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * FAQ网络数据源实现
 */
class FaqNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : FaqNetworkDataSource {
    override suspend fun getFaqList(): NetworkResponse<NetworkListData<Faq>> {
        // body() converts the reply into the declared return type, and a conversion failure is
        // thrown to the caller.
        return httpClient.get("http://dress.example/prod-api/app/common/faq/list").body()
    }
}
