package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.cloth.model.ClothStatus
import org.solvarix.dress.features.cloth.model.Material
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType

/**
 * Holds each composable lambda of the file as one shared instance, so recomposition at the same
 * call site reuses it instead of allocating a new one.
 */
object ClothFilterBottomSheetParts {
  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val titleText: @Composable () -> Unit = @Composable {
    AppText(text = "筛选")
  }

  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val cancelText: @Composable RowScope.() -> Unit = @Composable {
    AppText(text = "取消")
  }

  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val confirmText: @Composable RowScope.() -> Unit = @Composable {
    AppText(text = "确定", textSize = TextSize.BODY_LARGE, color = Color.White)
  }

  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val clearDateText: @Composable RowScope.() -> Unit = @Composable {
    AppText(
      text = "清除日期",
      textType = TextType.TERTIARY,
      textSize = TextSize.BODY_MEDIUM
    )
  }

  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val sheetPreview: @Composable () -> Unit = @Composable {
    // remember keeps this list across recompositions, so the sheet sees the same instance each
    // time and does not rebuild it on every pass.
    val categories: List<ClothCategory> = remember {
      listOf(
          ClothCategory(
              id = 1L, name = "上衣", subCategories = listOf(
              ClothSubCategory(id = 101L, name = "T恤", parentId = 1L),
              ClothSubCategory(id = 102L, name = "衬衫", parentId = 1L),
              ClothSubCategory(id = 103L, name = "针织衫", parentId = 1L),
              ClothSubCategory(id = 104L, name = "卫衣", parentId = 1L)
          )
          ), ClothCategory(
              id = 2L, name = "裤子", subCategories = listOf(
              ClothSubCategory(id = 201L, name = "长裤", parentId = 2L),
              ClothSubCategory(id = 202L, name = "短裤", parentId = 2L),
              ClothSubCategory(id = 203L, name = "半身裙", parentId = 2L)
          )
          ), ClothCategory(
              id = 3L, name = "外套", subCategories = listOf(
              ClothSubCategory(id = 301L, name = "风衣", parentId = 3L),
              ClothSubCategory(id = 302L, name = "大衣", parentId = 3L),
              ClothSubCategory(id = 303L, name = "羽绒服", parentId = 3L)
          )
          ), ClothCategory(
              id = 4L, name = "裙子", subCategories = listOf(
              ClothSubCategory(id = 401L, name = "长裙", parentId = 4L),
              ClothSubCategory(id = 402L, name = "短裙", parentId = 4L)
          )
          ), ClothCategory(
              id = 5L, name = "鞋子", subCategories = listOf(
              ClothSubCategory(id = 501L, name = "运动鞋", parentId = 5L),
              ClothSubCategory(id = 502L, name = "高跟鞋", parentId = 5L)
          )
          )
      )
    }
    // Passed as the full brand list; the selected brands in the filter state below are drawn from
    // these strings.
    val brands: List<String> = remember {
      listOf(
          "Nike",
          "Adidas",
          "Puma",
          "New Balance",
          "Converse",
          "Vans",
          "Reebok",
          "Under Armour",
          "优衣库",
          "ZARA"
      )
    }
    // The remembered state is fixed. onFilterChange below ignores its argument, so taps inside
    // the sheet never change what is shown here.
    val filters: ClothFilterState = remember {
      ClothFilterState(
          categoryIds = setOf(101L, 102L),
          statusIds = setOf(1L, 2L),
          materialIds = setOf(1L),
          seasonIds = setOf(1L, 2L),
          brands = setOf("Nike", "Adidas"),
          purchaseDateStart = null,
          purchaseDateEnd = null
      )
    }
    // These no-op callbacks satisfy the parameters so the sheet can render without a host screen
    // behind it.
    val onFilterChange: (ClothFilterState) -> Unit = {
    }
    val onConfirm: () -> Unit = {
    }
    val onDismiss: () -> Unit = {
    }
    ClothFilterBottomSheet(
        filterState = filters,
        onFilterChange = onFilterChange,
        categories = categories,
        availableBrands = brands,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
  }

  // The singleton lambda, which will be created when this file is accessed,
  // and reused upon recomposition in the same location
  internal val tagListPreview: @Composable () -> Unit = @Composable {
    // Each selection is a MutableState, so writing .value in onSelectionChange recomposes the list
    // that reads it and the tapped tag shows as selected.
    val status: MutableState<Set<Long>> = remember {
      mutableStateOf(
          setOf(1L, 3L)
      )
    }
    // Starts with nothing selected, so the material list first renders with no tag marked.
    val material: MutableState<Set<Long>> = remember {
      mutableStateOf(
          setOf()
      )
    }
    // The same two brands are marked selected as in the sheet preview above, both taken from the
    // item list passed below.
    val brand: MutableState<Set<String>> = remember {
      mutableStateOf(
          setOf(
              "Nike",
              "Adidas"
          )
      )
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,) {
      // The options come from ClothStatus.toCommonOptions(), and selection is keyed by Long ids,
      // so the initial set {1, 3} marks only options whose ids match.
      FilterTagList(
          title = "状态",
          options = ClothStatus.toCommonOptions(),
          selectedIds = status.value,
          onSelectionChange = {
            status.value = it
          },
      )
      FilterTagList(
          title = "材质",
          options = Material.toCommonOptions(),
          selectedIds = material.value,
          onSelectionChange = {
            material.value = it
          },
      )
      // This variant is keyed by the brand string itself rather than by an id, which is why its
      // state is a Set of String.
      FilterTagListString(
          title = "品牌",
          options = listOf(
              "Nike",
              "Adidas",
              "Puma",
              "New Balance",
              "Converse",
              "Vans",
              "Reebok",
              "Under Armour"
          ),
          emptyText = "暂无品牌数据",
          selectedOptions = brand.value,
          onSelectionChange = {
            brand.value = it
          }
      )
      // An empty items list exercises the emptyText branch. The handler ignores changes, and with
      // no items there is nothing to select anyway.
      FilterTagList(
          title = "空数据示例",
          options = listOf(),
          emptyText = "暂无数据",
          selectedIds = setOf(),
          onSelectionChange = {
          }
      )
    }
  }
}
