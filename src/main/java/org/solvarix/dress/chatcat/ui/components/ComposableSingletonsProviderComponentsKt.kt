package org.solvarix.dress.chatcat.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances, keyed for stable recomposition.
internal object ComposableSingletonsProviderComponentsKt {
    /**
     * The integer is the group key the runtime uses to match this lambda across recompositions.
     * Each key here must stay unique and unchanged. The false flag means the lambda is not
     * tracked: with no captured values to update, one shared instance serves every call site.
     */
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = composableLambdaInstance(
        1590644025,
        false,
        ComposableSingletonsProviderComponents1
    ) as @Composable RowScope.() -> Unit
    /**
     * The cast gives a RowScope receiver, so this can only be called inside a Row-style slot.
     */
    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -1198110648,
        false,
        ComposableSingletonsProviderComponents2
    ) as @Composable RowScope.() -> Unit
    /**
     * Takes no receiver, so any plain composable slot can use it.
     */
    @JvmField
    var lambda_3: @Composable () -> Unit = composableLambdaInstance(
        -2038145442,
        false,
        ComposableSingletonsProviderComponents3
    ) as @Composable () -> Unit
    @JvmField
    var lambda_4: @Composable () -> Unit = composableLambdaInstance(
        -291053355,
        false,
        ComposableSingletonsProviderComponents4
    ) as @Composable () -> Unit
    @JvmField
    var lambda_5: @Composable () -> Unit = composableLambdaInstance(
        357174102,
        false,
        ComposableSingletonsProviderComponents5
    ) as @Composable () -> Unit
}
