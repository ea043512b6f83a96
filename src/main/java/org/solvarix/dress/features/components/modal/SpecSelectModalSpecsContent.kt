/*
 * Connects the modal's hoisted state holders to SpecSelectModalContentView. It reads the current
 * spec, selected index, quantity and layout flag during composition and passes them down as plain
 * values. The callbacks it hands down write back into those same holders, which makes the view
 * recompose with new values. Tapping a spec toggles its selection. Add-to-cart and buy-now build a
 * SelectedGoods from the chosen spec and the current quantity, call the outer callback, then call
 * onDismiss.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.solvarix.dress.features.model.Goods
import org.solvarix.dress.features.model.GoodsSpec
import org.solvarix.dress.features.model.SelectedGoods

class SpecSelectModalSpecsContent(
    private val goods: Goods,
    private val coverImage: String,
    private val currentSpec: MutableState<GoodsSpec?>,
    private val onSpecSelected: (GoodsSpec) -> Unit,
    private val onAddToCart: (SelectedGoods) -> Unit,
    private val onDismiss: () -> Unit,
    private val onBuyNow: (SelectedGoods) -> Unit,
    private val selectedSpecIndex: MutableIntState,
    private val quantity: MutableIntState,
    private val isGridMode: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(specs: List<GoodsSpec>) {
        // Reading .value here subscribes this composable to each holder, so writes from the
        // callbacks below cause recomposition.
        val spec = currentSpec.value
        val index = selectedSpecIndex.value
        val quantity = this.quantity.value
        val isGridMode = this.isGridMode.value

        // The lambda parameters shadow the outer index and spec, and the check reads
        // selectedSpecIndex live. For example, tapping index 2 while 2 is selected clears the
        // selection, and tapping 3 selects 3.
        val onSpecSelectedWithIndex: (Int, GoodsSpec) -> Unit = { index, spec ->
            if (index == selectedSpecIndex.value) {
                // 如果点击相同的规格，取消选择
                selectedSpecIndex.value = -1
                currentSpec.value = null
                // onSpecSelected receives the tapped spec on deselect as well, so callers cannot
                // tell the two cases apart from this argument alone.
                onSpecSelected(spec)
            } else {
                // 选择规格
                selectedSpecIndex.value = index
                currentSpec.value = spec
                onSpecSelected(spec)
            }
        }

        val onQuantityChanged: (Int) -> Unit = {
            this.quantity.value = it
        }

        val onGridModeChanged: (Boolean) -> Unit = {
            this.isGridMode.value = it
        }

        // The goods come from the spec passed in by the view, not from currentSpec.
        val onAddToCartSpec: (GoodsSpec) -> Unit = { spec ->

            val selectedGoods = SelectedGoods().apply {
                goodsId = spec.goodsId
                goodsInfo = goods
                this.spec = spec
                // The this@ label is needed because the local quantity Int shadows the property.
                // It reads the count at tap time, not the snapshot taken during composition.
                count = this@SpecSelectModalSpecsContent.quantity.value
            }

            // 添加到购物车
            onAddToCart(selectedGoods)
            onDismiss()
        }

        val onBuyNowSpec: (GoodsSpec) -> Unit = { spec ->
            // 构建选中的商品信息
            val selectedGoods = SelectedGoods().apply {
                goodsId = spec.goodsId
                goodsInfo = goods
                this.spec = spec
                count = this@SpecSelectModalSpecsContent.quantity.value
            }

            // 立即购买
            onBuyNow(selectedGoods)
            onDismiss()
        }

        // Passes plain values, so the view can change state only through these callbacks.
        SpecSelectModalContentView(
            specs = specs,
            goods = goods,
            spec = spec,
            index = index,
            quantity = quantity,
            isGridMode = isGridMode,
            coverImage = coverImage,
            onSpecSelectedWithIndex = onSpecSelectedWithIndex,
            onQuantityChanged = onQuantityChanged,
            onGridModeChanged = onGridModeChanged,
            onAddToCart = onAddToCartSpec,
            onBuyNow = onBuyNowSpec
        )
    }
}
