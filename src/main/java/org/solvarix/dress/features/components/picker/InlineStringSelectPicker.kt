package org.solvarix.dress.features.components.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.shapeMedium

/**
 * A list of values inside the page; a tap selects one, and the selected value is highlighted. The
 * list first scrolls to the selected value, else to [initialValue].
 */
@Composable
fun InlineStringSelectPicker(
    values: List<String>,
    selectedValue: String?,
    onValueSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    initialValue: String? = null,
) {
    // indexOf gives -1 when the key is null or not in values. Coercing turns that into 0, the top
    // of the list.
    val start = values.indexOf(selectedValue ?: initialValue).coerceAtLeast(0)
    // The list opens two rows above the target so the target isn't pinned to the top edge. For
    // example, start 7 shows index 5 first and start 1 shows index 0. This value is only read when
    // the state is first remembered.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = (start - 2).coerceAtLeast(0))
    // The list is fixed at 240 dp high, and each row has 10 dp of padding above and below, so only
    // a few rows show at once.
    LazyColumn(modifier = modifier.fillMaxWidth().height(240.dp), state = listState) {
        itemsIndexed(values) { _, value ->
            val selected = value == selectedValue
            AppText(
                text = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (selected) Modifier.background(primary.copy(alpha = 0.1f), shapeMedium) else Modifier)
                    .clickable { onValueSelected(value) }
                    .padding(vertical = 10.dp),
                type = if (selected) TextType.LINK else TextType.SECONDARY,
                size = if (selected) TextSize.TITLE_LARGE else TextSize.BODY_LARGE,
                fontWeight = if (selected) FontWeight.Bold else null,
                textAlign = TextAlign.Center,
            )
        }
    }
}
