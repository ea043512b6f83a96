/*
 * Shows one outfit loaded by id and routes its edits back to OutfitDetailViewModel.
 * OutfitDetailRoute starts the load, collects the view model's state and flag flows, and passes
 * click handlers down to the content. The occasion and season rows open a shared option dialog
 * driven by the UI state, while the delete dialog and upload sheet each follow their own flag. A
 * picked photo goes from the image picker to onImageSelected. OutfitDetailContent draws the image,
 * the two rows and up to three outfit photos.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.cloth.model.Season
import org.solvarix.dress.features.cloth.ui.labels
import org.solvarix.dress.features.cloth.ui.CommonOptionDialog
import org.solvarix.dress.features.components.dialog.MsgConfirmDialog
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.modal.ImageUploadBottomSheet
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge
import org.solvarix.dress.features.outfit.model.OutfitOccasion
import org.solvarix.dress.features.outfit.viewmodel.OutfitDetailViewModel

/**
 * 搭配详情：搭配图、场合与季节、穿搭照（最多 3 张），右上角删除
 */
@Composable
fun OutfitDetailRoute(
    outfitId: Long,
    viewModel: OutfitDetailViewModel = koinViewModel(),
) {
    // Keyed on outfitId, so the load runs when the screen first composes and again only if a
    // different id arrives, not on every recomposition.
    LaunchedEffect(outfitId) { viewModel.loadOutfitDetail(outfitId) }
    val state by viewModel.uiState.collectAsState()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()
    val showUploadSheet by viewModel.showImageUploadBottomSheet.collectAsState()
    val isUploading by viewModel.isUploading.collectAsState()
    // Only the first returned image is forwarded, so a multi-image result still adds one photo;
    // picker errors are only printed.
    val imagePicker = rememberImagePicker(
        onImagesSelected = { images -> images.firstOrNull()?.let(viewModel::onImageSelected) },
        onError = { error -> println("图片选择错误: $error") },
    )

    // The scaffold's loading indicator follows isUploading only, not the detail load.
    AppScaffold(
        title = "搭配详情",
        onBack = { viewModel.navigateBack() },
        isLoading = isUploading,
        actions = { TextButton(onClick = viewModel::showDeleteConfirmDialog) { Text("删除") } },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The call returns a composable function that the trailing () invokes at once. Both
            // handlers read state when clicked. Occasion opens a single-choice dialog preselected
            // with the current id, or with nothing when the outfit or its id is null. Season opens
            // a multi-choice dialog preselected with the season ids as a set, so [1, 1, 3] becomes
            // {1, 3}.
            OutfitDetailScreenContentLambda(
                state = state,
                onOccasionClick = {
                    viewModel.openCommonOptionDialog(
                        "场合", OutfitOccasion.toCommonOptions(), false, "occasionId", setOfNotNull(state.outfit?.occasionId)
                    )
                },
                onSeasonClick = {
                    viewModel.openCommonOptionDialog(
                        "季节", Season.toCommonOptions(), true, "season", state.outfit?.seasonIds.orEmpty().toSet()
                    )
                },
                onAddPhoto = viewModel::showImageUploadBottomSheet,
                onDeletePhoto = viewModel::deleteOutfitPhoto,
            )()
        }
    }

    // The option dialog shows only while the UI state says so and takes its title, options, multi
    // flag, preselection and target key from that state; confirm and dismiss hand control back to
    // the view model.
    if (state.showCommonDialog) {
        CommonOptionDialog(
            state.commonDialogTitle, state.commonDialogOptions, state.commonDialogMulti, state.commonDialogPreselectedIds,
            key = state.commonDialogTarget,
            onConfirm = viewModel::confirmCommonOptionDialog,
            onDismiss = viewModel::closeCommonOptionDialog,
            // The occasion is read from the first pick, so one is needed.
            requireSelection = true,
        )
    }
    // Cancel and close both just hide the dialog; only submit calls deleteOutfit.
    if (showDeleteDialog) {
        MsgConfirmDialog(
            title = "删除搭配",
            content = "确定删除这套搭配吗？",
            onCancel = viewModel::hideDeleteDialog,
            onClose = viewModel::hideDeleteDialog,
            onSubmit = viewModel::deleteOutfit,
        )
    }
    // The sheet is always composed and shown through showBottomSheet; each choice hides it before
    // launching the camera or a one-image gallery pick.
    ImageUploadBottomSheet(
        showBottomSheet = showUploadSheet,
        title = "上传穿搭照",
        onTakePhoto = {
            viewModel.hideImageUploadBottomSheet()
            imagePicker.launchCamera()
        },
        onPickGallery = {
            viewModel.hideImageUploadBottomSheet()
            imagePicker.launchGallery(1)
        },
        onDismiss = viewModel::hideImageUploadBottomSheet,
    )
}

/**
 * 详情内容：搭配图，场合与季节（点击修改），穿搭照列表
 */
@Composable
internal fun OutfitDetailContent(
    state: OutfitDetailUiState,
    onOccasionClick: () -> Unit,
    onSeasonClick: () -> Unit,
    onAddPhoto: () -> Unit,
    onDeletePhoto: (Int) -> Unit,
) {
    // Nothing is drawn until the outfit has loaded; a null outfit returns early.
    val outfit = state.outfit ?: return
    Column(
        modifier = Modifier.padding(horizontal = spaceHorizontalLarge).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        NetWorkImage(model = outfit.imgUrl, modifier = Modifier.fillMaxWidth().height(360.dp), scale = ContentScale.Fit)
        Card {
            // When fromId returns null the row shows an empty label.
            AppListItem(title = "场合", trailingText = OutfitOccasion.fromId(outfit.occasionId)?.label.orEmpty(), onClick = onOccasionClick)
            AppListItem(title = "季节", trailingText = labels(Season.toCommonOptions(), outfit.seasonIds), onClick = onSeasonClick)
        }
        // The count is shown against a fixed cap of 3, so two photos read 2/3; a null list counts
        // as 0.
        Text("穿搭照（${outfit.outfitPhotos.orEmpty().size}/3）")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            outfit.outfitPhotos.orEmpty().forEachIndexed { index, photo ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    NetWorkImage(model = photo.url, modifier = Modifier.size(96.dp))
                    // The index is the photo's position in the shown list, and that is what
                    // onDeletePhoto receives.
                    TextButton(onClick = { onDeletePhoto(index) }) { Text("删除") }
                }
            }
            // The add tile shows for 0, 1 or 2 photos and disappears at 3, which keeps the cap in
            // the UI.
            if (outfit.outfitPhotos.orEmpty().size < 3) {
                OutlinedButton(onClick = onAddPhoto, modifier = Modifier.size(96.dp)) { Text("添加") }
            }
        }
    }
}
