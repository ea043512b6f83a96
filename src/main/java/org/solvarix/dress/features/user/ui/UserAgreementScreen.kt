/*
 * Shows a text page fetched through UserAgreementViewModel. BaseNetWorkView renders the request
 * state and gets retryRequest for retries, and the loaded text scrolls inside the scaffold.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge
import org.solvarix.dress.features.user.viewmodel.UserAgreementViewModel

/**
 * 用户协议：服务端参数 "userAgreement" 的文本
 */
@Composable
fun UserAgreementRoute(
    model: UserAgreementViewModel = koinViewModel(),
) {
    // Keyed on the view model, so the request starts when the page enters composition and not on
    // every recomposition.
    LaunchedEffect(model) { model.executeRequest() }
    val uiState by model.uiState.collectAsState()
    // Back goes through the view model; the content lambda receives the loaded string.
    AppScaffold(title = "用户协议", onBack = { model.navigateBack() }) { padding ->
        BaseNetWorkView(state = uiState, modifier = Modifier.padding(padding), onRetry = model::retryRequest) { text ->
            AppText(text = text, modifier = Modifier.verticalScroll(rememberScrollState()).padding(spaceHorizontalLarge))
        }
    }
}
