/*
 * Shows the outfit analysis screen driven by AiReviewViewModel: the chosen image, the ways to
 * choose one, the analyse button and the returned result. An image comes from a gallery pick that
 * the view model uploads, from a tap on one of the user's saved outfits, or from a route argument
 * the view model reads. startReview sends whichever image was chosen last.
 */
package org.solvarix.dress.features.ai.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.ai.viewmodel.AiReviewViewModel
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * AI分析：上传穿搭照或选自己的搭配，分析后显示评分、风格、点评和建议
 */
@Composable
fun AiReviewRoute(viewModel: AiReviewViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Only the first picked bitmap is passed on; picker errors are only printed.
    val picker = rememberImagePicker(
        onImagesSelected = { images -> images.firstOrNull()?.let(viewModel::onImageSelected) },
        onError = { println("图片选择错误: $it") },
    )
    // The loading state covers both the upload and the analysis request.
    AppScaffold(title = "AI分析", onBack = { viewModel.navigateBack() }, isLoading = state.isUploading || state.isReviewing) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Fit keeps the whole photo visible inside the fixed 300dp height.
            state.outfitImage?.let { NetWorkImage(model = it.url, modifier = Modifier.fillMaxWidth().height(300.dp), scale = ContentScale.Fit) }
            OutlinedButton(onClick = { picker.launchGallery(1) }, modifier = Modifier.fillMaxWidth()) { Text("上传穿搭照") }
            // Hidden whenever the outfit list is empty, which includes logged-out users, since the
            // list is loaded only when logged in.
            if (state.myOutfits.isNotEmpty()) {
                Text("或选择我的搭配")
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Outfit ids serve as item keys, so they need to be unique within the list.
                    items(state.myOutfits, key = { it.id }) { outfit ->
                        NetWorkImage(model = outfit.imgUrl, modifier = Modifier.size(72.dp), onClick = { viewModel.selectOutfit(outfit) })
                    }
                }
            }
            // Stays enabled during an upload; startReview then uses whichever image is in state at
            // that moment.
            Button(onClick = viewModel::startReview, enabled = !state.isReviewing, modifier = Modifier.fillMaxWidth()) { Text("开始分析") }
            // Picking or selecting an image clears result, which hides the previous review.
            state.result?.let { result ->
                Text("评分 ${result.score}", style = MaterialTheme.typography.headlineSmall)
                Text("风格：${result.style}")
                Text(result.review)
                result.suggestions.forEach { Text("· $it") }
            }
        }
    }
}
