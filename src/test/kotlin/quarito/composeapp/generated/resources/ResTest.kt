/*
 * Renders two string and two drawable resources through Compose resources, the way the app loads
 * them. It then checks that both texts and both images are in the tree. The images are found by
 * test tag, the texts by their content.
 */
package quarito.composeapp.generated.resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun stringsAndDrawablesLoadAsTheAppLoadsThem() {
        compose.setContent {
            Column {
                Text(stringResource(Res.string.app_name))
                Text(stringResource(Res.string.welcome_register))
                // The tags name the kind of drawable each image is expected to load from.
                Image(painterResource(Res.drawable.home_selected), null, Modifier.testTag("png"))
                Image(painterResource(Res.drawable.ic_add), null, Modifier.testTag("xml"))
            }
        }
        // Resources load asynchronously, so the test waits up to ten seconds for the app name
        // before any assertion.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("AI衣橱")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("AI衣橱").assertExists()
        compose.onNodeWithText("欢迎注册，开启穿搭之旅").assertExists()
        compose.onNodeWithTag("png").assertExists()
        compose.onNodeWithTag("xml").assertExists()
    }
}
