package org.solvarix.dress

import org.jetbrains.compose.resources.AndroidContextProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: it creates the manifest's providers (Robolectric
 * issue 8461) before the app starts. Robolectric starts a new application for each test in the
 * same process, so the previous test's Koin is stopped first.
 */
class TestApplication : MainApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        stopKoin()
        super.onCreate()
    }
}
