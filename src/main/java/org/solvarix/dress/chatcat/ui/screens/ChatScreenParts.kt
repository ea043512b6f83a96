/*
 * Builds the pieces of the chat page: a drawer of conversations, the top bar, the message list
 * with its input row, and a clipboard helper. Each composable draws from a `ChatUiState` snapshot
 * and hands every user action to `ChatViewModel`, which owns conversations, messages, the picked
 * image and the request state. The UI itself keeps only local text, namely the draft input and the
 * title in the rename dialog. Drawer actions first tell the view model and then close the drawer
 * in the passed scope. Scrolling is driven by three effects, keyed on message count, the streaming
 * flag and the suggestions.
 */
package org.solvarix.dress.chatcat.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.solvarix.dress.MainApplication
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.Conversation
import org.solvarix.dress.chatcat.viewmodel.ChatUiState
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel
import org.solvarix.dress.showToast

/**
 * 侧边栏：新会话、会话列表（选择、重命名、删除）、设置
 */
@Composable
internal fun ChatScreenDrawer(
    uiState: ChatUiState,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    languageManager: LanguageManager,
    onNavigateToSettings: () -> Unit,
) {
    // The conversation whose rename dialog is open; null means the dialog is hidden.
    var renaming by remember { mutableStateOf<Conversation?>(null) }
    ModalDrawerSheet {
        Text(languageManager.getString("conversations"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        // `drawerState.close()` suspends until its animation ends, so it is launched in the scope
        // rather than called here.
        NavigationDrawerItem(
            label = { Text(languageManager.getString("new_chat")) },
            selected = false,
            onClick = {
                viewModel.createNewConversation()
                scope.launch { drawerState.close() }
            },
        )
        // `weight(1f)` gives the list the height left between the header items and the settings
        // item. The settings item therefore stays at the bottom and only the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are addressed by position only, with no keys. Each row reads its conversation
            // by index from the current snapshot.
            items(uiState.conversations.size) { index ->
                val conversation = uiState.conversations[index]
                // A row is highlighted when its id equals `activeConversationId`. With no current
                // conversation that id is null, so no row is highlighted.
                NavigationDrawerItem(
                    label = { Text(conversation.title, maxLines = 1) },
                    selected = conversation.id == uiState.activeConversationId,
                    onClick = {
                        viewModel.selectConversation(conversation.id)
                        scope.launch { drawerState.close() }
                    },
                    badge = {
                        Row {
                            IconButton(onClick = { renaming = conversation }) {
                                Icon(Icons.Default.Edit, contentDescription = languageManager.getString("rename"))
                            }
                            // Deletion is sent at once, with no confirmation step.
                            IconButton(onClick = { viewModel.deleteConversation(conversation.id) }) {
                                Icon(Icons.Default.Delete, contentDescription = languageManager.getString("delete"))
                            }
                        }
                    },
                )
            }
        }
        // The close is launched first so the drawer starts animating, but `onNavigateToSettings`
        // runs right away without waiting for the close to finish.
        NavigationDrawerItem(
            label = { Text(languageManager.getString("settings")) },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                onNavigateToSettings()
            },
        )
    }
    // The dialog's text starts from the conversation's current title. It is remembered per
    // conversation id, so opening the dialog for a different conversation starts from that
    // conversation's title, not the last edit.
    renaming?.let { conversation ->
        var title by remember(conversation.id) { mutableStateOf(conversation.title) }
        // On confirm, a blank title is ignored but the dialog still closes. Other titles are
        // trimmed first, e.g. "  Trip " is saved as "Trip".
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = { Text(languageManager.getString("rename")) },
            text = { OutlinedTextField(value = title, onValueChange = { title = it }, singleLine = true) },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (title.isNotBlank()) viewModel.updateConversationTitle(conversation.id, title.trim())
                        renaming = null
                    },
                ) { Text(languageManager.getString("confirm")) }
            },
            dismissButton = { TextButton(onClick = { renaming = null }) { Text(languageManager.getString("cancel")) } },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChatScreenTopBar(
    languageManager: LanguageManager,
    uiState: ChatUiState,
    scope: CoroutineScope,
    drawerState: DrawerState,
    viewModel: ChatViewModel,
) {
    // `rememberUpdatedState` gives one `State` whose value is replaced on every recomposition, so
    // readers of `.value` get the newest `uiState`.
    ChatTopBar(languageManager, rememberUpdatedState(uiState), scope, drawerState, viewModel)
}

@Composable
internal fun ChatTitle(languageManager: LanguageManager, uiState: State<ChatUiState>) {
    // Falls back to the `app_title` string when no conversation is current.
    Text(uiState.value.currentConversation?.title ?: languageManager.getString("app_title"), maxLines = 1)
}

