/*
 * Renders FaqRoute inside Koin and the app theme. The test checks that a question added to the
 * stub backend appears, and that an answer stays hidden until its question is tapped.
 */
package org.solvarix.dress.features.faq

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.designSystem.theme.RecipeAppCMPTheme
import org.solvarix.dress.features.faq.ui.FaqRoute
import org.solvarix.dress.shows

@RunWith(RobolectricTestRunner::class)
class FaqTest {
    /**
     * Order 0 makes the backend the outer rule, so it is ready before the Compose content starts.
     */
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun faqListsTheServersQuestionsAndOpensAnAnswer() {
        server.backend.faqs.add("衣服可以分享吗？", "目前衣橱只对本人可见。")
        compose.setContent { KoinContext { RecipeAppCMPTheme { FaqRoute() } } }
        // The questions load over the network, hence the ten-second wait.
        compose.waitUntil(10_000) { compose.shows("衣服可以分享吗？") }
        // The answer text must not appear before its question is tapped.
        assertFalse(compose.shows("在衣橱页点右下角", substring = true))
        // The first question sits right below the top bar.
        compose.onNodeWithText("如何添加衣服？").performClick()
        compose.waitUntil(5_000) { compose.shows("在衣橱页点右下角", substring = true) }
    }
}
