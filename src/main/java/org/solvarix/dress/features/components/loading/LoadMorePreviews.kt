/*
 * Renders the LoadMore composable in six configurations, stacked top to bottom with 8dp gaps, for
 * previewing. Two stored composable lambdas hold the same stack in the same order and take no
 * parameters or state.
 */
package org.solvarix.dress.features.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.state.LoadMoreState

// Stacks LoadMore in every state, one below the other.
object LoadMorePreviews {
    /**
     * Kept as a lambda value rather than a function, so it is called as allStates() from inside a
     * composable scope.
     */
    internal val allStates: @Composable () -> Unit = {
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            LoadMore(state = LoadMoreState.PullToLoad)
            // Spacers sit only between items, so six items get five 8dp gaps, 40dp of spacing in
            // all.
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Loading)
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Success)
            Spacer(Modifier.height(8.dp))
            // The empty onClick gives this Error row a handler that does nothing, while the next
            // row leaves onClick to LoadMore's default. The two Error rows differ only in that
            // argument.
            LoadMore(state = LoadMoreState.Error, onClick = {})
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Error)
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.NoMore)
        }
    }

    /**
     * Repeats allStates item for item, so edits to one stack need copying to the other to keep them
     * alike.
     */
    internal val allStatesCopy: @Composable () -> Unit = {
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            LoadMore(state = LoadMoreState.PullToLoad)
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Loading)
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Success)
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Error, onClick = {})
            Spacer(Modifier.height(8.dp))
            LoadMore(state = LoadMoreState.Error)
            Spacer(Modifier.height(8.dp))
            // NoMore ends the stack with no trailing spacer, as in allStates.
            LoadMore(state = LoadMoreState.NoMore)
        }
    }
}
