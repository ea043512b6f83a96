package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
            val categories = state.categories
            val chips = CategoryChipContent(categories, state.selectedPrimaryCategory, viewModel::selectPrimaryCategory)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(categories.size) { with(chips) { invoke(it) } }
            }
            val subCategories = categories.firstOrNull { it.id == state.selectedPrimaryCategory }?.subCategories.orEmpty()
            val subItems = SubCategoryItemsContent(subCategories) { _, id -> viewModel.selectSubCategory(id) }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(subCategories.size) { with(subItems) { invoke(it) } }
            }
            subCategories.firstOrNull { it.id == state.selectedSubCategory }?.let { AppText(text = "已选：${it.name}") }
            state.error?.let { AppText(text = it, color = colorDanger) }
            AppButton(text = "确认添加", onClick = viewModel::uploadCloth, isLoading = state.isLoading)
        }
    }
}

@Composable
internal fun PrimaryCategoryChip(category: ClothCategory, isSelected: Boolean, onClick: () -> Unit) =
    FilterTagItem(text = category.name, isSelected = isSelected, onClick = onClick)

@Composable
internal fun CategoryItem(category: ClothCategory, isSelected: Boolean, onClick: () -> Unit) =
    FilterTagItem(text = category.name, isSelected = isSelected, onClick = onClick)

@Composable
internal fun SubCategoryItem(subCategory: ClothSubCategory, onClick: () -> Unit) =
    FilterTagItem(text = subCategory.name, isSelected = false, onClick = onClick)
