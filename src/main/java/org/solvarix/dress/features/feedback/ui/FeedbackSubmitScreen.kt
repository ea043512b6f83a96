package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.feedback.viewmodel.FeedbackSubmitViewModel
import org.solvarix.dress.features.feedback.viewmodel.MAX_FEEDBACK_IMAGES

/**
 * 提交反馈：选类型，填内容和联系方式，可附图片（点图片移除）
 */
@Composable
fun FeedbackSubmitRoute(viewModel: FeedbackSubmitViewModel = koinViewModel()) {
    val types by viewModel.uiState.collectAsState()
    val form by viewModel.form.collectAsState()
    val picker = rememberImagePicker(
        onImagesSelected = { images -> images.firstOrNull()?.let(viewModel::onImageSelected) },
        onError = { println("图片选择错误: $it") },
    )
    AppScaffold(title = "意见反馈", onBack = { viewModel.navigateBack() }, isLoading = form.isUploading || form.isSubmitting) { padding ->
        BaseNetWorkView(types, modifier = Modifier.padding(padding), onRetry = viewModel::retryRequest) { items ->
            Column(
                modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text("反馈类型")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items.forEach { type ->
                        FilterChip(selected = form.type?.value == type.value, onClick = { viewModel.selectType(type) }, label = { Text(type.name.orEmpty()) })
                    }
                }
                OutlinedTextField(
                    value = form.content, onValueChange = viewModel::updateContent, label = { Text("反馈内容") },
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                )
                OutlinedTextField(value = form.contact, onValueChange = viewModel::updateContact, label = { Text("联系方式（选填）") }, modifier = Modifier.fillMaxWidth())
                Text("图片（${form.imageUrls.size}/$MAX_FEEDBACK_IMAGES）")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    form.imageUrls.forEachIndexed { index, url ->
                        NetWorkImage(model = url, modifier = Modifier.size(72.dp), onClick = { viewModel.removeImage(index) })
                    }
                    if (form.imageUrls.size < MAX_FEEDBACK_IMAGES) {
                        OutlinedButton(onClick = { picker.launchGallery(1) }, modifier = Modifier.size(72.dp)) { Text("+") }
                    }
                }
                Button(onClick = viewModel::submit, enabled = !form.isSubmitting, modifier = Modifier.fillMaxWidth()) { Text("提交") }
            }
        }
    }
}
