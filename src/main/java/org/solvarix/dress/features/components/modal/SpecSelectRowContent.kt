/*
 * Draws the header row of the spec picker: a titled divider followed by a tappable icon that
 * reports the opposite of the current view mode to the caller. The class holds no state, so the
 * caller owns isGridMode and must build it again with the new value before the icon changes.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_menu
import quarito.composeapp.generated.resources.ic_menu_list
import org.solvarix.dress.features.components.title.TitleWithLine
import org.solvarix.dress.features.designSystem.theme.CommonIcon

class SpecSelectRowContent(private val isGridMode: Boolean,
                           private val onViewModeChanged: (Boolean) -> Unit) {
  @Composable
  operator fun RowScope.invoke() {
    TitleWithLine("规格分类")
    // Grid mode shows ic_menu_list and list mode shows ic_menu; only isGridMode decides which.
    val resource = if (isGridMode) Res.drawable.ic_menu_list else Res.drawable.ic_menu
    // Clicking the icon toggles between grid and list view
    CommonIcon(resource = resource,
      tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
      modifier = Modifier.clickable(onClick = { onViewModeChanged(!isGridMode) }))
  }

}
