/*
 * Draws a horizontal stepper: a decrement button, the current number and an increment button. It
 * holds no state. The caller owns quantity and must pass the value from onQuantityChanged back in,
 * or the number shown never changes. Each button is enabled, and its callback fires, only while
 * the next value stays inside minValue..maxValue.
 */
package org.solvarix.dress.features.components.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_add
import quarito.composeapp.generated.resources.ic_reduce

import org.solvarix.dress.features.designSystem.component.WrapRow
import org.solvarix.dress.features.designSystem.theme.CommonIcon
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium

/**
 * buttonSize and quantityWidth are plain Ints read as dp. A quantity already outside
 * minValue..maxValue is shown as it is and is not clamped.
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE,
    onQuantityChanged: (Int) -> Unit,
    buttonSize: Int = 24,
    quantityWidth: Int = 24
) {
    WrapRow {
        Box(
            modifier = Modifier
                .size(buttonSize.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                .clickable(enabled = quantity > minValue) {
                    // This is the same test as the enabled flag. With quantity 1 and minValue 1
                    // the button is disabled and nothing fires. With quantity 3 it emits 2.
                    if (quantity > minValue) {
                        onQuantityChanged(quantity - 1)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            CommonIcon(
                Res.drawable.ic_reduce,
                size = 16.dp,
                tint = MaterialTheme.colorScheme.onSurface.copy(
                    alpha = if (quantity > minValue) 0.6f else 0.3f
                )
            )
        }

        Text(
            text = quantity.toString(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = spacePaddingMedium)
                .widthIn(min = quantityWidth.dp)
        )

        Box(
            modifier = Modifier
                .size(buttonSize.dp)
                .clip(CircleShape)
                .background(primary, CircleShape)
                .clickable(enabled = quantity < maxValue) {
                    // Here quantity < maxValue ≤ Int.MAX_VALUE, so quantity + 1 cannot overflow,
                    // even with the default maxValue.
                    if (quantity < maxValue) {
                        onQuantityChanged(quantity + 1)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            CommonIcon(
                Res.drawable.ic_add,
                size = 16.dp,
                tint = Color.White
            )
        }
    }
}
