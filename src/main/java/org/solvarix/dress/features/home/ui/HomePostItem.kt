package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.components.goods.PostGridItem
import org.solvarix.dress.features.model.post.Post

/**
 * Per-index grid item; index must be within posts, since posts[index] is read directly.
 */
private class HomePostItem(
    private val posts: List<Post>,
    private val onPostClick: (Long) -> Unit,
) : Function4<LazyStaggeredGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyStaggeredGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // dirty starts from the caller's mask and gains a bit for whether index changed.
        var dirty = changed
        // Bits 16 and 32 are the index slot; zero there means the caller gave no stability info,
        // so the composer is asked.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Skips only if index is unchanged (bit 128 clear) and the item scope is unchanged (bit 1
        // clear).
        if ((dirty and 145) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    43833421,
                    dirty,
                    -1,
                    "org.solvarix.dress.features.home.ui.HomeContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:245)",
                )
            }

            // The click reads posts[index] again when tapped, so it uses the id at that index at
            // that moment.
            PostGridItem(
                post = posts[index],
                onPostClick = {
                    onPostClick(posts[index].id)
                },
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
