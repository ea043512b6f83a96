/*
 * Draws one option of a lazy list as a rounded, bordered, clickable row showing its label. Which
 * ids are selected lives in a MutableState the caller passes in, so the selection is kept outside
 * the row. Reading that set sets the border colour. A click passes the selection mode, the current
 * flag and the holder to CommonOptionToggle.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

@Composable
internal fun LazyItemScope.CommonOptionItem(
    index: Int, items: List<CommonOption>, isMulti: Boolean, selected: MutableState<Set<Any>>
) {
    // index must be within items, or this lookup throws.
    val option = items[index]
    // Reading selected.value here makes the row recompose whenever the shared set changes.
    val isSelected = selected.value.contains(option.id)

    // The click lambda is remembered with isSelected as a key, so it is rebuilt after each toggle.
    // Because padding comes after clickable, the padded area is also clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isSelected) primary else outlineLight,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = remember(isMulti, isSelected, option) {
                {
                    // CommonOptionToggle gets the selection mode, the state captured at composition
                    // and the shared selected holder, and makes the change there.
                    @Suppress("UNCHECKED_CAST")
                    CommonOptionToggle(isMulti, isSelected, option, selected as MutableState<Set<Long>>)()
                }
            })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With a single child, SpaceBetween keeps the label at the start.
        Text(
            text = option.label, color = textPrimaryLight, fontSize = 14.sp
        )
    }
}
