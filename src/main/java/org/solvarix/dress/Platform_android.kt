/*
 * Android helpers called from shared code: platform lookup, screen height, toasts, analytics
 * start-up and process exit. Every helper that needs a Context reads MainApplication.context, so
 * none of them may run before MainApplication.onCreate.
 */
package org.solvarix.dress

import android.content.res.Resources
import android.os.Looper
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.system.exitProcess

fun getPlatform(): Platform {
    return AndroidPlatform()
}

fun getScreenHeightDp(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // System display metrics: 2400 px at density 2.75 is 872.7, rounded to 873 dp.
    return (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
}

fun showToast(message: String) {
    val context = MainApplication.context
    // A toast needs a Looper thread, so calls from other threads are posted to Main.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

fun initApp() {
    val context = MainApplication.context
    // Guard makes repeated calls harmless.
    if (!UMConfigure.isInit) {
        UMConfigure.init(
            context, "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}

fun exitApp() {
    exitProcess(0)
}
