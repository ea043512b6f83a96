package org.solvarix.dress.features.cloth.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Body of the back-button slot for the confirm screen; the click is forwarded unchanged to the
 * caller's handler.
 */
internal class AddClothConfirmBackButtonContent(
	private val onBackClick: () -> Unit
) : Function2<Composer?, Int, Unit> {
	@Composable
	override fun invoke(p0: Composer?, p1: Int) {
		// When the lowest two flag bits equal 2 and the composer is skipping, nothing changed, so
		// the whole group is skipped.
		if ((p1 and 0x3) == 2 && p0!!.skipping) {
			p0.skipToGroupEnd()
		} else {
			if (isTraceInProgress()) {
				traceEventStart(
					2097101059,
					p1,
					-1,
					"org.solvarix.dress.features.cloth.ui.AddClothConfirmScreen.<anonymous>.<anonymous> (AddClothConfirmScreen.kt:100)"
				)
			}
			// The icon content is a shared singleton lambda, so it is not recreated on each
			// recomposition.
			IconButton(
				onClick = onBackClick,
				content = `ComposableSingletons$AddClothConfirmScreenKt`.`lambda-2`
			)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		}
	}
}
