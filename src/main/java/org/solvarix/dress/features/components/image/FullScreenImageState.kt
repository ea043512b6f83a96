/*
 * Compose-observable state for a full-screen image viewer: show and showSingle set the URL list
 * and start index before making it visible, and dismiss hides it and clears both.
 */
package org.solvarix.dress.features.components.image

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 全屏图片查看状态
 */
class FullScreenImageState {
    var isVisible by mutableStateOf(false)

    var imageUrls by mutableStateOf<List<String>>(emptyList())

    var initialIndex by mutableStateOf(0)

    fun show(images: List<String>, index: Int = 0) {
        imageUrls = images
        initialIndex = index
        isVisible = true
    }

    fun showSingle(imageUrl: String) {
        imageUrls = listOf(imageUrl)
        initialIndex = 0
        isVisible = true
    }

    /**
     * The list and index are reset here as well, not just hidden, so a later show or showSingle
     * never sees images from an earlier call.
     */
    fun dismiss() {
        isVisible = false
        imageUrls = emptyList()
        initialIndex = 0
    }
}
