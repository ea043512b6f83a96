/*
 * Holds the cloth detail screen's state as one immutable value: load progress, error text, the
 * loaded detail, notes, and the visibility flags and settings of its category, color, option,
 * input and more dialogs.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin needs every property type to be serializable, including
 * ClothDetailVo, ClothCategory and CommonOption. The defaults describe an empty screen with no
 * dialogs open.
 */
@Serializable
data class ClothDetailUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val clothDetail: ClothDetailVo? = null,
    val notes: String = "",
    val isCreatingOutfit: Boolean = false,

    // Category dialog
    val showCategoryDialog: Boolean = false,
    val availableCategories: List<ClothCategory> = emptyList(),

    // Color dialog
    val showColorDialog: Boolean = false,

    // Common option dialog (single/multi select)
    val showCommonOptionDialog: Boolean = false,
    val commonDialogTitle: String = "",
    val commonDialogOptions: List<CommonOption> = emptyList(),
    val commonDialogIsMulti: Boolean = false,
    val commonSelectedIds: Set<Long> = emptySet(),
    val commonDialogTarget: String = "",

    // Input dialog
    val showInputDialog: Boolean = false,
    val inputDialogTitle: String = "",
    val inputDialogType: String = "text",
    val inputDialogTarget: String = "",
    val inputDialogInitialValue: String = "",
    val inputDialogMaxLength: Int = 200,

    // More dialog
    val showMoreDialog: Boolean = false,
)
