/*
 * Lets the user pick, add, edit and delete model providers. The list screen reads the preferences
 * and the active provider from the SettingsViewModel's uiState and sends each change back through
 * the view model. Editing uses one local state holding the provider being edited. Setting it opens
 * ProviderEditDialog, which works on its own draft copy; saving hands the draft to updateProvider
 * and closes the dialog. Adding uses the same path with a new blank provider.
 */
package org.solvarix.dress.chatcat.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.ModelProvider
import org.solvarix.dress.chatcat.model.ProviderType
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * 模型服务商：选择使用哪一个，添加、编辑、删除
 */
@Composable
fun ModelProvidersScreen(
    viewModel: SettingsViewModel,
    languageManager: LanguageManager,
    onBack: () -> Unit,
) {
    // collectAsState recomposes the list whenever the view model publishes a new uiState, for
    // example after a select, save or delete.
    val uiState by viewModel.uiState.collectAsState()
    // A non-null value means the dialog is open for that provider. remember keeps it across
    // recompositions but not after the screen leaves the composition.
    var editing by remember { mutableStateOf<ModelProvider?>(null) }
    AppScaffold(title = languageManager.getString("model_providers"), onBack = onBack) { padding ->
        LazyColumn(modifier = Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val providers = uiState.preferences.providers
            items(providers.size) { index ->
                val provider = providers[index]
                // The radio button and the active icon both follow this id comparison with the
                // view model's active provider.
                val isActive = provider.id == uiState.activeProvider.id
                Card(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = isActive, onClick = { viewModel.selectProvider(provider.id) })
                        Column(modifier = Modifier.weight(1f)) {
                            Text(provider.name, style = MaterialTheme.typography.titleSmall)
                            // A blank base URL is shown as "default", matching the service, which
                            // then falls back to its default host.
                            Text("${provider.type} · ${provider.baseUrl.ifBlank { "default" }}", style = MaterialTheme.typography.bodySmall)
                        }
                        if (isActive) ProviderIcons.activeIcon()
                        IconButton(onClick = { editing = provider }, content = ProviderIcons.editIcon)
                        // Delete is offered only while more than one provider exists, so this
                        // screen's buttons cannot remove the last one.
                        if (providers.size > 1) {
                            IconButton(onClick = { viewModel.deleteProvider(provider.id) }, content = ProviderIcons.deleteIcon)
                        }
                    }
                }
            }
            item {
                // A new provider gets a random positive Long id and an empty name, so Save stays
                // disabled until a name is typed. It then goes through the same updateProvider
                // call as an edit.
                Button(
                    onClick = { editing = ModelProvider(id = Random.nextLong(1, Long.MAX_VALUE).toString(), name = "", type = ProviderType.OPENAI_COMPATIBLE) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ProviderIcons.addIcon(this)
                    Text(languageManager.getString("add_provider"))
                }
            }
        }
    }
    // Saving and dismissing both clear editing, which removes the dialog.
    editing?.let { provider ->
        ProviderEditDialog(provider, languageManager, onSave = {
            viewModel.updateProvider(it)
            editing = null
        }, onDismiss = { editing = null })
    }
}

/**
 * Edits a local copy of the provider; nothing reaches the view model until Save is pressed.
 */
@Composable
private fun ProviderEditDialog(
    provider: ModelProvider,
    languageManager: LanguageManager,
    onSave: (ModelProvider) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on provider.id, so opening the dialog for a different provider resets the draft, while
    // recompositions for the same id keep the edits typed so far.
    var draft by remember(provider.id) { mutableStateOf(provider) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(languageManager.getString("model_providers")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(draft.name, { draft = draft.copy(name = it) }, label = { Text(languageManager.getString("provider_name")) }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // One chip per ProviderType constant; picking a chip only changes the draft's
                    // type.
                    ProviderType.entries.forEach { type ->
                        FilterChip(selected = draft.type == type, onClick = { draft = draft.copy(type = type) }, label = { Text(type.name) })
                    }
                }
                OutlinedTextField(draft.baseUrl, { draft = draft.copy(baseUrl = it) }, label = { Text(languageManager.getString("base_url")) }, singleLine = true)
                OutlinedTextField(draft.apiKey, { draft = draft.copy(apiKey = it) }, label = { Text(languageManager.getString("api_key")) }, singleLine = true)
                OutlinedTextField(draft.selectedModel, { draft = draft.copy(selectedModel = it) }, label = { Text(languageManager.getString("model")) }, singleLine = true)
            }
        },
        confirmButton = {
            Button(onClick = { onSave(draft) }, enabled = draft.name.isNotBlank()) {
                // this is the button's RowScope, handed on the same way as for addIcon in the list
                // above.
                ProviderIcons.checkIcon(this)
                Text(languageManager.getString("save"))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(languageManager.getString("cancel")) } },
    )
}
