package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class CategoryChipContent(
	private val items: List<ClothCategory?>,
	private val selectedPrimaryCategory: Long?,
	private val onPrimaryCategorySelect: (Long) -> Unit
)  : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	override fun invoke(
		p0: LazyItemScope,
		p1: Int,
		p2: Composer,
		p3: Int,
	) {
		var i2 = p3
		sourceInformation(p2, "C178@8826L22:LazyDsl.kt#428nma")
		// Bits 1 and 2 hold the change state of the item scope; when neither is set the composer
		// is asked directly.
		if ((p3 and 6) == 0) {
			i2 = p3 or (if (p2.changed(p0)) 4 else 2)
		}
		// Bits 16 and 32 hold the change state of the index, filled the same way.
		if ((p3 and 48) == 0) {
			i2 = i2 or if (p2.changed(p1)) 32 else 16
		}
		// Execute unless every tracked input is known unchanged; the mask 147 against 146 checks
		// that.
		if (p2.shouldExecute(i2 and 147 != 146, i2 and 1)) {
			if (isTraceInProgress()) {
				traceEventStart(
					-632812321,
					i2,
					-1,
					"androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
				)
			}
			// Null entries in the list throw here, so callers must pass non-null categories.
			var category: ClothCategory = items.get(p1)!!
			p2.startReplaceGroup(-1336386408)
			var z = selectedPrimaryCategory == category.id
			p2.startReplaceGroup(-2121313756)
			// The click action is rebuilt only when the handler or the category instance changes,
			// keeping a stable lambda for the chip otherwise.
			val z2 = p2.changed(onPrimaryCategorySelect) or p2.changedInstance(category)
			var rememberedValue: Any? = p2.rememberedValue()
			if (z2 || rememberedValue === Composer.Companion.Empty) {
				rememberedValue = CategorySelectAction(onPrimaryCategorySelect, category)
				p2.updateRememberedValue(rememberedValue)
			}
			val function = rememberedValue as () -> Unit
			p2.endReplaceGroup()
			// A chip is selected only when its id equals the selected primary category; a null
			// selection selects none.
			PrimaryCategoryChip(category, z, function, p2, 0)
			p2.endReplaceGroup()
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			p2.skipToGroupEnd()
		}
	}
}
