package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.MutableState

/**
 * Class item that performs toggle function in common option
 * Singular operation to be done on toggle
 * @param isMulti indicate multiple or single option data
 * @param isSelected indicate selected or not
 * @param option option item
 * @param selected selected option list
 */
internal class CommonOptionToggle(
    private val isMulti: Boolean,
    private val isSelected: Boolean,
    private val option: CommonOption,
    private val selected: MutableState<Set<Long>>,
) : () -> Unit {

    override fun invoke() {
        // Multi mode flips only this id, e.g. {1,2} tapping 2 gives {1}. Single mode replaces the
        // set with this id, even when already selected.
        val mutableSet: Set<Long> = if (isMulti) {
            if (isSelected) (selected.value - option.id) else (selected.value + option.id)
        } else {
            mutableSetOf(option.id)
        }
        selected.value = mutableSet.toMutableSet()
    }
}
