/*
 * Shows an integer price as one row of three text pieces, each drawn by AppText with the same
 * type: a yen sign, the whole number in bold, and a fixed ".00" suffix. The price is never
 * divided, so the cents part is always ".00".
 */
package org.solvarix.dress.features.components.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.AppTheme

/**
 * textSize, not priceSize, sizes the number; priceSize only supplies textSize's default.
 */
@Composable
fun PriceText(
    price: Int,
    modifier: Modifier = Modifier,
    type: TextType = TextType.ERROR,
    priceSize: TextSize = TextSize.DISPLAY_MEDIUM,
    centsSize: TextSize = TextSize.BODY_MEDIUM,
    currencySize: TextSize = TextSize.BODY_MEDIUM,
    textSize: TextSize = priceSize,
) {
    // Each child's alignByBaseline replaces the Bottom alignment, so the three different sizes
    // share one text baseline.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        // Currency Symbol - aligned to baseline
        AppText(
            text = "¥",
            modifier = Modifier
                .alignByBaseline()
                .padding(end = 1.dp),
            type = type,
            textSize = currencySize,
        )

        // Whole Price Number - aligned to baseline
        AppText(
            text = price.toString(),
            modifier = Modifier.alignByBaseline(),
            type = type,
            textSize = textSize,
            fontWeight = FontWeight.Bold
        )

        // Cents/Decimal Part - aligned to baseline
        AppText(
            text = ".00",
            modifier = Modifier.alignByBaseline(),
            type = type,
            textSize = centsSize,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PriceTextPreview() {
    AppTheme {
        // Example: 4999 renders as "¥4999.00", in the ERROR type at DISPLAY_MEDIUM.
        PriceText(4999)
    }
}
