/*
 * Removes the MeViewModel from the lifecycle owner's observers when the owning Compose disposable
 * effect leaves composition, ending its lifecycle callbacks.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import org.solvarix.dress.features.user.viewmodel.MeViewModel

class MeRouteOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MeViewModel
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(viewModel)
    }

}
