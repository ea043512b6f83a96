/*
 * Loads one post's detail as soon as the view model is created, supplying the base class with the
 * repository flow for requiredId. The base receives the saved-state handle along with the key
 * "postId".
 */
package org.solvarix.dress.features.post.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.post.service.PostRepository

/**
 * 穿搭详情：按路由参数 postId 加载
 */
class PostDetailViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle,
) : BaseNetWorkViewModel<PostDetail>(navigator, appState, savedStateHandle, "postId") {

    /**
     * Constructor properties are assigned before this init block runs, so postRepository is set if
     * the request reaches requestApiFlow.
     */
    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<PostDetail>> = postRepository.getPostDetail(requiredId)
}
