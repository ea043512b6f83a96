package org.solvarix.dress.features.ai.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.aiChatNavGraph() {
    // Registers "ai/chat"; the route must stay unique within the graph and match what callers
    // navigate to.
    composable("ai/chat") {
        AiChatScreen()
    }
}
