package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Row content for one category in a lazy list; it reads the shared selected id to mark the current
 * row.
 */
class CategoryItemsContent(
    private val items: List<ClothCategory>,
    private val selectedCategoryIdDelegate: MutableState<Long>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Bits 1-2 hold the scope's change state; 4 means changed, 2 means unchanged, 0 means not
        // yet known.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Bits 4-5 hold the same state for index: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip recomposition when neither the scope nor the index changed
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            val category = items[index]
            composer.startReplaceGroup(1967591587)
            // Reading the state here makes this row recompose whenever the selected id changes.
            val isSelected = category.id == selectedCategoryIdDelegate.value
            composer.startReplaceGroup(-213618507)
            val changedInstance = composer.changedInstance(category)
            var onClick = composer.rememberedValue()
            // The click handler is rebuilt only when the category instance changes, so the same
            // category keeps one handler across recompositions.
            if (changedInstance || onClick == Composer.Empty) {
                onClick = ClothCategorySelectAction(category, selectedCategoryIdDelegate)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            CategoryItem(category, isSelected, onClick as () -> Unit, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the previous output of this row in place.
            composer.skipToGroupEnd()
        }
    }
}
