package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.cloth.viewmodel.AddClothConfirmViewModel
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.image.ImageCacheManager
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.designSystem.theme.colorDanger
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge

/**
 * 添加衣服确认：拍照或选图后的图片（经 ImageCacheManager 传来），旋转，选择分类，上传并添加
 */
@Composable
fun AddClothConfirmRoute(
    viewModel: AddClothConfirmViewModel = koinViewModel(),
) {
    LaunchedEffect(viewModel) {
        viewModel.setSelectedImage(ImageCacheManager.getCachedImage("selected_cloth_image"))
    }
    val state by viewModel.uiState.collectAsState()
    AppScaffold(title = "添加衣服", onBack = viewModel::goBack) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(horizontal = spaceHorizontalLarge).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            state.selectedImage?.let {
                Image(bitmap = it, contentDescription = "衣服图片", modifier = Modifier.fillMaxWidth().height(300.dp).rotate(state.rotationAngle))
            }
            TextButton(onClick = viewModel::rotateImage) { Text("旋转") }
            AppText(text = "分类")
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                state.categories.forEach { category ->
                    FilterChip(
                        selected = category.id == state.selectedPrimaryCategory,
                        onClick = { viewModel.selectPrimaryCategory(category.id) },
                        label = { Text(category.name) },
                    )
                }
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                state.categories.firstOrNull { it.id == state.selectedPrimaryCategory }?.subCategories?.forEach { sub ->
                    FilterChip(
                        selected = sub.id == state.selectedSubCategory,
                        onClick = { viewModel.selectSubCategory(sub.id) },
                        label = { Text(sub.name) },
                    )
                }
            }
            state.error?.let { AppText(text = it, color = colorDanger) }
            AppButton(text = "确认添加", onClick = viewModel::uploadCloth, isLoading = state.isLoading)
        }
    }
}
