/*
 * Shows the privacy policy in the app scaffold with a back action. PrivacyPolicyRoute gets its
 * view model from Koin and collects its uiState. It then passes that state, plus the view model's
 * back and retry handlers, to PrivacyPolicyScreen, which fills its content with a full-size web
 * view of a fixed policy page.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.user.viewmodel.PrivacyPolicyViewModel
import org.solvarix.dress.state.BaseNetWorkUiState

@Composable
fun PrivacyPolicyRoute(
    model: PrivacyPolicyViewModel = koinViewModel()
) {
    // collectAsState recomposes the route whenever the view model's uiState flow emits a new
    // value.
    val uiState by model.uiState.collectAsState()

    PrivacyPolicyScreen(
        state = uiState,
        onBack = model::navigateBack,
        onRetry = model::retryRequest
    )

}

/**
 * Every parameter has a default, so the screen can be composed without a view model, as the
 * preview does.
 */
@Composable
fun PrivacyPolicyScreen(
    state: BaseNetWorkUiState<String> = BaseNetWorkUiState.Loading,
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    AppScaffold(
        title = "隐私政策",
        onBack = onBack
    ) {
        PrivacyPolicyContentView()
    }
}

@Composable
private fun PrivacyPolicyContentView() {
    // The web view state is remembered, so recomposition reuses the same page load instead of
    // starting a new one.
    val state = rememberWebViewState("https://app-site.example/static/policy.htm")
    WebView(
        state = state,
        modifier = Modifier.fillMaxSize(),
        onCreated = { webView -> }
    )
}


@Preview
@Composable
fun PrivacyPolicyScreenPreview() {
    AppTheme {
        PrivacyPolicyScreen(
            state = BaseNetWorkUiState.Success("Preview text")
        )
    }
}
