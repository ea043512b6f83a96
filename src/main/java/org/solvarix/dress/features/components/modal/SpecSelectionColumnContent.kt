/*
 * Shows the spec choices as either a grid or a list, and animates between the two when isGridMode
 * changes. All inputs come in through the constructor, and both layouts get the same specs,
 * selected index, selection callback and cover image, so the selection carries over when the view
 * switches. The class keeps no state of its own, so the caller must pass a new isGridMode for the
 * swap to run.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.GoodsSpec

class SpecSelectionColumnContent(private val isGridMode: Boolean,
                                 private val specs: List<GoodsSpec>,
                                 private val selectedSpecIndex: Int,
                                 private val onSpecSelected: (Int, GoodsSpec) -> Unit,
                                 private val coverImage: String
) {
  @Composable
  operator fun ColumnScope.invoke() {
    // The incoming view fades in from zero alpha while scaling up from 92 percent. The outgoing
    // view fades out and shrinks to 92 percent. Both run for 300 ms with linear easing and no
    // delay, so they overlap for the whole transition.
    AnimatedContent(targetState = isGridMode,
      transitionSpec = {
        (fadeIn(
          animationSpec = tween(
            durationMillis = 300, delayMillis = 0, easing = LinearEasing
          ), initialAlpha = 0.0f
        ) + scaleIn(
          animationSpec = tween(
            durationMillis = 300, delayMillis = 0, easing = LinearEasing
          ), initialScale = 0.92f
        ))
          .togetherWith(
            (fadeOut(
              animationSpec = tween(
                durationMillis = 300, delayMillis = 0, easing = LinearEasing
              ), targetAlpha = 0.0f
            ) + scaleOut(
              animationSpec = tween(
                durationMillis = 300, delayMillis = 0, easing = LinearEasing
              ), targetScale = 0.92f
            ))
          )
      }, label = "规格视图切换动画"
    ) { isGrid ->
      if (isGrid) {
        // The branch tests isGrid, the animated target state, rather than the field, so the
        // content that is leaving keeps drawing its old layout until the transition ends.
        GridSpecSelectionContent(
          specs = specs, selectedSpecIndex = selectedSpecIndex, onSpecSelected = onSpecSelected, coverImage = coverImage
        )
      } else {
        ListSpecSelectionContent(
          specs = specs, selectedSpecIndex = selectedSpecIndex, onSpecSelected = onSpecSelected, coverImage = coverImage
        )
      }
    }
  }

}
