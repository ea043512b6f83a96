/*
 * Loading indicators. PageLoading centres a ring over the whole page. LoadMore draws a paged
 * list's footer from LoadMoreState, the state BaseNetWorkListViewModel keeps.
 */
package org.solvarix.dress.features.components.loading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.state.LoadMoreState

/**
 * A progress ring in the middle of the page.
 */
@Composable
fun PageLoading(modifier: Modifier = Modifier) {
    // Fills the space it is given and centres one primary-coloured ring.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = primary)
    }
}

/**
 * The footer of a paged list: what happens with the next page. In the error state, [onClick]
 * retries.
 */
@Composable
fun LoadMore(state: LoadMoreState, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // The footer is clickable only in the Error state with a handler; in other states taps do
    // nothing, even when onClick is given.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (state == LoadMoreState.Error && onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            // A small 20 dp ring with a 2 dp stroke fits the footer row.
            LoadMoreState.Loading -> CircularProgressIndicator(Modifier.size(20.dp), color = primary, strokeWidth = 2.dp)
            LoadMoreState.PullToLoad -> AppText("上拉加载更多", type = TextType.TERTIARY)
            LoadMoreState.Success -> AppText("加载完成", type = TextType.TERTIARY)
            // The retry hint shows only when a handler exists, so the text never offers a retry
            // that can't happen.
            LoadMoreState.Error -> AppText(if (onClick != null) "加载失败，点击重试" else "加载失败", type = TextType.TERTIARY)
            LoadMoreState.NoMore -> AppText("没有更多了", type = TextType.TERTIARY)
        }
    }
}