@Composable
internal fun MenuIcon(languageManager: LanguageManager) {
    Icon(Icons.Default.Menu, contentDescription = languageManager.getString("menu"))
}

@Composable
internal fun ModelItemText(modelName: String) {
    Text(modelName)
}

internal fun copyToClipboard(text: String, languageManager: LanguageManager) {
    // Uses the application context, so callers need no `Context` of their own. The clip is plain
    // text labelled "message", and the copied toast follows.
    val clipboard = MainApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    showToast(languageManager.getString("copied"))
}

/**
 * 消息列表、建议问题、待发送的图片和输入栏；回复中可停止
 */
@Composable
internal fun ChatScreenContent(
    uiState: ChatUiState,
    viewModel: ChatViewModel,
    languageManager: LanguageManager,
    onPickImage: () -> Unit,
    paddingValues: PaddingValues,
) {
    // `LaunchedEffect` blocks keep the values they captured at launch. The effects and items that
    // need the latest `uiState` read it through this `State` instead.
    val state = rememberUpdatedState(uiState)
    // With no current conversation this is an empty list, so the list and the scroll effects run
    // with zero messages.
    val messages = uiState.currentConversation?.messages.orEmpty()
    val listState = rememberLazyListState()
    // Holds a streaming flag across recompositions; it is handed to `scrollWhenStreamingEnds`
    // together with `state`.
    val previousIsStreaming = remember { mutableStateOf(false) }
    // Suggestions come only from the last message and are null while a reply streams. They appear
    // once `isStreaming` turns false, e.g. a last message with two questions shows no chips
    // mid-stream and two chips afterwards.
    val suggestions = messages.lastOrNull()?.suggestedQuestions?.takeIf { !uiState.isStreaming }
    // Each effect restarts whenever its key changes: the message count, a flip of the streaming
    // flag, or a new suggestions list. A restart cancels the earlier run.
    LaunchedEffect(messages.size) { scrollToLastMessage(messages, listState) }
    LaunchedEffect(uiState.isStreaming) { scrollWhenStreamingEnds(listState, previousIsStreaming, state) }
    LaunchedEffect(suggestions) { scrollToSuggestions(suggestions, listState, messages) }
    // The draft lives only in this composition; the view model never sees it until send.
    var input by remember { mutableStateOf("") }
    // Any one of loading, streaming or uploading counts as busy and turns the send button into a
    // stop button.
    val busy = uiState.isLoading || uiState.isStreaming || uiState.isUploadingImage

    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(languageManager.getString("model"), style = MaterialTheme.typography.bodySmall)
            // The dropdown shows `uiState.selectedModel`, so a pick appears only after the view
            // model updates its state.
            ModelSelectionDropdown(uiState.availableModels, uiState.selectedModel, viewModel::selectModel)
        }
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            items(messages.size) { index -> ChatItemContent(messages, index, languageManager, state, viewModel, messages) }
            // The chips form one extra list item after the messages. Tapping one sends its text as
            // a new message and leaves the draft input untouched.
            if (!suggestions.isNullOrEmpty()) {
                item {
                    Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        suggestions.forEach { question ->
                            SuggestionChip(onClick = { viewModel.sendMessage(question) }, label = { Text(question) })
                        }
                    }
                }
            }
            // The spinner shows only while waiting for a reply that has not begun streaming; once
            // streaming starts it is removed.
            if (uiState.isLoading && !uiState.isStreaming) {
                item { CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(24.dp)) }
            }
        }
        // The error text sits between the list and the input row and is shown exactly as given.
        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 12.dp)) }
        uiState.selectedImage?.let { image ->
            Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(bitmap = image, contentDescription = null, modifier = Modifier.size(64.dp))
                // `uploadProgress` is a fraction and `toInt` truncates, e.g. 0.375 shows as "37%".
                if (uiState.isUploadingImage) Text("${(uiState.uploadProgress * 100).toInt()}%")
                // The close icon reuses the "delete" string as its accessibility label.
                IconButton(onClick = viewModel::clearSelectedImage) { Icon(Icons.Default.Close, contentDescription = languageManager.getString("delete")) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onPickImage) { Icon(Icons.Default.AddPhotoAlternate, contentDescription = languageManager.getString("add_image")) }
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(languageManager.getString("input_hint")) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            if (busy) {
                // Stop calls `cancelRequest` and leaves the draft in the field.
                Button(onClick = viewModel::cancelRequest) { Text(languageManager.getString("stop")) }
            } else {
                // Send is enabled by non-blank text or a picked image, so an image can go with
                // empty text. The draft is cleared right after `sendMessage` returns, whatever the
                // outcome of the request.
                Button(
                    onClick = {
                        viewModel.sendMessage(input)
                        input = ""
                    },
                    enabled = input.isNotBlank() || uiState.selectedImage != null,
                ) { Text(languageManager.getString("send")) }
            }
        }
    }
}
