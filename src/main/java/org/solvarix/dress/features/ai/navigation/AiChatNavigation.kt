/*
 * Registers the three chat destinations and wraps each one in ChatTheme. The chat page opens
 * settings, and settings opens the model providers page, by pushing routes through the injected
 * AppNavigator. Both of these later pages work on the shared AppModule.settingsViewModel and
 * AppModule.languageManager. Back actions pop through the same navigator.
 */
package org.solvarix.dress.features.ai.navigation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.model.Theme
import org.solvarix.dress.chatcat.ui.components.ModelProvidersScreen
import org.solvarix.dress.chatcat.ui.screens.ChatScreen
import org.solvarix.dress.chatcat.ui.screens.ChatSettingsScreen
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.designSystem.theme.AppTheme

fun NavGraphBuilder.aiChatNavGraph() {
    composable("ai/chat") {
        ChatTheme { AiChatScreen() }
    }
    composable("ai/chat/settings") {
        val navigator = koinInject<AppNavigator>()
        // Navigation calls are launched in this composition-bound scope, so they are cancelled if
        // the destination leaves composition before they run.
        val scope = rememberCoroutineScope()
        ChatTheme { ChatSettingsScreen(
            viewModel = AppModule.settingsViewModel,
            languageManager = AppModule.languageManager,
            onNavigateToModelProviders = { scope.launch { navigator.navigateTo("ai/chat/providers") } },
            onBack = { scope.launch { navigator.navigateBack() } },
        ) }
    }
    composable("ai/chat/providers") {
        val navigator = koinInject<AppNavigator>()
        val scope = rememberCoroutineScope()
        ChatTheme { ModelProvidersScreen(AppModule.settingsViewModel, AppModule.languageManager, onBack = { scope.launch { navigator.navigateBack() } }) }
    }
}

/**
 * The chat's pages in the theme (SYSTEM follows the system's dark setting) and font size chosen in
 * its settings.
 */
@Composable
private fun ChatTheme(content: @Composable () -> Unit) {
    // collectAsState makes every themed page recompose when the stored theme or font size changes.
    val preferences = AppModule.settingsViewModel.uiState.collectAsState().value.preferences
    val density = LocalDensity.current
    AppTheme(darkTheme = when (preferences.theme) { Theme.LIGHT -> false; Theme.DARK -> true; Theme.SYSTEM -> isSystemInDarkTheme() }) {
        // Only fontScale is multiplied, so sp text grows while dp sizes stay the same; with a
        // system fontScale of 1.0 and a size scale of 1.2, text renders at 1.2.
        CompositionLocalProvider(LocalDensity provides Density(density.density, density.fontScale * preferences.fontSize.scale), content = content)
    }
}

/**
 * Renders ChatScreen for AI chat.
 * ChatViewModel and SettingsViewModel are created via remember; the settings page opens from the
 * drawer.
 */
@Composable
fun AiChatScreen() {
        val navigator = koinInject<AppNavigator>()
        val scope = rememberCoroutineScope()
        // remember keeps these instances across recompositions but not once the destination leaves
        // composition; the SettingsViewModel here is a separate instance from
        // AppModule.settingsViewModel, which ChatTheme reads.
        val chatViewModel = remember { ChatViewModel() }
        val settingsViewModel = remember { SettingsViewModel() }
        ChatScreen(
            viewModel = chatViewModel,
            settingsViewModel = settingsViewModel,
            onNavigateToSettings = { scope.launch { navigator.navigateTo("ai/chat/settings") } },
        )
    }
