package org.solvarix.dress

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.ctrip.flight.mmkv.initialize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.mp.KoinPlatform
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.AuthRepository
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/**
 * Starts the stand-in backend for one test and points the app's server setting at it.
 */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    /**
     * The server property is set only after start(), because the URL is known once the backend is
     * running.
     */
    override fun before() {
        backend = StubBackend().start()
        System.setProperty("dress.server", backend.url)
        // Storage is set up with the application context before the activity rule launches the
        // app.
        initialize(ApplicationProvider.getApplicationContext())
    }

    override fun after() {
        // Cleared so that the next test starts without this test's server setting.
        System.clearProperty("dress.server")
        backend.stop()
    }
}

/**
 * Logs [phone] in as the app does (SMS code from the stand-in, token stored) and tells AppState.
 */
fun BackendRule.login(phone: String = "13800001111") = runBlocking {
    val koin = KoinPlatform.getKoin()
    val auth = koin.get<AuthRepository>()
    auth.sendSmsCode(phone).first()
    // getValue throws if no code was recorded for phone. data!! throws if the login response
    // carries no token.
    val token = auth.smsLogin(phone, backend.smsCodes.getValue(phone)).first().data!!
    koin.get<AuthStoreRepository>().saveAuth(token)
    koin.get<AppState>().updateIsLoggedIn(true)
}

/**
 * Whether any window of the screen shows [text] (or, with [substring], a text containing it).
 */
fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/**
 * Runs the main looper until [condition] holds, failing after [timeoutMs]; the looper's clock
 * moves on with the real one, so delays on the main thread pass too.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor moves the looper clock 10 ms and the sleep keeps real time in step. check throws
        // IllegalStateException("timed out").
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
