package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.components.image.ImagePickerState

/**
 * Builds the camera and gallery click handlers for ImageUploadSection. Each one either launches
 * the picker or, without permission, sets the matching dialog flag to true.
 */
internal class ImageUploadContent(
    private val selectedImage: ImageBitmap?,
    private val uploadedImageUrls: List<String>,
    private val imagePicker: ImagePickerState,
    private val onRemoveImage: () -> Unit,
    private val showCameraPermissionDialog: MutableState<Boolean>,
    private val showStoragePermissionDialog: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Keyed on the picker instance, so a new ImagePickerState instance rebuilds the handler
        // even if it is equal to the old one.
        val onCameraClick = remember(imagePicker) {
            // Opens the camera, or asks for the permission first.
            {
                if (imagePicker.hasCameraPermission()) {
                    imagePicker.launchCamera()
                } else {
                    showCameraPermissionDialog.value = true
                }
            }
        }
        // Same rule as the camera handler; the gallery lambda captures the same picker and is
        // rebuilt under the same condition.
        val onGalleryClick = remember(imagePicker) {
            // Opens the gallery, or asks for the permission first.
            {
                if (imagePicker.hasStoragePermission()) {
                    imagePicker.launchGallery()
                } else {
                    showStoragePermissionDialog.value = true
                }
            }
        }
        // The permission dialogs are only flagged here; whatever reads
        // showCameraPermissionDialog and showStoragePermissionDialog decides what to show.
        ImageUploadSection(selectedImage, uploadedImageUrls, onCameraClick, onGalleryClick, onRemoveImage)
    }
}
