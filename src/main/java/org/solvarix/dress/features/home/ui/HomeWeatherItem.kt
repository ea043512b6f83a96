package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.model.Home

/**
 * Grid item that shows the weather bar only when the home data carries weather info.
 */
private class HomeWeatherItem(
    private val home: Home,
    private val onWeatherClick: (String) -> Unit,
) : Function3<LazyStaggeredGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyStaggeredGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Bit 16 set with bit 1 clear means no input changed, so the body can be skipped when the
        // composer allows it.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -234332148,
                    changed,
                    -1,
                    "org.solvarix.dress.features.home.ui.HomeContentView.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:195)",
                )
            }

            // With no weather info nothing is emitted, leaving an empty item rather than a gap
            // element.
            home.weatherInfo?.let {
                // The click passes the weather's detailUrl, not the whole weather object.
                WeatherInfoBar(
                    weatherInfo = it,
                    onWeatherClick = {
                        onWeatherClick(it.detailUrl)
                    },
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
