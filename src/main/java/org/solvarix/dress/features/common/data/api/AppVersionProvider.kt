package org.solvarix.dress.features.common.data.api

import android.os.Build
import org.solvarix.dress.MainApplication

/**
 * 当前应用版本（来自包信息）
 */
interface AppVersionProvider {
    fun getVersionCode(): Int
}

fun createAppVersionProvider(): AppVersionProvider = object : AppVersionProvider {
    // Read once, on the first version query; MainApplication.context must already be set by then.
    private val packageInfo by lazy {
        MainApplication.context.packageManager.getPackageInfo(MainApplication.context.packageName, 0)
    }

    // From API 28 the long code is read; toInt keeps only its low 32 bits, which is the part the
    // older versionCode field holds.
    override fun getVersionCode(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
        else @Suppress("DEPRECATION") packageInfo.versionCode
}
