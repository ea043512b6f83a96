package org.solvarix.dress

import android.app.Application
import org.jetbrains.compose.resources.AndroidContextProvider
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: it creates the manifest's providers (Robolectric
 * issue 8461) before the app starts.
 */
class TestApplication : Application() {
    override fun onCreate() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        super.onCreate()
    }
}
