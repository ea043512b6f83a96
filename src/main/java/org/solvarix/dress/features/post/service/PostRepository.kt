/*
 * Exposes the post detail fetch as a cold Flow that emits the data source's single response and
 * runs the request on the Default dispatcher.
 */
package org.solvarix.dress.features.post.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.model.response.NetworkResponse

class PostRepository(
    private val postNetworkDataSource: PostNetworkDataSource
) {
    /**
     * Nothing runs until the flow is collected, each collection repeats the request, and
     * exceptions reach the collector.
     */
    fun getPostDetail(id: Long): Flow<NetworkResponse<PostDetail>> = flow {
        val response = postNetworkDataSource.getPostDetail(id)
        emit(response)
    }.flowOn(Dispatchers.Default)
}
