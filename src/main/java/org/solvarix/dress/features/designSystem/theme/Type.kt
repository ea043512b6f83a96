/*
 * Defines the app's text styles, maps them onto the Material 3 Typography slots, and picks text
 * colours from the system dark-mode setting. Base styles are public, and the private variants are
 * built with copy. Because of that, a change to a base style's size, weight or line height carries
 * into every variant built from it unless the copy overrides that property. appTextColors calls
 * isSystemInDarkTheme on each composition, so its result follows only the system setting.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// ── Typography ────────────────────────────────────────────────────────────────
// All text styles use the platform default font family.

val DisplayLarge   = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default, lineHeight = 31.sp)
val DisplayMedium  = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default, lineHeight = 27.sp)

val TitleLarge     = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold,     fontFamily = FontFamily.Default, lineHeight = 24.sp)
val TitleMedium    = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold,     fontFamily = FontFamily.Default, lineHeight = 22.sp)

val BodyLarge      = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, lineHeight = 22.sp)
val BodyMedium     = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, lineHeight = 18.sp)
/**
 * Copies DisplayMedium, so it keeps SemiBold and takes 16sp/24sp. It ends up larger than
 * BodyMedium's 12sp even though it fills displaySmall.
 */
private val BodySmall      = DisplayMedium.copy(fontSize = 16.sp, lineHeight = 24.sp)
private val LabelLarge     = TitleLarge.copy(fontWeight = FontWeight.SemiBold)
private val LabelMedium    = TitleMedium.copy(fontWeight = FontWeight.Medium)
/**
 * Has 11sp with a 16sp line height and keeps BodyMedium's Normal weight; it is used for bodySmall,
 * not labelSmall.
 */
private val LabelSmall     = BodyMedium.copy(fontSize = 11.sp, lineHeight = 16.sp)
private val CaptionLarge   = BodyMedium.copy(fontWeight = FontWeight.Medium)
private val CaptionSmall   = BodyMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

/**
 * Some styles fill two slots: TitleLarge serves headlineLarge and titleLarge, TitleMedium serves
 * headlineSmall and titleMedium, and BodyMedium serves bodyMedium and labelLarge. Editing one of
 * these changes both slots.
 */
val AppTypography = Typography(
    displayLarge   = DisplayLarge,
    displayMedium  = DisplayMedium,
    displaySmall   = BodySmall,
    headlineLarge  = TitleLarge,
    headlineMedium = LabelLarge,
    headlineSmall  = TitleMedium,
    titleLarge     = TitleLarge,
    titleMedium    = TitleMedium,
    titleSmall     = LabelMedium,
    bodyLarge      = BodyLarge,
    bodyMedium     = BodyMedium,
    bodySmall      = LabelSmall,
    labelLarge     = BodyMedium,
    labelMedium    = CaptionLarge,
    labelSmall     = CaptionSmall,
)

// ── Text colour accessor ──────────────────────────────────────────────────────
// Usage: appTextColors().primary / secondary / tertiary / muted / onAccent / accent

@Composable
fun appTextColors(): AppTextColors = if (isSystemInDarkTheme()) {
    // Only primary through muted differ between the two branches; muted takes the quaternary
    // colour, and onAccent and accent are identical in both.
    AppTextColors(
        primary   = textPrimaryDark,
        secondary = textSecondaryDark,
        tertiary  = textTertiaryDark,
        muted     = textQuaternaryDark,
        onAccent  = textWhite,
        accent    = primary,
    )
} else {
    AppTextColors(
        primary   = textPrimaryLight,
        secondary = textSecondaryLight,
        tertiary  = textTertiaryLight,
        muted     = textQuaternaryLight,
        onAccent  = textWhite,
        accent    = primary,
    )
}
