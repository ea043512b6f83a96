/*
 * Builds the feedback submission page. FeedbackSubmitRoute collects the feedback types' load state
 * and the form from FeedbackSubmitViewModel and passes every field and callback to
 * FeedbackSubmitScreen. That screen puts the form body and a submit button inside a scaffold and
 * BaseNetWorkView. FeedbackSubmitScreenBody owns the image picker and two permission-explanation
 * dialogs. A picked image is cached in ImageCacheManager under FEEDBACK_IMAGE_KEY, and only that
 * key reaches the view model.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.dialog.PermissionExplanationDialog
import org.solvarix.dress.features.components.image.ImageCacheManager
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.feedback.viewmodel.FEEDBACK_IMAGE_KEY
import org.solvarix.dress.features.feedback.viewmodel.FeedbackSubmitViewModel
import org.solvarix.dress.features.feedback.viewmodel.MAX_FEEDBACK_IMAGES
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * 提交反馈：选类型，填内容和联系方式，可拍照或从相册附图片
 */
@Composable
fun FeedbackSubmitRoute(viewModel: FeedbackSubmitViewModel = koinViewModel()) {
    // uiState here carries the list of feedback types; the field values live in the separate form
    // flow.
    val types by viewModel.uiState.collectAsState()
    val form by viewModel.form.collectAsState()
    // Arguments are positional, so their order must match FeedbackSubmitScreen's parameters. The
    // remove lambda reads form.imageUrls.lastIndex from this composition, which is -1 when no
    // image is uploaded.
    FeedbackSubmitScreen(
        types, form.type, form.content, form.contact, form.selectedImage, form.imageUrls, form.isUploading, form.isSubmitting,
        { viewModel.navigateBack() }, viewModel::retryRequest, viewModel::selectType, viewModel::updateContent,
        viewModel::updateContact, viewModel::onImageSelected, viewModel::submit, { viewModel.removeImage(form.imageUrls.lastIndex) },
    )
}

/**
 * The page: the feedback types' state, the form, and submit below it.
 */
@Composable
fun FeedbackSubmitScreen(
    uiState: BaseNetWorkUiState<List<DictItem>>,
    selectedType: DictItem?,
    content: String,
    contact: String,
    selectedImage: ImageBitmap?,
    uploadedImageUrls: List<String>,
    isUploading: Boolean,
    isSubmitting: Boolean,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onTypeSelected: (DictItem) -> Unit,
    onContentChange: (String) -> Unit,
    onContactChange: (String) -> Unit,
    onImageSelected: (String) -> Unit,
    onSubmit: () -> Unit,
    onRemoveImage: () -> Unit,
) {
    // The scaffold shows its loading state while either an upload or a submit is running.
    AppScaffold(title = "意见反馈", onBack = onBackClick, isLoading = isUploading || isSubmitting) { padding ->
        BaseNetWorkView(uiState, modifier = Modifier.padding(padding), onRetry = onRetry) { items ->
            Column(
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // items is the loaded type list that BaseNetWorkView hands to its content.
                FeedbackSubmitScreenBody(
                    items, selectedType, content, contact, selectedImage, uploadedImageUrls,
                    onTypeSelected, onContentChange, onContactChange, onImageSelected, onRemoveImage,
                )
                // Disabled only while submitting; during an image upload the button stays enabled.
                Button(onClick = onSubmit, enabled = !isSubmitting, modifier = Modifier.fillMaxWidth()) { Text("提交") }
            }
        }
    }
}

/**
 * The form: type chips, content, contact and pictures. A picked picture is handed on through
 * ImageCacheManager, under the key given to [onImageSelected].
 */
