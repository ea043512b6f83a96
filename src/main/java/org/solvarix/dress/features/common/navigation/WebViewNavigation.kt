package org.solvarix.dress.features.common.navigation

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.common.ui.WebViewRoute
import org.solvarix.dress.features.common.utils.UrlUtils

fun NavGraphBuilder.webViewScreen() {
    composable(
        route = "common/webview/{url}?title={title}",
        arguments =
            listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("title") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = "详情"
                },
            ),
    ) { backStackEntry ->
        val url = backStackEntry.arguments?.read { getString("url") } ?: ""
        // Uses the same fallback as the route's defaultValue, so the title is never null when
        // arguments are absent.
        val title = backStackEntry.arguments?.read { getString("title") } ?: "详情"

        // The url may be encoded more than once; decode until its scheme shows ("://") and no
        // further, so characters encoded inside the URL itself (an "%26" in its query) stay so.
        // If decoding fails, the original url is used.
        var decodedUrl = url
        try {
            var current = url
            // Loop ends once the scheme shows, no "%" is left or one more decode changes nothing,
            // so double-encoded input like "https%253A%252F%252F" becomes "https://".
            while (current.contains("%") && !current.contains("://")) {
                val newDecoded = UrlUtils.decode(current)
                // Stops a string whose "%" never decodes away from looping forever.
                if (current == newDecoded) break
                current = newDecoded
            }
            // Only reached when every pass succeeded, so a failed decode leaves decodedUrl as the
            // raw argument.
            decodedUrl = current
        } catch (e: Exception) {
        }

        // remember keeps the Koin lookup to once per time this destination enters composition, not
        // once per recomposition.
        val navigator = remember { KoinPlatform.getKoin().get<AppNavigator>() }
        // Back navigation runs in a scope tied to this destination's composition and is cancelled
        // when it leaves.
        val scope = rememberCoroutineScope()

        WebViewRoute(
            url = decodedUrl,
            title = title,
            onBack = { scope.launch { navigator.navigateBack() } },
        )
    }
}
