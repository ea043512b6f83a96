/*
 * Declares the suspend contract for diary server calls: saving an entry, fetching one by calendar
 * date, paging through the list, and deleting by id. Each call returns its payload wrapped in
 * NetworkResponse.
 */
package org.solvarix.dress.features.diary.service

import kotlinx.datetime.LocalDate
import org.solvarix.dress.features.diary.model.DiarySaveRequest
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface DiaryApiService {
    suspend fun save(request: DiarySaveRequest): NetworkResponse<Long>

    suspend fun getByDate(date: LocalDate): NetworkResponse<DiaryVo>

    suspend fun getList(pageRequest: PageQuery): NetworkResponse<NetworkListData<DiaryVo>>

    suspend fun deleteDiary(id: Long): NetworkResponse<Unit>
}
