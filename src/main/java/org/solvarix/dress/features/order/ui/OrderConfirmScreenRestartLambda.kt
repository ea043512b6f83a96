package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * Holds every argument of one OrderConfirmScreen call so the call can be rerun, rebuilding the
 * screen with the same values.
 */
class OrderConfirmScreenLambda4(
    val state: BaseNetWorkUiState<Address>,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val items: List<Any?>,
    val title: String,
    val onTitleChange: (String) -> Unit,
    val subtitle: String,
    val onSubtitleChange: (String) -> Unit,
    val time: LocalDateTime?,
    val onTimeChange: (LocalDateTime?) -> Unit,
    val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        restartOrderConfirmScreen(
            state = state,
            onRetry = onRetry,
            onBack = onBack,
            items = items,
            title = title,
            onTitleChange = onTitleChange,
            subtitle = subtitle,
            onSubtitleChange = onSubtitleChange,
            time = time,
            onTimeChange = onTimeChange,
            onSubmit = onSubmit,
        )
    }
}
