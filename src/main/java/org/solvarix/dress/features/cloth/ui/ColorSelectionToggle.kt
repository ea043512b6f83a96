package org.solvarix.dress.features.cloth.ui

/** Adds the color to the selection, or removes it when it is already selected. */
internal class ColorSelectionToggle(
    private val isSelected: Boolean,
    private val selectedIds: Set<Long>,
    private val option: ColorOption,
    private val onSelectionChange: (Set<Long>) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Sets are immutable here, so a new set is passed on, never the old one changed; for
        // example {1, 2} toggling 2 gives {1}.
        onSelectionChange(
            if (isSelected) selectedIds - option.value else selectedIds + option.value,
        )
    }
}
