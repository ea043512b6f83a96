/*
 * Renders the try-on screen from AiChangeClothViewModel's state and sends every tap back to it as
 * an event. One image picker serves two uses: choosing the model photo or adding a garment. A
 * remembered flag, set just before each launch, decides which view-model method receives the
 * picked image. The view model uploads the bitmap, and the screen only shows uploaded URLs,
 * generation progress and finally the result image.
 */
package org.solvarix.dress.features.ai.ui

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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.ai.viewmodel.AiChangeClothViewModel
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * AI试衣：选模特（预设或上传照片），从相册添加衣服，生成后显示试衣效果
 */
@Composable
fun AiChangeClothRoute(viewModel: AiChangeClothViewModel = koinViewModel()) {
    // Recomposes on each state change; every flag and list below is read from this one snapshot.
    val state by viewModel.uiState.collectAsState()
    // The same album picker serves the model photo and the clothes; this says which is being picked.
    val pickingModel = remember { mutableStateOf(false) }
    // Only the first selected image is passed on. Picker errors are printed and leave the state
    // unchanged.
    val picker = rememberImagePicker(
        onImagesSelected = { images ->
            images.firstOrNull()?.let { if (pickingModel.value) viewModel.onModelImageSelected(it) else viewModel.onClothImageSelected(it) }
        },
        onError = { println("图片选择错误: $it") },
    )
    // isLoading follows uploads only; generation progress appears in the button text and the bar
    // below instead.
    AppScaffold(title = "AI试衣", onBack = { viewModel.navigateBack() }, isLoading = state.isUploading) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("模特")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip sets the model type. Choosing 我的照片 with no uploaded photo yet also
                // opens the picker in model mode. Once a photo exists, choosing that chip again
                // reuses it without opening the picker.
                listOf(1 to "女模特", 2 to "男模特", 0 to "我的照片").forEach { (type, label) ->
                    FilterChip(
                        selected = state.modelType == type,
                        onClick = {
                            viewModel.selectModelType(type)
                            if (type == 0 && state.modelImage == null) { pickingModel.value = true; picker.launchGallery(1) }
                        },
                        label = { Text(label) },
                    )
                }
            }
            // The uploaded photo stays in state while a preset is chosen but is shown only for
            // type 0, so switching back to 我的照片 brings it back.
            state.modelImage?.takeIf { state.modelType == 0 }?.let { NetWorkImage(model = it.url, modifier = Modifier.size(96.dp)) }
            Text("衣服（${state.clothImages.size}）")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping a thumbnail removes the garment at that position in the list.
                state.clothImages.forEachIndexed { index, cloth ->
                    NetWorkImage(model = cloth.url, modifier = Modifier.size(72.dp), onClick = { viewModel.removeCloth(index) })
                }
                // Clears the flag before launching, so the picked image is added as a garment even
                // right after a model pick.
                OutlinedButton(onClick = { pickingModel.value = false; picker.launchGallery(1) }) { Text("添加衣服") }
            }
            // Disabled while a task runs, so a second task can't be started during polling; the
            // input checks happen in startChangeCloth.
            Button(onClick = viewModel::startChangeCloth, enabled = !state.isGenerating, modifier = Modifier.fillMaxWidth()) {
                Text(if (state.isGenerating) "生成中 ${state.progress}%" else "开始试衣")
            }
            // Progress is a whole percentage; for example, 45 fills 0.45 of the bar.
            if (state.isGenerating) LinearProgressIndicator(progress = { state.progress / 100f }, modifier = Modifier.fillMaxWidth())
            // resultImg is cleared when a new task starts, so this section stays hidden until the
            // next image arrives.
            state.resultImg?.let {
                Text("试衣效果")
                NetWorkImage(model = it, modifier = Modifier.fillMaxWidth().height(360.dp), scale = ContentScale.Fit)
            }
        }
    }
}
