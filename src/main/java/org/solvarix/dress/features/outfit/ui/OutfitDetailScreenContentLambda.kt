package org.solvarix.dress.features.outfit.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * Captures every argument of one content call so it can be replayed later as a (Composer, Int)
 * function. The changed and default bit masks are stored unchanged and passed back, so they
 * describe the original call.
 */
class OutfitDetailScreenContentLambda(val `$state`: OutfitDetailUiState, val `$isTagManagementEnabled`: Boolean, val `$isFabMenuExpanded`: Boolean, val `$onUpdateFabMenuExpanded`: () -> Unit, val `$onShowAddImage`: () -> Unit, val `$onShowAddVideo`: () -> Unit, val `$onPickImages`: () -> Unit, val `$onTakePhoto`: () -> Unit, val `$onAddLink`: () -> Unit, val `$onShowAddTag`: (OutfitEntity?, OutfitEntity?, Int?, Int?, Float?) -> Unit, val `$onImageSelected`: (Int) -> Unit, val `$onEdit`: () -> Unit, val `$onDelete`: () -> Unit, val `$onEditOutfit`: (OutfitItemWithDetails) -> Unit, val `$$changed`: Int, val `$$changed1`: Int, val `$$default`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Forwards all captured values in their original order, followed by the composer and the
        // int received here. Reordering would send callbacks and masks into the wrong parameters.
        invokeOutfitDetailContent(`$state`, `$isTagManagementEnabled`, `$isFabMenuExpanded`, `$onUpdateFabMenuExpanded`, `$onShowAddImage`, `$onShowAddVideo`, `$onPickImages`, `$onTakePhoto`, `$onAddLink`, `$onShowAddTag`, `$onImageSelected`, `$onEdit`, `$onDelete`, `$onEditOutfit`, `$$changed`, `$$changed1`, `$$default`, p0, p1)

    }
}
