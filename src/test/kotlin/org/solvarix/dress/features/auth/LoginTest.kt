/*
 * Builds AppState and LoginViewModel from their data sources and one shared HTTP client instead of
 * taking them from Koin. Each new AppState therefore reads the stored auth as a restarted app
 * would. The tests cover SMS login, restoring that login in a fresh AppState, and logout. They
 * also cover refusal of a malformed phone number and of a wrong code.
 */
package org.solvarix.dress.features.auth

import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.AuthNetworkDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.AuthRepository
import org.solvarix.dress.features.auth.login.repository.AuthStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoNetworkDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository
import org.solvarix.dress.features.common.data.api.getHttpClient
import org.solvarix.dress.features.login.ui.LoginViewModel
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val server = BackendRule()

    /**
     * One client is shared by every repository the tests build.
     */
    private val client = getHttpClient()

    /**
     * MainScope() runs AppState's work on the main dispatcher. waitUntil lets that work progress
     * by idling the main looper.
     */
    private fun newAppState() = AppState(
        AuthStoreRepository(AuthStoreDataSourceImpl()),
        UserInfoStoreRepository(UserInfoStoreDataSourceImpl()),
        UserInfoRepository(UserInfoNetworkDataSourceImpl(client)),
        MainScope(),
    )

    private fun newLogin() = LoginViewModel(
        AuthRepository(AuthNetworkDataSourceImpl(client)),
        AuthStoreRepository(AuthStoreDataSourceImpl()),
    )

    @Test
    fun smsLoginSurvivesRestartAndLogoutClearsIt() {
        val appState = newAppState()
        val login = newLogin()
        login.updatePhone("13800001111")
        login.sendCode()
        // A countdown above zero follows a successful code request, so the backend's code for this
        // phone can be read from smsCodes.
        waitUntil { login.uiState.value.countdown > 0 }
        login.updateCode(server.backend.smsCodes.getValue("13800001111"))
        login.login()
        waitUntil { login.uiState.value.isLoginSuccess }
        // LoginViewModel is not given the AppState, so the test reports the login itself. userInfo
        // is then filled from the backend.
        appState.updateIsLoggedIn(true)
        waitUntil { appState.userInfo.value != null }
        assertEquals("13800001111", appState.userInfo.value!!.phonenumber)

        // A new AppState that is initialized after the login reads the stored token, as a
        // restarted app would. After logout, a third AppState also reports logged out, so logout
        // clears the store and not just the in-memory flag.
        val restarted = newAppState()
        restarted.initialize()
        assertTrue(restarted.isLoggedIn().value)

        restarted.onLogout()
        assertFalse(restarted.isLoggedIn().value)
        assertFalse(newAppState().isLoggedIn().value)
    }

    @Test
    fun malformedPhoneAndWrongCodeAreRefused() {
        val login = newLogin()
        login.updatePhone("12345")
        login.sendCode()
        waitUntil { login.uiState.value.error != null }
        assertEquals("手机号码格式不正确", login.uiState.value.error)

        login.updatePhone("13800002222")
        login.sendCode()
        waitUntil { login.uiState.value.countdown > 0 }
        // Picks whichever of two fixed codes differs from the one the backend sent, so the code is
        // wrong whatever the backend generated.
        val wrong = if (server.backend.smsCodes["13800002222"] == "000000") "111111" else "000000"
        login.updateCode(wrong)
        login.login()
        waitUntil { login.uiState.value.error != null }
        assertEquals("验证码错误", login.uiState.value.error)
        assertFalse(login.uiState.value.isLoginSuccess)
        assertFalse(newAppState().isLoggedIn().value)
    }
}
