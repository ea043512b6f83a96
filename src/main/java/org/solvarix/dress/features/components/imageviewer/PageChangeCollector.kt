/*
 * Turns the page-index callback into a FlowCollector that passes each emitted index straight to
 * it.
 */
package org.solvarix.dress.features.components.imageviewer

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(
    private val onPageChanged: (Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }
}
