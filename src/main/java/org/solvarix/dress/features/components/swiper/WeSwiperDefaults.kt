/*
 * Draws a swiper page indicator: a faint track 16 dp wide per page, with a darker 16 dp segment
 * that slides to the selected page. The segment's offset is animated, so changing selectedIndex
 * moves it smoothly instead of jumping.
 */
package org.solvarix.dress.features.components.swiper

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.primary

object WeSwiperDefaults {
    @Composable
    fun Indicator(count: Int, selectedIndex: Int, modifier: Modifier = Modifier) {
        // Track width scales with count, so count 4 gives a 64 dp track; clipping keeps the
        // sliding segment inside its rounded bounds.
        Row(
            modifier = modifier
                .width((count * 16).dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(primary.copy(alpha = 0.2f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Target offset is selectedIndex times 16 dp, so index 2 slides the segment to 32 dp.
            // selectedIndex is expected within 0 until count, since larger values push the segment
            // past the clipped track.
            val animatedOffset by animateDpAsState(
                targetValue = (selectedIndex * 16).dp,
                label = "OffsetAnimation"
            )
            // Drawn at 60% alpha over the 20% track so the selected page stands out.
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .height(3.dp)
                    .offset(x = animatedOffset)
                    .clip(RoundedCornerShape(2.dp))
                    .background(primary.copy(alpha = 0.6f))
            )
        }
    }
}
