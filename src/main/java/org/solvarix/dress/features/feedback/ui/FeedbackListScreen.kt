/*
 * Shows the user's submitted feedback. The route collects four flows from FeedbackListViewModel
 * and puts a submit action in the scaffold's top bar. BaseNetWorkListView handles the list's
 * overall state before a LazyColumn of FeedbackCard items is drawn. A footer after the last item
 * shows the load-more state and asks the view model for the next page.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.loading.LoadMore
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.feedback.component.FeedbackCard
import org.solvarix.dress.features.feedback.viewmodel.FeedbackListViewModel

/**
 * 我的反馈：按时间倒序的反馈卡片，右上角提交新反馈，滑到底加载下一页
 */
@Composable
fun FeedbackListRoute(viewModel: FeedbackListViewModel = koinViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // Maps a feedback's type to a display name; a type missing from the map is shown as its
    // toString() instead.
    val typeNames by viewModel.typeNames.collectAsState()
    AppScaffold(
        title = "我的反馈",
        onBack = { viewModel.navigateBack() },
        actions = { TextButton(onClick = viewModel::toSubmitPage) { Text("提交反馈") } },
    ) { padding ->
        BaseNetWorkListView(baseListUiState = uiState, padding = padding, onRetry = viewModel::retryRequest) {
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Keyed by feedback id, so ids must be unique within listData.
                items(listData, key = { it.id }) { feedback ->
                    FeedbackCard(feedback = feedback, typeName = typeNames[feedback.type] ?: feedback.type.toString())
                }
                // The footer comes into view at the end of the list, and asks for the next page then.
                item {
                    // Keyed on listData.size, so it runs again whenever the list length changes
                    // while the footer is composed, and an empty list never asks. Example: a page
                    // that grows the list from 10 to 20 items reruns the effect, which requests
                    // the next page if the footer is still composed.
                    LaunchedEffect(listData.size) { if (listData.isNotEmpty()) viewModel.onLoadMore() }
                    LoadMore(state = loadMoreState, onClick = viewModel::onLoadMore)
                }
            }
        }
    }
}
