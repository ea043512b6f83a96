/*
 * Holds one snapshot of an outfit detail screen: loading flag, optional error, optional outfit,
 * remark text and the settings of one option dialog.
 */
package org.solvarix.dress.features.outfit.ui

import kotlinx.serialization.Serializable
import org.solvarix.dress.features.cloth.ui.CommonOption
import org.solvarix.dress.features.outfit.model.Outfit

/**
 * Every field has a default, so a no-argument instance means not loading, no error, no outfit and
 * no dialog shown.
 */
@Serializable
data class OutfitDetailUiState(
  val isLoading: Boolean = false,
  val error: String? = null,
  val outfit: Outfit? = null,
  val remark: String = "",
  val showCommonDialog: Boolean = false,
  val commonDialogTitle: String = "",
  val commonDialogOptions: List<CommonOption> = emptyList(),
  val commonDialogMulti: Boolean = false,
  val commonDialogPreselectedIds: Set<Long> = emptySet(),
  val commonDialogTarget: String = ""
)
