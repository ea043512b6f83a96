package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post

/**
 * Captures the list, home data and click handlers needed to build the grid's items.
 */
internal class HomeScreenLambda15(
    private val list: List<Post>,
    private val home: Home?,
    private val onCategoryClick: (Int) -> Unit,
    private val onPostClick: (Long) -> Unit,
    private val onWeatherClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
) : Function1<LazyStaggeredGridScope, Unit> {
    /**
     * Runs with the grid scope as receiver, so items are declared against that scope.
     */
    override fun invoke(scope: LazyStaggeredGridScope) = homeScreenLambda15(list, home, onCategoryClick, onPostClick, onWeatherClick, onLinkClick, scope)
}
