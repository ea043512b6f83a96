/*
 * Fixed palette constants, all fully opaque (alpha byte FF): one brand colour, danger and success
 * states, light and dark backgrounds and outlines, four grey text levels per theme, and white.
 * Theme.kt reads several of them into its light and dark Material schemes, and AppTextColors
 * groups six text roles for one theme.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.ui.graphics.Color

// ── Brand and state colours ───────────────────────────────────────────────────

val primary = Color(0xFFFF5A7A)
val colorDanger = Color(0xFFE53935)
val colorSuccess = Color(0xFF4CAF50)

// ── Backgrounds and outlines ──────────────────────────────────────────────────

val BgWhiteLight = Color(0xFFFFFFFF)
val bgGreyLight = Color(0xFFF5F5F5)
val BgDark = Color(0xFF121212)
val BgCardDark = Color(0xFF1E1E1E)
val outlineLight = Color(0xFFE0E0E0)
val OutlineDark = Color(0xFF3A3A3A)

// ── Text colours ──────────────────────────────────────────────────────────────

val textPrimaryLight = Color(0xFF333333)
val textSecondaryLight = Color(0xFF666666)
val textTertiaryLight = Color(0xFF999999)
val textQuaternaryLight = Color(0xFFBBBBBB)
val textPrimaryDark = Color(0xFFEEEEEE)
/**
 * textSecondaryDark has the same value as textQuaternaryLight, and textTertiaryDark the same as
 * textTertiaryLight, but each is its own constant, so editing one leaves the other unchanged.
 */
val textSecondaryDark = Color(0xFFBBBBBB)
val textTertiaryDark = Color(0xFF999999)
val textQuaternaryDark = Color(0xFF777777)
val textWhite = Color(0xFFFFFFFF)
val RightArrowGray = Color(0xFFC0C0C0)

/**
 * The text colours of one theme, as appTextColors() picks them.
 */
data class AppTextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val muted: Color,
    val onAccent: Color,
    val accent: Color,
)
