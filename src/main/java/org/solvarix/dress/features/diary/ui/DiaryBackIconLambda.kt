/*
 * Wraps a back callback so a top bar can call this object as its navigation icon slot, which
 * renders an icon button that calls the callback on click.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** 顶部栏返回按钮 */
internal class DiaryBackIconLambda(
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onBack, content = diaryBackIconContent)
    }
}
