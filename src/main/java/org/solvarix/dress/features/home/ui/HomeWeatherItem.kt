/*
 * Shows the weather bar only when the home has weather info; a click passes that info's detail URL
 * to the handler.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Home

@Composable
internal fun HomeWeatherItem(
    home: Home,
    onWeatherClick: (String) -> Unit,
) {
    home.weatherInfo?.let {
        WeatherInfoBar(
            weatherInfo = it,
            onClick = {
                onWeatherClick(it.detailUrl)
            },
        )
    }
}