@Composable
fun FeedbackSubmitScreenBody(
    types: List<DictItem>,
    selectedType: DictItem?,
    content: String,
    contact: String,
    selectedImage: ImageBitmap?,
    uploadedImageUrls: List<String>,
    onTypeSelected: (DictItem) -> Unit,
    onContentChange: (String) -> Unit,
    onContactChange: (String) -> Unit,
    onImageSelected: (String) -> Unit,
    onRemoveImage: () -> Unit,
) {
    // The scope is tied to this composable, so a cache coroutine still running when the body
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()
    // Only the first picked image is used. It is cached in a coroutine, and onImageSelected gets
    // the key only after cacheImage returns. Picker errors are only printed to standard output.
    val picker = rememberImagePicker(
        onImagesSelected = { images ->
            images.firstOrNull()?.let { scope.launch { ImageCacheManager.cacheImage(it, FEEDBACK_IMAGE_KEY); onImageSelected(FEEDBACK_IMAGE_KEY) } }
        },
        onError = { println("图片选择错误: $it") },
    )
    // Plain remember, not saveable, so an open dialog closes when the activity is recreated.
    val showCameraDialog = remember { mutableStateOf(false) }
    val showStorageDialog = remember { mutableStateOf(false) }
    // Confirming hides the dialog first and then opens the camera, and dismissing only hides it.
    // The storage dialog below follows the same pattern but opens the gallery with argument 1.
    PermissionExplanationDialog(
        isVisible = showCameraDialog.value, permissionType = "相机权限", customMessage = "方便您拍照上传反馈图片",
        onConfirm = { showCameraDialog.value = false; picker.launchCamera() }, onDismiss = { showCameraDialog.value = false },
    )
    PermissionExplanationDialog(
        isVisible = showStorageDialog.value, permissionType = "存储权限", customMessage = "方便您从相册选择反馈图片",
        onConfirm = { showStorageDialog.value = false; picker.launchGallery(1) }, onDismiss = { showStorageDialog.value = false },
    )
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("反馈类型")
        // Each helper returns a value that with(...) { invoke() } runs inside this Column, in the
        // order written, so this order is the on-screen order.
        with(FeedbackTypeFlowRowContent(types, selectedType, onTypeSelected)) { invoke() }
        with(ContentFieldContent(content, onContentChange)) { invoke() }
        with(ContactFieldContent(contact, onContactChange)) { invoke() }
        // The counter counts only uploaded URLs against MAX_FEEDBACK_IMAGES, not the image being
        // uploaded. Example: two uploaded URLs show 2 over the limit.
        Text("图片（${uploadedImageUrls.size}/$MAX_FEEDBACK_IMAGES）")
        // The picker, the remove callback and both MutableState dialog flags go to
        // ImageUploadContent, which can set those flags to show the dialogs declared above.
        with(ImageUploadContent(selectedImage, uploadedImageUrls, picker, onRemoveImage, showCameraDialog, showStorageDialog)) { invoke() }
    }
}

/**
 * One selectable chip per type; a type with a null name shows an empty label.
 */
@Composable
internal fun FeedbackTypeChip(type: DictItem, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(type.name.orEmpty()) })
}

/**
 * 图片：已上传的（或正在上传的一张），未满时可拍照或从相册选，可移除最后一张
 */
@Composable
internal fun ImageUploadSection(
    selectedImage: ImageBitmap?,
    uploadedImageUrls: List<String>,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onRemoveImage: () -> Unit,
) {
    // Uploaded URLs come first and the picked bitmap last, each at 72 dp.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        uploadedImageUrls.forEach { url -> NetWorkImage(model = url, modifier = Modifier.size(72.dp)) }
        selectedImage?.let { Image(bitmap = it, contentDescription = null, modifier = Modifier.size(72.dp)) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The capture buttons disappear once uploadedImageUrls.size reaches MAX_FEEDBACK_IMAGES;
        // the pending selectedImage does not count toward the limit.
        if (uploadedImageUrls.size < MAX_FEEDBACK_IMAGES) {
            OutlinedButton(onClick = onCameraClick) { Text("拍照") }
            OutlinedButton(onClick = onGalleryClick) { Text("相册") }
        }
        // Shown only when at least one URL is uploaded, and it calls onRemoveImage, which the
        // route wires to remove the last image.
        if (uploadedImageUrls.isNotEmpty()) OutlinedButton(onClick = onRemoveImage) { Text("移除") }
    }
}
