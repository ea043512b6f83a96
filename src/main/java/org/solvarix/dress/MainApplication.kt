/*
 * Application entry point that runs once per process: it pre-initializes UMConfigure analytics,
 * starts Koin with bindings that need the Android context, stores itself for the static context
 * accessor, initializes MMKV storage and installs the Coil image loader. Because the companion's
 * context is only readable after onCreate sets the instance, it must not be used before that.
 */
package org.solvarix.dress

import android.app.Application
import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.ktor3.KtorNetworkFetcherFactory
import com.ctrip.flight.mmkv.initialize
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.solvarix.dress.dbFactory.DatabaseFactory
import org.solvarix.dress.di.initKoin
import org.solvarix.dress.features.common.data.api.httpClient
import org.solvarix.dress.features.outfit.utils.ImageSaver
import org.solvarix.dress.preferences.MultiplatformSettingsFactory

open class MainApplication : Application() {
    /**
     * Koin singletons built from applicationContext; Koin creates each one on first request, not
     * here.
     */
    private val androidModules = module {
        single { DatabaseFactory(applicationContext) }
        single { MultiplatformSettingsFactory(applicationContext) }
        single { ImageSaver(applicationContext) }
    }

    override fun onCreate() {
        super.onCreate()
        // Only a pre-init; full analytics init happens later in initApp.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei")
        setupKoin()
        // Set after setupKoin, so Koin setup must use androidContext instead of
        // MainApplication.context.
        instance = this
        initialize(applicationContext)
        // Pictures are fetched by the app's own HTTP client, so the server setting applies to them.
        SingletonImageLoader.setSafe { ImageLoader.Builder(it).components { add(KtorNetworkFetcherFactory(httpClient)) }.build() }
    }

    private fun setupKoin() {
        initKoin(listOf(androidModules)) {
            androidContext(applicationContext)
        }
    }

    companion object {
        /**
         * lateinit, so reading context before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MainApplication
        val context: Context
            get() = instance.applicationContext
    }
}
