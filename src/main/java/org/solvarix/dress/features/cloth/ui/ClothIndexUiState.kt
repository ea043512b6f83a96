/*
 * Immutable, serializable state for the clothing index screen, holding loading flags, login
 * status, item lists, error text, and bottom-sheet state; defaults describe an idle, logged-in,
 * empty screen.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class ClothIndexUiState(
    val isLoading: Boolean = false,
    val isPullToRefreshing: Boolean = false,
    val isLoggedIn: Boolean = true,

    val recentClothes: List<ClothItem> = emptyList(),
    val allItems: List<ClothCategorySection> = emptyList(),
    val categories: List<ClothCategory> = emptyList(),

    val recentWornItems: List<ClothItem> = emptyList(),
    val error: String? = null,

    val showImageUploadBottomSheet: Boolean = false,
    @Polymorphic val selectedImage: ImageBitmap? = null,

    val showFilterBottomSheet: Boolean = false,
    val filterState: ClothFilterState = ClothFilterState()
)
