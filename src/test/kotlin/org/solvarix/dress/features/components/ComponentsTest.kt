package org.solvarix.dress.features.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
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
import org.solvarix.dress.features.components.refresh.RefreshLayout
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listViewShowsEachStateAndRetries() {
        var state by mutableStateOf<BaseNetWorkListUiState>(BaseNetWorkListUiState.Loading)
        var retries = 0
        compose.setContent {
            BaseNetWorkListView(
                baseListUiState = state,
                onRetry = { retries++ },
                emptyContent = { Text("nothing yet") },
            ) { Text("the list") }
        }
        compose.onNodeWithText("the list").assertDoesNotExist()
        compose.onNodeWithText("点击重试").assertDoesNotExist()

        state = BaseNetWorkListUiState.Error
        compose.onNodeWithText("网络连接失败").assertExists()
        compose.onNodeWithText("点击重试").performClick()
        assertEquals(1, retries)

        state = BaseNetWorkListUiState.Empty
        compose.onNodeWithText("nothing yet").assertExists()

        state = BaseNetWorkListUiState.Success
        compose.onNodeWithText("the list").assertExists()
        compose.onNodeWithText("nothing yet").assertDoesNotExist()
    }

    @Test
    fun refreshLayoutAsksForMoreAtTheEndOnly() {
        var asked = 0
        compose.setContent {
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
        compose.onNode(androidx.compose.ui.test.hasScrollToIndexAction()).performScrollToIndex(40)
        compose.waitForIdle()
        assertTrue(asked >= 1)
    }

    @Test
    fun permissionExplanationManagerKeepsAShownKey() {
        assertFalse(PermissionExplanationManager.hasShownExplanation("camera_permission"))
        PermissionExplanationManager.markAsShown("camera_permission")
        assertTrue(PermissionExplanationManager.hasShownExplanation("camera_permission"))
        assertFalse(PermissionExplanationManager.hasShownExplanation("storage_permission"))
    }
}
