package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Draws the card for one recent item and binds the click callback to that item.
 */
class RecentItemContent(
    internal val items: List<ClothItem>,
    internal val onItemClick: Function1<ClothItem, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // If the caller left the scope bits unset, they are worked out here: 4 means changed, 2
        // means unchanged.
        var dirty: Int = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Index bits work the same way: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Bits 0x93 equal to 146 mean scope and index are both unchanged and nothing forces a
        // redraw, so the body is skipped.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Fails if index is outside items, so the item count given to the list must match
            // items.size.
            val item: ClothItem = items.get(index)
            composer.startReplaceGroup(746361360)
            composer.startReplaceGroup(-1915584046)
            // The click lambda is rebuilt when the callback or the item changes, so a reused slot
            // never reports a click on an earlier item.
            val invalid = composer.changed(onItemClick) or composer.changed(item)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { onItemClick.invoke(item) }
                composer.updateRememberedValue(onClick)
            }
            val onCardClick = onClick as () -> Unit
            composer.endReplaceGroup()
            RecentItemCard(
                item,
                onCardClick,
                composer,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
