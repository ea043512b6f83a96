/*
 * Draws one primary-category chip for a lazy list item, marking it selected when its id equals the
 * selected primary category id.
 */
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
	operator fun LazyItemScope.invoke(index: Int) {
		// Requires a non-null entry at index; a null one throws here.
		val category: ClothCategory = items[index]!!
		val isSelected = selectedPrimaryCategory == category.id
		val onClick = remember(onPrimaryCategorySelect, category) {
			CategorySelectAction(onPrimaryCategorySelect, category)
		}
		PrimaryCategoryChip(category, isSelected, onClick)
	}
}
