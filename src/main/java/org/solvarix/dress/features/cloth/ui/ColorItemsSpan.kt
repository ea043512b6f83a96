/*
 * Adapts a per-option span function to the index-based form a lazy grid calls, looking up the
 * option at each index and passing the span scope through.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ColorItemsSpan(
    private val span: (LazyGridItemSpanScope, ColorOption) -> GridItemSpan,
    private val items: List<ColorOption>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
