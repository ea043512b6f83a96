package org.solvarix.dress

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ctrip.flight.mmkv.initialize
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/**
 * Starts the stand-in backend for one test and points the app's server setting at it.
 */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    override fun before() {
        backend = StubBackend().start()
        System.setProperty("dress.server", backend.url)
        initialize(ApplicationProvider.getApplicationContext())
    }

    override fun after() {
        System.clearProperty("dress.server")
        backend.stop()
    }
}

/**
 * Runs the main looper until [condition] holds, failing after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
