/*
 * Wraps each diary call on DiaryApiService in a cold Flow that emits that call's NetworkResponse
 * once, running the call on Dispatchers.Default instead of the collector's context.
 */
package org.solvarix.dress.features.diary.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.LocalDate
import org.solvarix.dress.features.diary.model.DiarySaveRequest
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * The internal constructor limits construction to this module, and the service is the only state
 * held.
 */
class DiaryRepository internal constructor(private val diaryApiService: DiaryApiService) {

    /**
     * Nothing is sent until the flow is collected, and each new collection repeats the call;
     * exceptions from the service reach the collector.
     */
    fun save(request: DiarySaveRequest): Flow<NetworkResponse<Long>> = flow {
        emit(diaryApiService.save(request))
    }.flowOn(Dispatchers.Default)

    fun getByDate(date: LocalDate): Flow<NetworkResponse<DiaryVo>> = flow {
        emit(diaryApiService.getByDate(date))
    }.flowOn(Dispatchers.Default)

    fun getList(pageRequest: PageQuery): Flow<NetworkResponse<NetworkListData<DiaryVo>>> = flow {
        emit(diaryApiService.getList(pageRequest))
    }.flowOn(Dispatchers.Default)

    fun deleteDiary(id: Long): Flow<NetworkResponse<Unit>> = flow {
        emit(diaryApiService.deleteDiary(id))
    }.flowOn(Dispatchers.Default)

}
