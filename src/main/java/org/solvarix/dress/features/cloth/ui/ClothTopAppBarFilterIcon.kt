/*
 * Draws the filter-list icon for the top app bar. Its tint depends only on filterActiveCount, so a
 * count of 0 or a negative value uses the theme's onSurface colour.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.primary

internal class ClothTopAppBarFilterIcon(
    val filterActiveCount: Int
) {
    @Composable
    operator fun invoke() {
        // 有激活的筛选条件时用主色高亮图标
        val tint = if (filterActiveCount > 0) primary else MaterialTheme.colorScheme.onSurface
        Icon(Icons.Default.FilterList, contentDescription = "筛选", tint = tint)
    }
}
