/*
 * Draws one address as a clickable, full-width card. The first line holds the consignee, the phone
 * and a default tag, the region and detail sit below, and an arrow can trail the text.
 */
package org.solvarix.dress.features.components.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.model.address.Address

/** An address: consignee and phone, then region and detail; marked when it is the default. */
@Composable
fun AddressCard(
    address: Address,
    onClick: () -> Unit = {},
    showArrow: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The whole card takes the click; the no-op default suits cards that are only shown.
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text all the width left beside the arrow, so long addresses wrap
            // instead of pushing the arrow out.
            Column(modifier = Modifier.weight(1f)) {
                // Parts are separated by two spaces: consignee A with phone 123, as the default
                // address, gives "A  123  默认".
                Text(
                    "${address.consignee}  ${address.phone}" + if (address.isDefault) "  默认" else "",
                    style = MaterialTheme.typography.titleSmall,
                )
                Text("${address.region} ${address.detail}", style = MaterialTheme.typography.bodyMedium)
            }
            // The arrow has no content description, so screen readers skip it.
            if (showArrow) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}
