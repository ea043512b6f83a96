/*
 * Design preview that renders App; the file's JVM class is MainActivityKt.
 */
@file:JvmName("MainActivityKt")

package org.solvarix.dress

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
