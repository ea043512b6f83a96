/*
 * Runs Compose UI tests under Robolectric for shared components: the network list wrapper, the
 * refresh layout's load-more trigger, the permission explanation record, the spec selection modal,
 * the string picker, and a swiper with a bottom button. Observable state is held in
 * mutableStateOf, so assigning it recomposes content that was set only once. Assertions look up
 * semantics nodes by their displayed text, test tag or click action, so changing a label in a
 * component breaks these lookups.
 */
package org.solvarix.dress.features.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.features.components.dialog.PermissionExplanationManager
import org.solvarix.dress.features.components.modal.SpecSelectModalSpecsContent
import org.solvarix.dress.features.components.picker.BottomStringSelectPicker
import org.solvarix.dress.features.components.refresh.RefreshLayout
import org.solvarix.dress.features.model.Goods
import org.solvarix.dress.features.model.GoodsSpec
import org.solvarix.dress.features.model.SelectedGoods
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import org.solvarix.dress.features.components.bottombar.AppBottomButton
import org.solvarix.dress.features.components.swiper.WeSwiper
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * Each test hosts its UI through a single setContent call on this rule.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listViewShowsEachStateAndRetries() {
        // Later assignments recompose BaseNetWorkListView without calling setContent again.
        var state by mutableStateOf<BaseNetWorkListUiState>(BaseNetWorkListUiState.Loading)
        var retries = 0
        compose.setContent {
            BaseNetWorkListView(
                baseListUiState = state,
                onRetry = { retries++ },
                emptyContent = { Text("nothing yet") },
            ) { Text("the list") }
        }
        // While Loading, neither the list content nor the retry text is on screen.
        compose.onNodeWithText("the list").assertDoesNotExist()
        compose.onNodeWithText("点击重试").assertDoesNotExist()

        state = BaseNetWorkListUiState.Error
        compose.onNodeWithText("网络连接失败").assertExists()
        // The retry text is clickable, and one click calls onRetry exactly once.
        compose.onNodeWithText("点击重试").performClick()
        assertEquals(1, retries)

        state = BaseNetWorkListUiState.Empty
        // Empty shows the caller's emptyContent.
        compose.onNodeWithText("nothing yet").assertExists()

        state = BaseNetWorkListUiState.Success
        compose.onNodeWithText("the list").assertExists()
        // Success shows the content and removes the empty content.
        compose.onNodeWithText("nothing yet").assertDoesNotExist()
    }

    @Test
    fun refreshLayoutAsksForMoreAtTheEndOnly() {
        var asked = 0
        compose.setContent {
            // The trigger fires when the last visible index is within two of the total. Forty
            // items of 120dp each do not fit on the screen at first, so nothing is asked before
            // scrolling.
            RefreshLayout(
                loadMoreState = LoadMoreState.Success,
                onLoadMore = { asked++ },
                shouldTriggerLoadMore = { last, total -> last >= total - 2 },
                modifier = Modifier.testTag("list"),
            ) {
                items(40) { Text("item $it", Modifier.height(120.dp)) }
            }
        }
        compose.waitForIdle()
        assertEquals(0, asked)
        compose.onNodeWithTag("list", useUnmergedTree = true).assertExists()
        // Finds the list through its scroll-to-index semantics and jumps to the end.
        compose.onNode(androidx.compose.ui.test.hasScrollToIndexAction()).performScrollToIndex(40)
        compose.waitForIdle()
        // The check is at least once, because the layout may ask again while the end stays
        // visible.
        assertTrue(asked >= 1)
    }

    @Test
    fun permissionExplanationManagerKeepsAShownKey() {
        // The manager is used without an instance, so its record may outlast a single test in one
        // process. This check relies on no earlier test having marked the key.
        assertFalse(PermissionExplanationManager.hasShownExplanation("camera_permission"))
        PermissionExplanationManager.markAsShown("camera_permission")
        assertTrue(PermissionExplanationManager.hasShownExplanation("camera_permission"))
        // Marking one key leaves other keys unmarked.
        assertFalse(PermissionExplanationManager.hasShownExplanation("storage_permission"))
    }

    @Test
    fun specModalTogglesTheChosenSpecAndAddsItWithTheQuantity() {
        val specs = listOf(GoodsSpec(1, 9, "小份", 20, 5), GoodsSpec(2, 9, "大份", 30, 5))
        var added: SelectedGoods? = null
        var dismissed = false
        val quantity = mutableIntStateOf(1)
        // SpecSelectModalSpecsContent yields a composable that takes the spec list. The fifth and
        // sixth arguments are the add and dismiss callbacks, and quantity is the count that adding
        // reads.
        val content = SpecSelectModalSpecsContent(
            Goods(id = 9, title = "套餐"), "", mutableStateOf(null), {}, { added = it }, { dismissed = true }, {},
            mutableIntStateOf(-1), quantity, mutableStateOf(false),
        )
        compose.setContent { content(specs) }
        val addToCart = compose.onNodeWithText("加入购物车")
        // Adding stays disabled until a spec is chosen.
        addToCart.assertIsNotEnabled()
        compose.onNode(hasText("小份") and hasClickAction()).performClick()
        addToCart.assertIsEnabled()
        // Clicking the chosen spec a second time deselects it, which disables adding again.
        compose.onNode(hasText("小份") and hasClickAction()).performClick()
        addToCart.assertIsNotEnabled()

        compose.onNode(hasText("大份") and hasClickAction()).performClick()
        // The quantity is set directly on its state; the add click reads it at that moment, so the
        // result carries 2.
        quantity.intValue = 2
        addToCart.performClick()
        assertEquals("大份", added?.spec?.name)
        assertEquals(2, added?.count)
        assertTrue(dismissed)
    }

    @Test
    fun pickerHandsOnThePickOnlyOnConfirm() {
        val confirmed = mutableListOf<String>()
        compose.setContent { BottomStringSelectPicker(true, "经验要求", listOf("不限", "1-3年"), onConfirm = { confirmed += it }) }
        // Confirming with nothing picked hands on nothing, and the picker stays up, because the
        // later clicks still find it.
        compose.onNodeWithText("确认").performClick()
        compose.onNodeWithText("1-3年").performClick()
        // Picking an option alone does not call onConfirm.
        assertTrue(confirmed.isEmpty())
        compose.onNodeWithText("确认").performClick()
        // Only the confirmed pick is handed on, and only once.
        assertEquals(listOf("1-3年"), confirmed)
    }

    @Test
    fun anEmptySwiperKeepsStillAndTheBottomButtonPadsOnce() {
        compose.setContent {
            Column {
                // The swiper has no pages.
                WeSwiper(options = emptyList<String>()) { _, _ -> }
                AppBottomButton("保存", onClick = {}, modifier = Modifier.padding(start = 40.dp))
            }
        }
        // Advances the virtual clock by four seconds; the test passes only if the empty swiper
        // throws nothing while time moves.
        compose.mainClock.advanceTimeBy(4_000)
        // The button is expected to be the only clickable node. Its left edge should equal the
        // 40dp outer padding plus spacePaddingMedium added once, within half a dp.
        val left = compose.onNode(hasClickAction()).getUnclippedBoundsInRoot().left
        assertEquals(40f + spacePaddingMedium.value, left.value, 0.5f)
    }
}
