package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Maps a grid index to the span of the color at that position. */
class ColorItemSpan(
    private val span: (LazyGridItemSpanScope, ColorOption) -> GridItemSpan,
    private val items: List<ColorOption>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The grid scope is passed through unchanged so the span callback can read it; the index must
     * be valid for items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(scope, items[index])
}
