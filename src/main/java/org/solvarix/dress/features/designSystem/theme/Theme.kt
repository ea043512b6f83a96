/*
 * Builds the app's light and dark Material 3 colour schemes from the palette constants and applies
 * them. AppTheme picks a scheme from its flag and installs it with AppTypography and AppShapes
 * around the content. RecipeAppCMPTheme calls AppTheme without a flag, so the system setting
 * decides.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Only these roles are set; every other role, such as secondary, tertiary and the container
 * colours, keeps lightColorScheme's default.
 */
private val LightColors = lightColorScheme(
    primary = primary,
    onPrimary = textWhite,
    background = bgGreyLight,
    onBackground = textPrimaryLight,
    surface = BgWhiteLight,
    onSurface = textPrimaryLight,
    onSurfaceVariant = textSecondaryLight,
    outline = outlineLight,
    error = colorDanger,
)

/**
 * Shares primary, onPrimary and error with the light scheme; backgrounds, surfaces, text and
 * outline come from the dark palette, and unset roles keep darkColorScheme's defaults.
 */
private val DarkColors = darkColorScheme(
    primary = primary,
    onPrimary = textWhite,
    background = BgDark,
    onBackground = textPrimaryDark,
    surface = BgCardDark,
    onSurface = textPrimaryDark,
    onSurfaceVariant = textSecondaryDark,
    outline = OutlineDark,
    error = colorDanger,
)

/**
 * The app's Material 3 theme: light or dark colours, AppTypography and AppShapes.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // A caller can pass darkTheme explicitly; for example, false forces the light scheme whatever
    // the system setting is.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = AppTypography,
        shapes = AppShapes,
        content = content,
    )
}

/**
 * The theme App() wraps everything in; it follows the system's dark setting.
 */
@Composable
fun RecipeAppCMPTheme(content: @Composable () -> Unit) = AppTheme(content = content)
