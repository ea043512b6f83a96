package org.solvarix.dress.chatcat.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// The provider page's icons, shared composable lambda instances.
internal object ProviderIcons {
    /**
     * With no captured values to update, one shared instance serves every call site.
     */
    val addIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
    }
    /**
     * The type gives a RowScope receiver, so this can only be called inside a Row-style slot.
     */
    val checkIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Check, contentDescription = null)
    }
    /**
     * Takes no receiver, so any plain composable slot can use it.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = "删除")
    }
    /**
     * Unlike the add and check icons, this one sets a content description, so screen readers
     * announce it. The label is fixed Chinese text and does not come from the language manager.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = "编辑")
    }
    /**
     * Marks the provider in use. Like the edit icon, it carries a fixed Chinese description that
     * screen readers read out.
     */
    val activeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.CheckCircle, contentDescription = "使用中")
    }
}
