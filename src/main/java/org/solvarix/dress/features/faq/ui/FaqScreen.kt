/*
 * Shows the FAQ page. FaqRoute collects FaqViewModel's single state and passes it, with back and
 * retry callbacks, to FaqScreen. FaqScreen lets BaseNetWorkView handle the states before loading
 * finishes and draws the loaded items as cards. The expanded card is tracked by its FAQ id, so at
 * most one answer is shown at a time.
 */
package org.solvarix.dress.features.faq.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.faq.viewmodel.FaqViewModel
import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * 常见问题：问题列表，点问题展开或收起回答
 */
@Composable
fun FaqRoute(viewModel: FaqViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    FaqScreen(state, onBack = { viewModel.navigateBack() }, onRetry = viewModel::retryRequest)
}

/**
 * Both callbacks default to no-ops, so the screen can be shown from a state alone.
 */
@Composable
fun FaqScreen(
    state: BaseNetWorkUiState<NetworkListData<Faq>>,
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    AppScaffold(title = "常见问题", onBack = onBack) { padding ->
        BaseNetWorkView(state, modifier = Modifier.padding(padding), onRetry = onRetry) { data ->
            var openId by rememberSaveable { mutableStateOf<Long?>(null) }
            // openId is saved with rememberSaveable, so the open answer survives activity
            // recreation; null means every answer is closed.
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Tapping a card sets openId to its id, or back to null if that card was already
                // open. Example: with card 3 open, tapping card 5 opens 5 and closes 3; tapping 5
                // again closes all.
                items(data.items, key = { it.id }) { faq ->
                    Card(modifier = Modifier.fillMaxWidth().clickable { openId = if (openId == faq.id) null else faq.id }) {
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(faq.question, style = MaterialTheme.typography.titleSmall)
                            // The answer is composed only for the open card; the other cards show
                            // just the question.
                            if (openId == faq.id) Text(faq.answer, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}
