/*
 * Shows a web page under the app's scaffold with a title and a back action: WebViewRoute hands its
 * arguments unchanged to WebViewScreen, which puts WebViewContentView inside AppScaffold, and that
 * view builds the web view state for the url, sets its options and draws it.
 */
package org.solvarix.dress.features.common.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.theme.AppTheme

@Composable
fun WebViewRoute(
    url: String,
    title: String? = "详情",
    onBack: (() -> Unit)? = {},
) {
    WebViewScreen(url = url, title = title, onBack = onBack)
}

@Composable
fun WebViewScreen(
    url: String,
    title: String? = "详情",
    onBack: (() -> Unit)? = {},
) {
    AppScaffold(
        title = title,
        onBackClick = onBack,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        WebViewContentView(url)
    }
}

@Composable
private fun WebViewContentView(url: String) {
    val state = rememberWebViewState(url)
    // These settings run again on each recomposition, so the state always carries them before
    // WebView reads it.
    state.webSettings.apply {
        isJavaScriptEnabled = true
        androidWebSettings.apply {
            // On Android this lets the web view darken pages for a dark theme.
            isAlgorithmicDarkeningAllowed = true
            safeBrowsingEnabled = true
            domStorageEnabled = true
        }
    }
    WebView(state = state, modifier = Modifier.fillMaxSize())
}

@Composable
@Preview(showBackground = true)
private fun WebViewScreenPreview()
{
    AppTheme {
        // The preview renders the screen inside AppTheme.
        WebViewScreen(url = "https://www.example.com", title = "示例页面")
    }
}
