/*
 * Fills a lazy staggered grid with four full-width header items, then one item per post. A null
 * home becomes an empty Home, so the weather and banner items still compose. They draw nothing
 * when their data is absent, but each still takes a grid slot. Post items read from the list by
 * index rather than receiving the post itself.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post

/**
 * Builds the grid's items from the list, home data and click handlers: weather, banners,
 * categories, the "猜你喜欢" title, then one item per post.
 */
internal fun LazyStaggeredGridScope.HomeGridItems(
    list: List<Post>,
    home: Home?,
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    val page = home ?: Home()
    item(span = StaggeredGridItemSpan.FullLine) {
        HomeWeatherItem(page, onWeatherClick)
    }

    item(span = StaggeredGridItemSpan.FullLine) {
        HomeBannerItem(page, onLinkClick)
    }

    item(span = StaggeredGridItemSpan.FullLine) {
        HomeCategoriesItem(onCategoryClick)
    }

    item(span = StaggeredGridItemSpan.FullLine) {
        Text(
            modifier = Modifier
                .padding(12.dp, 8.dp)
                .fillMaxWidth(),
            text = "猜你喜欢",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // Posts use the default span, so each takes a single column of the staggered layout. With an
    // empty list, only the four header rows appear.
    items(list.size) { index ->
        HomePostItem(list, onPostClick, index)
    }
}
