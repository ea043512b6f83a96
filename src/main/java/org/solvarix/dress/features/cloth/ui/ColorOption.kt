/*
 * Pairs a color's display name and swatch with its Long selection value.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.ui.graphics.Color

data class ColorOption(val name: String, val color: Color, val value: Long)
