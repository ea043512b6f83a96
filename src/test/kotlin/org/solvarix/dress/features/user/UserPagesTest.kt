/*
 * Tests the user pages. Some run as Compose content on a compose rule and some as view models on
 * an AppState from Koin, all against the stub server. Login happens through server.login().
 * Results are awaited with compose.waitUntil for screens and waitUntil for models. Several tests
 * build a fresh AppState to confirm that state was stored, not just held in memory.
 */
package org.solvarix.dress.features.user

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository
import org.solvarix.dress.features.designSystem.theme.RecipeAppCMPTheme
import org.solvarix.dress.features.profile.ui.ProfileScreen
import org.solvarix.dress.features.profile.ui.ProfileViewModel
import org.solvarix.dress.features.user.ui.MeRoute
import org.solvarix.dress.features.user.ui.UserAgreementRoute
import org.solvarix.dress.features.user.viewmodel.MeViewModel
import org.solvarix.dress.features.user.viewmodel.ProfileStep
import org.solvarix.dress.features.user.viewmodel.UserProfileViewModel
import org.solvarix.dress.login
import org.solvarix.dress.shows
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    /**
     * Order 0 makes BackendRule the outer rule, so it is set up before the compose rule and torn
     * down after it.
     */
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val koin get() = KoinPlatform.getKoin()

    private fun shows(text: String) = compose.shows(text, substring = true)

    @Test
    fun mePageShowsLoginPromptThenTheLoggedInUser() {
        val appState = koin.get<AppState>()
        // The route reads login state through a lambda on AppState, so logging in later changes
        // what it shows.
        compose.setContent { KoinContext { RecipeAppCMPTheme { MeRoute(isUserLoggedIn = { appState.isLoggedIn().value }) } } }
        compose.waitUntil(5_000) { shows("去登录") }
        server.login("13800001111")
        // Logging in as 13800001111 is expected to show a name ending in the number's last four
        // digits, "用户1111".
        compose.waitUntil(5_000) { shows("用户1111") && shows("13800001111") }
    }

    @Test
    fun wizardNeedsGenderThenSavesGenderAndHeight() {
        server.login()
        val appState = koin.get<AppState>()
        val wizard = UserProfileViewModel(koin.get(), appState, koin.get())
        wizard.confirmCurrentStep()
        assertEquals(ProfileStep.GENDER, wizard.currentStep)
        wizard.skipCurrentStep()
        // Neither confirming nor skipping leaves GENDER until a gender is chosen.
        assertEquals(ProfileStep.GENDER, wizard.currentStep)

        wizard.selectGender("女")
        wizard.confirmCurrentStep()
        // Confirming saves asynchronously before advancing, so the test waits for the step to
        // change.
        waitUntil { wizard.currentStep == ProfileStep.HEIGHT }
        wizard.selectHeight("168")
        wizard.confirmCurrentStep()
        waitUntil { wizard.currentStep == ProfileStep.WEIGHT }

        // The user info is refreshed so the checked values are the server's, not the wizard's
        // local choices. "女" is expected to be stored as sex "1".
        kotlinx.coroutines.runBlocking { appState.refreshUserInfo() }
        assertEquals("1", appState.userInfo.value!!.sex)
        assertEquals(168, appState.userInfo.value!!.height)
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Test
    fun logoutFromAccountPageLeavesAppLoggedOut() {
        server.login()
        val appState = koin.get<AppState>()
        val model = ProfileViewModel(koin.get(), SavedStateHandle(), appState)
        compose.setContent { RecipeAppCMPTheme { ProfileScreen(onLogoutClick = model::logout) } }
        compose.onNodeWithText("退出登录").performClick()
        waitUntil { !appState.isLoggedIn().value }
        // A new AppState built from Koin also reports logged out, so logout cleared the stored
        // login and not just this instance.
        assertFalse(AppState(koin.get(), koin.get(), koin.get(), koin.get()).isLoggedIn().value)
    }

    @Test
    fun meAndAccountPagesFetchTheUserWhenLoggedInWithoutOne() {
        server.login()
        val open = listOf<(AppState) -> Any>({ MeViewModel(koin.get(), it) }, { ProfileViewModel(koin.get(), SavedStateHandle(), it) })
        for (page in open) {
            // The stored user is cleared before each page, so the new AppState starts logged in
            // but without user info. The page has to fetch it itself.
            koin.get<UserInfoStoreRepository>().clearUserInfo()
            val appState = AppState(koin.get(), koin.get(), koin.get(), koin.get())
            page(appState)
            // server.login() with no number is expected to log in as 13800001111.
            waitUntil { appState.userInfo.value?.phonenumber == "13800001111" }
        }
    }

    @Test
    fun userAgreementShowsTheServersText() {
        compose.setContent { KoinContext { RecipeAppCMPTheme { UserAgreementRoute() } } }
        // The agreement text comes from the server, so the test waits for it.
        compose.waitUntil(5_000) { shows("本应用为用户提供衣橱管理") }
    }
}
