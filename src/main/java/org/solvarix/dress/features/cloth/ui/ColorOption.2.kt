package org.solvarix.dress.features.cloth.ui

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so only code in ColorOption.kt can create or read these options.
 */
private data class ColorOption(
    val name: String,
    val color: Color,
    val value: Long
)
