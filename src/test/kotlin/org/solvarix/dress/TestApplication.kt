package org.solvarix.dress

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.LazyValueHolder
import org.jetbrains.compose.resources.AndroidContextProvider
import org.solvarix.dress.chatcat.i18n.LanguageManager
import androidx.core.content.FileProvider
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: it creates the manifest's providers (Robolectric
 * issue 8461) before the app starts. Robolectric starts a new application for each test in the
 * same process, so the previous test's Koin is stopped first; and as Compose keeps a composition
 * local's default for the whole process, Koin's defaults are pointed at the new Koin.
 */
class TestApplication : MainApplication() {
    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        // Runs before super.onCreate, so resources have a context when the app starts.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Stopped before super.onCreate starts this test's Koin.
        stopKoin()
        // Clears LanguageManager's static instance so that this test builds a new one.
        LanguageManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots for the process; each test has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Starts the app, and with it this test's Koin, which the holders below look up.
        super.onCreate()
        // LazyValueHolder reads Koin on first use, so compositions see the Koin started by this
        // test.
        val defaultValue = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        defaultValue.set(LocalKoinApplication, LazyValueHolder { KoinPlatform.getKoin() })
        defaultValue.set(LocalKoinScope, LazyValueHolder { KoinPlatform.getKoin().scopeRegistry.rootScope })
    }
}
