package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Box content that lays out the cloth index as a LazyColumn. The recent section is left out while
 * filters are active.
 */
internal class ClothIndexPullToRefreshContent(
    val hasActiveFilters: Boolean,
    val uiState: ClothIndexUiState,
    val onViewAllClick: (String) -> Unit,
    val onClothItemClick: (ClothItem) -> Unit
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // Bits 0x11 equal to 16 mean no input changed. If the composer allows skipping, the
        // earlier output is kept.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2062888152,
                    changed,
                    -1,
                    "org.solvarix.dress.features.cloth.ui.ClothIndexScreen.<anonymous>.<anonymous>.<anonymous> (ClothIndexScreen.kt:217)"
                )
            }
            // Fills the box with 16dp side padding. The list places its sections 24dp apart.
            val modifier: Modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)
            val arrangement: Arrangement.Vertical = Arrangement.spacedBy(24.dp)
            composer.startReplaceGroup(1930028660)
            // The list builder is rebuilt only when the filter flag, the state or a callback
            // changed. Otherwise the remembered lambda is reused, so LazyColumn gets the same
            // instance.
            val invalid = composer.changed(hasActiveFilters) or composer.changedInstance(uiState) or
                composer.changed(onViewAllClick) or composer.changed(onClothItemClick)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = { lazyListScope: LazyListScope ->
                    if (!hasActiveFilters) {
                        lazyListScope.item(
                            content = composableLambdaInstance(-1332434952, true) { _: LazyItemScope, itemComposer: Composer, itemChanged: Int ->
                                if ((itemChanged and 0x11) == 16 && itemComposer.skipping) {
                                    itemComposer.skipToGroupEnd()
                                } else {
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            -1332434952,
                                            itemChanged,
                                            -1,
                                            "org.solvarix.dress.features.cloth.ui.ClothIndexScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClothIndexScreen.kt:226)"
                                        )
                                    }
                                    Spacer(Modifier.height(8.dp), itemComposer, 6)
                                    val recentClothes: List<ClothItem> = uiState.recentClothes
                                    itemComposer.startReplaceGroup(-654810679)
                                    // The view-all callback is remembered against onViewAllClick,
                                    // so RecentSection gets a stable lambda until that callback
                                    // changes.
                                    val clickChanged = itemComposer.changed(onViewAllClick)
                                    var viewAll = itemComposer.rememberedValue()
                                    if (clickChanged || viewAll === Composer.Empty) {
                                        // "recent_added" is the section key handed to
                                        // onViewAllClick for this section.
                                        viewAll = { onViewAllClick("recent_added") }
                                        itemComposer.updateRememberedValue(viewAll)
                                    }
                                    val onRecentViewAll = viewAll as () -> Unit
                                    itemComposer.endReplaceGroup()
                                    RecentSection(
                                        "最近添加",
                                        recentClothes,
                                        onRecentViewAll,
                                        onClothItemClick,
                                        itemComposer,
                                        6
                                    )
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                }
                            } as @Composable LazyItemScope.() -> Unit
                        )
                    }
                    lazyListScope.item(
                        content = composableLambdaInstance(-1797422349, true) { _: LazyItemScope, itemComposer: Composer, itemChanged: Int ->
                            if ((itemChanged and 0x11) == 16 && itemComposer.skipping) {
                                itemComposer.skipToGroupEnd()
                            } else {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        -1797422349,
                                        itemChanged,
                                        -1,
                                        "org.solvarix.dress.features.cloth.ui.ClothIndexScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClothIndexScreen.kt:248)"
                                    )
                                }
                                // All items are listed whether or not filters are active.
                                AllCategoriesSection(uiState.allItems, onClothItemClick, itemComposer, 0)
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            }
                        } as @Composable LazyItemScope.() -> Unit
                    )
                    lazyListScope.item(
                        content = `ComposableSingletons$ClothIndexScreenKt`.INSTANCE.`getLambda_1$composeApp_release`()
                    )
                }
                composer.updateRememberedValue(content)
            }
            val lazyContent = content as (LazyListScope) -> Unit
            composer.endReplaceGroup()
            // The null and false arguments fall back to LazyColumn defaults. Only the modifier,
            // the arrangement and the content are set here.
            LazyColumn(
                modifier,
                null,
                null,
                false,
                arrangement,
                null,
                null,
                false,
                null,
                lazyContent,
                composer,
                24582,
                494
            )
            // Closes the trace section opened above, only when tracing is running.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
