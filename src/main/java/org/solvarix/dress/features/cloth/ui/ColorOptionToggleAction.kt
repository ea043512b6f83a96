/*
 * Click action that toggles one color in the shared selected-color set: it removes the color when
 * selected, and otherwise adds it only if fewer than three are chosen.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.MutableState

internal class ColorOptionToggleAction(
    private val isSelected: Boolean,
    private val option: ColorOption,
    private val selectedColorIds: MutableState<Set<Long>>,
) : Function0<Unit> {
    override fun invoke() {
        val current = selectedColorIds.value
        val next =
            when {
                isSelected ->
                    current - option.value
                // With {1, 2, 3} selected, tapping an unselected color leaves the set unchanged.
                current.size >= 3 ->
                    current
                else ->
                    current + option.value
            }
        selectedColorIds.value = next.toMutableSet()
    }
}
