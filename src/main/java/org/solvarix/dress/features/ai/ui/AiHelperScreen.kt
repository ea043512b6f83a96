/*
 * Shows the assistant screen: a text field held in local Compose state, an ask button, and the
 * latest answer with its follow-up suggestions. The typed text stays only here until ask is
 * called. The view model then validates it and fills in answer or error.
 */
package org.solvarix.dress.features.ai.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.ai.viewmodel.AiHelperViewModel
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * AI助手：输入问题，显示回答和可接着问的建议（点建议直接提问）
 */
@Composable
fun AiHelperRoute(viewModel: AiHelperViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Kept in this composition only; the view model stores its own copy once a question is asked.
    var question by remember { mutableStateOf("") }
    AppScaffold(title = "AI助手", onBack = { viewModel.navigateBack() }, isLoading = state.isLoading) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(value = question, onValueChange = { question = it }, label = { Text("你的问题") }, modifier = Modifier.fillMaxWidth())
            // Blank input isn't filtered here; ask rejects it and shows the toast.
            Button(onClick = { viewModel.ask(question) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) { Text("提问") }
            state.answer?.let { answer ->
                Text(answer.reply)
                // A suggestion replaces the field text and is asked at once, so the field shows
                // what was sent.
                answer.suggestions.forEach { suggestion ->
                    TextButton(onClick = { question = suggestion; viewModel.ask(suggestion) }) { Text(suggestion) }
                }
            }
        }
    }
}
