/*
 * Draws one cell of a lazy grid of color choices. It looks up the option at the given index and
 * checks whether the option's value is in the shared selection set. It then draws a rounded,
 * bordered column with a swatch and the option's name. A tap goes to a ColorOptionToggleAction
 * built from the same MutableState, so a change to that state recomposes the cells.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.solvarix.dress.features.designSystem.theme.outlineLight
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.textPrimaryLight

/**
 * items must cover every index the grid passes in; selected holds the Long values of the chosen
 * options.
 */
internal class ClothColorGridItem(
    private val items: List<ColorOption>,
    private val selected: MutableState<Set<Long>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        with(scope) {
            // An index outside items throws IndexOutOfBoundsException.
            val option = items[index]
            // Selection is matched by value, so two options with the same value are highlighted
            // together.
            val isSelected = option.value in selected.value
            // Keyed on isSelected and option, so the action is rebuilt when the selection flips
            // rather than keeping the old state.
            val toggle = remember(isSelected, option) {
                ColorOptionToggleAction(isSelected, option, selected)
            }
            // Clipping comes before clickable, so the ripple stays inside the rounded shape;
            // padding comes after, so the padded area is tappable too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = if (isSelected) primary else outlineLight,
                        shape = RoundedCornerShape(10.dp),
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = toggle)
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 24dp swatch keeps its outlineLight border whether or not the cell is
                // selected.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(option.color)
                        .border(1.dp, outlineLight, RoundedCornerShape(6.dp)),
                )
                // Long names are cut to one line.
                Text(
                    text = option.name,
                    fontSize = 12.sp,
                    color = textPrimaryLight,
                    maxLines = 1,
                )
            }
        }
    }
}
