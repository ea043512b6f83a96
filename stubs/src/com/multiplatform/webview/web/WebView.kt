/*
 * Stand-in for compose-webview-multiplatform (com.multiplatform.webview), whose Android variant no
 * registry here serves. Only what the app calls: a remembered state holding the URL and settings,
 * and a WebView composable that shows the page in Android's own WebView. The app's server setting
 * (`dress.server`) applies to the page's host as it does to the HTTP client.
 */
package com.multiplatform.webview.web

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import org.solvarix.dress.features.common.data.api.serverOverride

class WebViewState(val url: String) {
    val webSettings = WebSettings()
}

class WebSettings {
    var isJavaScriptEnabled = false
    val androidWebSettings = AndroidWebSettings()
}

class AndroidWebSettings {
    var isAlgorithmicDarkeningAllowed = false
    var safeBrowsingEnabled = true
    var domStorageEnabled = false
}

@Composable
fun rememberWebViewState(url: String): WebViewState = remember(url) { WebViewState(url) }

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    onCreated: (android.webkit.WebView) -> Unit = {},
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            android.webkit.WebView(context).apply {
                val android = state.webSettings.androidWebSettings
                settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
                settings.domStorageEnabled = android.domStorageEnabled
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) settings.safeBrowsingEnabled = android.safeBrowsingEnabled
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) settings.isAlgorithmicDarkeningAllowed = android.isAlgorithmicDarkeningAllowed
                onCreated(this)
                val server = serverOverride()
                loadUrl(if (server == null) state.url else state.url.replace(Regex("^https?://[^/]+"), server.toString().trimEnd('/')))
            }
        },
    )
}
