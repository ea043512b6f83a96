/*
 * Implements the diary calls with the injected Ktor HttpClient: each method sends a request to a
 * fixed server path, awaits the reply and decodes it as its declared NetworkResponse type.
 */
package org.solvarix.dress.features.diary.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.datetime.LocalDate
import org.solvarix.dress.features.diary.model.DiarySaveRequest
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class DiaryApiServiceImpl(private val httpClient: HttpClient) : DiaryApiService {
    override suspend fun save(request: DiarySaveRequest): NetworkResponse<Long> {
        // Only save sends a body, and the injected client's installed plugins decide how the
        // DiarySaveRequest is encoded.
        return httpClient.post(urlString = "https://app-server.example/prod-api/app/biz/diary/add") {
            setBody(request)
        }.body()
    }

    override suspend fun getByDate(date: LocalDate): NetworkResponse<DiaryVo> {
        // The date goes in through LocalDate's toString, which gives the ISO year-month-day form.
        return httpClient.get(urlString = "https://app-server.example/prod-api/app/biz/diary/getByDate?date=$date").body()
    }

    override suspend fun getList(pageRequest: PageQuery): NetworkResponse<NetworkListData<DiaryVo>> {
        // Paging values go into the query string unchecked.
        return httpClient.get(
            urlString = "https://app-server.example/prod-api/app/biz/diary/list?pageNum=${pageRequest.pageNum}&pageSize=${pageRequest.pageSize}"
        ).body()
    }

    override suspend fun deleteDiary(id: Long): NetworkResponse<Unit> {
        // Deletion is a POST with the id in the path and no body.
        return httpClient.post(urlString = "https://app-server.example/prod-api/app/biz/diary/delete/$id").body()
    }
}
