/*
 * Spacing tokens in dp on a 4, 8, 12, 16 and 32 scale, kept as separate vertical, horizontal and
 * padding sets. The composables each emit a Spacer of one token. A vertical spacer sets only
 * height and a horizontal one only width, so each adds its gap along a single axis.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ── Spacing ───────────────────────────────────────────────────────────────────

val spaceVerticalXSmall = 4.dp
val spaceVerticalSmall = 8.dp
val spaceVerticalMedium = 12.dp
val spaceVerticalLarge = 16.dp
val spaceVerticalXXLarge = 32.dp

val spaceHorizontalXSmall = 4.dp
val spaceHorizontalSmall = 8.dp
val spaceHorizontalMedium = 12.dp
val spaceHorizontalLarge = 16.dp
val spaceHorizontalXXLarge = 32.dp

/**
 * Padding tokens repeat the 8, 12 and 16 dp values but are separate constants, so they can change
 * without moving the gaps above.
 */
val spacePaddingSmall = 8.dp
val spacePaddingMedium = 12.dp
val spacePaddingLarge = 16.dp

// ── Spacers ───────────────────────────────────────────────────────────────────

@Composable
fun SpacerVerticalXSmall() = Spacer(Modifier.height(spaceVerticalXSmall))

/**
 * Spacer helpers exist only for the XSmall, Small and Medium steps; larger gaps need a Spacer
 * built from a token directly.
 */
@Composable
fun SpacerVerticalSmall() = Spacer(Modifier.height(spaceVerticalSmall))

@Composable
fun SpacerVerticalMedium() = Spacer(Modifier.height(spaceVerticalMedium))

@Composable
fun SpacerHorizontalXSmall() = Spacer(Modifier.width(spaceHorizontalXSmall))

@Composable
fun SpacerHorizontalSmall() = Spacer(Modifier.width(spaceHorizontalSmall))

@Composable
fun SpacerHorizontalMedium() = Spacer(Modifier.width(spaceHorizontalMedium))
