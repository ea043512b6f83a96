/*
 * Places the service category section, passing category clicks straight through, then a medium
 * vertical spacer.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium

@Composable
internal fun HomeCategoriesItem(
    onCategoryClick: (Int) -> Unit,
) {
    ServiceCategoriesSection(onCategoryClick = onCategoryClick)
    SpacerVerticalMedium()
}
