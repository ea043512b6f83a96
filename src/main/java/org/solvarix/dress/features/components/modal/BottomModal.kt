/*
 * Wraps Material3 ModalBottomSheet so callers drive it with a visible flag, and maps the pickers'
 * other parameter names onto it.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A modal bottom sheet shown while [visible], [height] tall when given. The pickers name the same
 * things differently: [onDismissRequest]/[onDismiss] and [containerColor]/[backgroundColor].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomModal(
    visible: Boolean,
    height: Dp? = null,
    onDismissRequest: () -> Unit = {},
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = true,
    tonalElevation: Dp = 0.dp,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    onDismiss: () -> Unit = onDismissRequest,
    backgroundColor: Color = containerColor,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Returning while hidden takes the sheet, and any sheet state it remembered, out of
    // composition.
    if (!visible) return
    // Only onDismiss and backgroundColor are passed on; they default to onDismissRequest and
    // containerColor, so a caller may set either name. A null sheetState makes a new one, which
    // opens fully expanded when skipPartiallyExpanded is true.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = if (height != null) Modifier.height(height) else Modifier,
        sheetState = sheetState ?: rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
        containerColor = backgroundColor,
        tonalElevation = tonalElevation,
        content = content,
    )
}
