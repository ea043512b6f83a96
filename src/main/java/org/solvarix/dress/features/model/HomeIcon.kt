/*
 * Pairs an id and title with a Compose vector icon for display.
 */
package org.solvarix.dress.features.model

import androidx.compose.ui.graphics.vector.ImageVector

data class HomeIcon(val id: Int, val title: String, val icon: ImageVector)
