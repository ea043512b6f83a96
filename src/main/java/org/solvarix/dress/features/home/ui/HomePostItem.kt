/*
 * Draws the post at the given index as a grid cell; a click reports that post's id, read from the
 * same list.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.goods.PostGridItem
import org.solvarix.dress.features.model.post.Post

@Composable
internal fun HomePostItem(
    posts: List<Post>,
    onPostClick: (Long) -> Unit,
    index: Int,
) {
    PostGridItem(
        data = posts[index],
        onClick = {
            onPostClick(posts[index].id)
        },
    )
}
