package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -787973791, i, -1,
                    "org.solvarix.dress.features.feedback.ui.FeedbackSubmitContentView.<anonymous>.<anonymous> (FeedbackSubmitScreen.kt:315)"
                )
            }
            // Each handler lives in its own replace group, so the two remembered slots are kept
            // apart and read in a fixed order.
            composer.startReplaceGroup(1866867633)
            // changedInstance compares by identity, so a new ImagePickerState instance rebuilds
            // the handler even if it is equal to the old one.
            val cameraPickerChanged = composer.changedInstance(this.imagePicker)
            var rememberedValue = composer.rememberedValue()
            if (cameraPickerChanged || rememberedValue == Composer.Empty) {
                // Opens the camera, or asks for the permission first.
                rememberedValue = {
                    if (imagePicker.hasCameraPermission()) {
                        imagePicker.launchCamera()
                    } else {
                        showCameraPermissionDialog.value = true
                    }
                }
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onCameraClick = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1866877940)
            // Same rule as the camera handler; the gallery lambda captures the same picker and is
            // rebuilt under the same condition.
            val galleryPickerChanged = composer.changedInstance(this.imagePicker)
            var rememberedValue2 = composer.rememberedValue()
            if (galleryPickerChanged || rememberedValue2 == Composer.Empty) {
                // Opens the gallery, or asks for the permission first.
                rememberedValue2 = {
                    if (imagePicker.hasStoragePermission()) {
                        imagePicker.launchGallery()
                    } else {
                        showStoragePermissionDialog.value = true
                    }
                }
                composer.updateRememberedValue(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val onGalleryClick = rememberedValue2 as () -> Unit
            composer.endReplaceGroup()
            // The permission dialogs are only flagged here; whatever reads
            // showCameraPermissionDialog and showStoragePermissionDialog decides what to show.
            ImageUploadSection(
                this.selectedImage,
                this.uploadedImageUrls,
                onCameraClick,
                onGalleryClick,
                this.onRemoveImage,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
