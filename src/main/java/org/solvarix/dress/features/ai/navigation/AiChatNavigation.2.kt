package org.solvarix.dress.features.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import org.solvarix.dress.chatcat.ui.screens.ChatScreen
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel

/**
 * Lambda that renders ChatScreen for AI chat.
 * ChatViewModel and SettingsViewModel are created via remember; the back click does nothing.
 */
val AiChatNavigationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val chatViewModel = remember { ChatViewModel() }
        val settingsViewModel = remember { SettingsViewModel() }
        ChatScreen(
            chatViewModel = chatViewModel,
            settingsViewModel = settingsViewModel,
            onBackClick = { },
        )
    }
