/*
 * Declares the contract for fetching one post's detail by its Long id, wrapped in a
 * NetworkResponse.
 */
package org.solvarix.dress.features.post.service

import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.model.response.NetworkResponse

interface PostNetworkDataSource {
    suspend fun getPostDetail(id: Long): NetworkResponse<PostDetail>
}
