/*
 * Builds the chat screen's Material 3 top app bar. The title comes from ChatTitle, which reads the
 * shared uiState and languageManager. The left button opens or closes the navigation drawer
 * depending on its current state. The right button asks the view model to create a new
 * conversation.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.viewmodel.ChatUiState
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel

/**
 * Top app bar with title, drawer menu button and new chat button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChatTopBar(
    languageManager: LanguageManager,
    uiState: State<ChatUiState>,
    scope: CoroutineScope,
    drawerState: DrawerState,
    viewModel: ChatViewModel
) {
    // Drawer open and close are suspend functions, so the navigation button launches them in the
    // passed scope instead of calling them directly from the click handler.
    TopAppBar(
        title = { ChatTitle(languageManager, uiState) },
        navigationIcon = {
            IconButton(
                onClick = { scope.launch { if (drawerState.isClosed) drawerState.open() else drawerState.close() } }
            ) {
                MenuIcon(languageManager)
            }
        },
        actions = {
            IconButton(
                onClick = { viewModel.createNewConversation() }
            ) {
                // The icon's accessibility label is looked up by the "new_chat" key, and its tint
                // follows the theme's onSurface colour.
                Icon(Icons.Default.Add, contentDescription = languageManager.getString("new_chat"), tint = MaterialTheme.colorScheme.onSurface)
            }
        }
    )
}
