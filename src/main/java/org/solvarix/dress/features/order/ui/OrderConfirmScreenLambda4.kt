package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composer
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * Holds every argument of one OrderConfirmScreen call so the call can be rerun as a Function2 of
 * composer and changed flags, rebuilding the screen with the same values.
 */
class OrderConfirmScreenLambda4(
    val state: BaseNetWorkUiState,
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
    val mask: Int,
    val secondMask: Int,
    val thirdMask: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The three masks are passed on unchanged. Only composer and changed come from the caller.
     */
    override fun invoke(composer: Composer?, changed: Int) {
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
            mask,
            secondMask,
            thirdMask,
            composer,
            changed
        )
    }
}
