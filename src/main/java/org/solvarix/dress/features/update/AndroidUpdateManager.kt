/*
 * Sends the user to a store listing for a fixed package id, picking a store from the device brand
 * and manufacturer. openAppStore tries three intents in order: the store's deep link limited to
 * that store's app, the same link for any handler, and then a web page. The first one that
 * resolves is started and the method returns. If every attempt fails, nothing opens and only a
 * stack trace is printed.
 */
package org.solvarix.dress.features.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import org.solvarix.dress.MainApplication
import org.solvarix.dress.features.update.model.UpdateInfo

/**
 * Android 应用更新管理器
 * 使用各大应用商店的深度链接 (Deep Link) 引导用户更新
 */
class AndroidUpdateManager(
    private val context: Context = MainApplication.context
) : UpdateManager {

    companion object {
        /**
         * This id is appended to both the deep-link prefix and the web base of whichever store is
         * chosen.
         */
        private const val PACKAGE_NAME = "com.melneren.dress"
        
        // 主流应用商店包名
        private const val MARKET_XIAOMI = "com.xiaomi.market"
        private const val MARKET_HUAWEI = "com.huawei.appmarket"
        private const val MARKET_VIVO = "com.bbk.appstore"
        private const val MARKET_OPPO = "com.oppo.market"
        private const val MARKET_TENCENT = "com.tencent.android.qqdownloader" // 应用宝
        
        // 深度链接 Scheme
        private const val SCHEME_XIAOMI = "market://details?id="
        private const val SCHEME_HUAWEI = "appmarket://details?id="
        /**
         * Several stores share this generic prefix. Only setPackage in the first attempt makes
         * them behave differently.
         */
        private const val SCHEME_VIVO = "market://details?id="
        private const val SCHEME_OPPO = "oppomarket://details?packagename="
        private const val SCHEME_TENCENT = "market://details?id="
        
        // Web Fallback
        private const val WEB_XIAOMI = "https://app.mi.com/detail/"
        private const val WEB_HUAWEI = "https://appgallery.huawei.com/app/"
        private const val WEB_VIVO = "https://app.vivo.com/detail/"
        private const val WEB_OPPO = "https://store.oppo.com/app/en/details?id="
        private const val WEB_TENCENT = "https://android.myapp.com/myapp/detail.htm?apkName="
    }

    override fun openAppStore(updateInfo: UpdateInfo?) {
        // Both strings are lowercased so that the contains checks below match any casing.
        val manufacturer = Build.MANUFACTURER.lowercase()
        val brand = Build.BRAND.lowercase()

        // 匹配品牌
        val marketInfo = when {
            // The first matching branch wins. For example, brand "redmi" reaches the fourth
            // branch, and an unmatched device falls to the default store.
            brand.contains("vivo") || manufacturer.contains("vivo") -> 
                MarketInfo(MARKET_VIVO, SCHEME_VIVO, WEB_VIVO)
            brand.contains("oppo") || manufacturer.contains("oppo") -> 
                MarketInfo(MARKET_OPPO, SCHEME_OPPO, WEB_OPPO)
            brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei") || manufacturer.contains("honor") -> 
                MarketInfo(MARKET_HUAWEI, SCHEME_HUAWEI, WEB_HUAWEI)
            brand.contains("xiaomi") || brand.contains("redmi") || manufacturer.contains("xiaomi") -> 
                MarketInfo(MARKET_XIAOMI, SCHEME_XIAOMI, WEB_XIAOMI)
            else -> 
                MarketInfo(MARKET_TENCENT, SCHEME_TENCENT, WEB_TENCENT) // 默认尝试应用宝
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(marketInfo.scheme + PACKAGE_NAME)
                // 先尝试指定应用商店包名
                setPackage(marketInfo.packageName)
                // A non-activity Context, such as the application context, needs NEW_TASK to start
                // an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // 检查是否存在该应用商店 App
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return
            }
        } catch (e: Exception) {
            // 忽略错误，继续尝试不指定包名
        }

        // 如果指定包名找不到 (比如没装该商店)，尝试不指定包名启动
        try {
            // Without setPackage, any installed app that handles the scheme may open the link.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(marketInfo.scheme + PACKAGE_NAME)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return
            }
        } catch (e: Exception) {
            // 忽略深度链接错误，进入 Fallback
        }

        // Fallback: 尝试打开 Web 链接 (浏览器)
        try {
            // 跳转到应用详情页，让用户手动点更新
            val webUrl = marketInfo.webUrl + PACKAGE_NAME
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(webUrl)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // There is no resolve check here. If no browser exists, startActivity throws and the
            // catch only prints the error.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPlatform(): String = "android"

    /**
     * Holds the store package, deep-link prefix and web base selected by the brand match.
     */
    private data class MarketInfo(
        val packageName: String,
        val scheme: String,
        val webUrl: String
    )
}
