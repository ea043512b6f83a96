/*
 * Shows the user's feedback as a paged list, along with a map from each feedback type value to its
 * display name so that rows can show their type by name. BaseNetWorkListViewModel drives the
 * paging and calls requestListData for each page it loads. The type names are fetched once, at
 * creation, from the feedback_type dictionary.
 */
package org.solvarix.dress.features.feedback.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.feedback.service.FeedbackRepository
import org.solvarix.dress.features.model.Feedback
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.repository.CommonRepository

/**
 * 我的反馈：分页列表，类型按字典显示名称；提交新反馈返回后刷新
 */
class FeedbackListViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val feedbackRepository: FeedbackRepository,
    commonRepository: CommonRepository,
) : BaseNetWorkListViewModel<Feedback>(navigator, appState) {

    private val _typeNames = MutableStateFlow<Map<Int, String>>(emptyMap())
    val typeNames: StateFlow<Map<Int, String>> = _typeNames.asStateFlow()

    init {
        initLoad()
        // An item with no value is stored under key 0, and an item with no name gets "". When a
        // key repeats, associate keeps the last name. Only success writes the map, so after a
        // failure it stays empty.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = commonRepository.getDictItems(FEEDBACK_TYPE_DICT).asResult(),
            onSuccess = { items -> _typeNames.value = items.orEmpty().associate { (it.value ?: 0) to it.name.orEmpty() } },
        )
        // After a successful submit, FeedbackSubmitViewModel navigates back with refresh = true,
        // and that result reloads this list.
        reloadOnRefreshResult { onRefresh() }
    }

    override fun requestListData(): Flow<NetworkResponse<NetworkListData<Feedback>>> =
        feedbackRepository.getFeedbackPage(PageQuery(getCurrentPage(), getPageSize()))

    /**
     * Opens the submit page with no arguments.
     */
    fun toSubmitPage() = toPage("feedback/submit", null)
}
