package org.solvarix.dress.features.cloth.ui

import androidx.compose.ui.graphics.ImageBitmap

/**
 * UI State for Add Cloth Confirmation Screen
 */
data class AddClothConfirmUiState(
   val selectedImage: ImageBitmap? = null,           			// Image to display
   val rotationAngle: Float = 0f,       // Rotation for preview
   val selectedPrimaryCategory: Long? = null,          // Selected parent category
   val selectedSubCategory: Long? = null,           // Selected subcategory
   val categories: List<ClothCategory> = emptyList(),          // All available categories
   val isLoadingCategories: Boolean = false,            // Loading state for categories
   val isLoading: Boolean = false,               // Upload in progress
   val uploadProgress: Float = 0f,              // Upload progress
   val error: String? = null,                 // Error message
   val isUploadSuccess: Boolean = false                // Upload complete
)
