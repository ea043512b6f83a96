/*
 * Rounded-corner shapes of 4, 8 and 16 dp and a circle; the three rounded ones fill the small,
 * medium and large slots of the Material Shapes that AppTheme installs.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapeSmall = RoundedCornerShape(4.dp)
val shapeMedium = RoundedCornerShape(8.dp)
val shapeLarge = RoundedCornerShape(16.dp)
val shapeCircle = CircleShape

/**
 * extraSmall and extraLarge are not set here, so they keep Material 3's defaults.
 */
val AppShapes = Shapes(small = shapeSmall, medium = shapeMedium, large = shapeLarge)
