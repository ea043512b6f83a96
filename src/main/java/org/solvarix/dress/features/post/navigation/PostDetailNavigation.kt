/*
 * Registers the post detail screen under a route whose path carries the post id as a Long, which
 * navigation parses and passes to PostDetailRoute.
 */
package org.solvarix.dress.features.post.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import org.solvarix.dress.features.post.ui.PostDetailRoute

fun NavGraphBuilder.postDetailNavGraph() {
    // If the entry has no arguments bundle, the screen gets a post id of 0L.
    composable(
        route = "post/detail/{postId}",
        arguments = listOf(
            navArgument("postId") { type = NavType.LongType }
        )
    ) { backStackEntry ->
        PostDetailRoute(
            postId = backStackEntry.arguments?.read { getLong("postId") } ?: 0L
        )
    }
}
