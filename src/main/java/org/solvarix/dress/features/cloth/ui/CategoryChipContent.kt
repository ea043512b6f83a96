package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class CategoryChipContent(
	private val items: List<ClothCategory?>,
	private val selectedPrimaryCategory: Long?,
	private val onPrimaryCategorySelect: (Long) -> Unit
) {
	@Composable
	operator fun LazyItemScope.invoke(p1: Int) {
		// Null entries in the list throw here, so callers must pass non-null categories.
		var category: ClothCategory = items.get(p1)!!
		var z = selectedPrimaryCategory == category.id
		// The click action is rebuilt only when the handler or the category instance changes,
		// keeping a stable lambda for the chip otherwise.
		val function = remember(onPrimaryCategorySelect, category) {
			CategorySelectAction(onPrimaryCategorySelect, category)
		}
		// A chip is selected only when its id equals the selected primary category; a null
		// selection selects none.
		PrimaryCategoryChip(category, z, function)
	}
}
