/*
 * Launches MainActivity through ActivityScenario to check the first-run path: consent, then the
 * guide, then the tabs. It also checks that a second launch goes straight to the tabs. Other tests
 * drive UpdateViewModel against the backend's app config, and one resolves every Koin definition.
 */
package org.solvarix.dress.features.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.MainActivity
import org.solvarix.dress.features.update.viewmodel.UpdateViewModel
import org.solvarix.dress.shows
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.shows(text)

    @Test
    fun firstStartAsksConsentShowsGuideThenTabsAndSecondStartGoesToTabs() {
        // Both launches run in one test, so the second launch sees whatever the first stored after
        // consent and after the guide was skipped.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shows("同意") }
            compose.onNodeWithText("同意").performClick()
            compose.waitUntil(10_000) { shows("跳过") }
            compose.onNodeWithText("跳过").performClick()
            compose.waitUntil(10_000) { shows("衣橱") && shows("我的") }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shows("衣橱") && shows("我的") }
            assertFalse(shows("同意"))
            assertFalse(shows("跳过"))
        }
    }

    /**
     * Sets the backend's versionCode and checks for an update. It then waits until
     * last_update_check_time is written before reading showUpdateDialog, because that write marks
     * the check as done. With 10001 an update is offered; with 10000 it is not.
     */
    private fun checkUpdate(serverVersionCode: Int): Boolean {
        server.backend.appConfig.versionCode = serverVersionCode
        val koin = KoinPlatform.getKoin()
        // The user is marked as logged in before the view model is built.
        koin.get<org.solvarix.dress.features.app.data.AppState>().updateIsLoggedIn(true)
        val model = UpdateViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        model.checkForUpdate()
        waitUntil { koin.get<org.solvarix.dress.preferences.AppPreferences>().getLong("last_update_check_time", 0L) > 0 }
        return model.showUpdateDialog
    }

    @Test
    fun updateOfferedWhenConfigVersionIsAboveTheApps() {
        assertTrue(checkUpdate(10001))
    }

    @Test
    fun noUpdateOfferedForTheSameVersion() {
        assertFalse(checkUpdate(10000))
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyKoinDefinitionResolves() {
        val koin = KoinPlatform.getKoin()
        // distinct() keeps each definition that is registered under several keys only once. Each
        // definition is resolved with the same parameter, a SavedStateHandle with postId and
        // order_id set to 1. Any definition that cannot be resolved throws and fails the test.
        for (definition in koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()) {
            koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle(mapOf("postId" to 1L, "order_id" to 1L))) }
        }
    }
}
