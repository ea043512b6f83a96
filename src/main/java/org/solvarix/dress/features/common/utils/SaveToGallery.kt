/*
 * Downloads an image over HTTP, decodes it into a Bitmap and passes it to ImageSaver to be written
 * as a PNG, reporting the outcome as a Boolean. saveImageUrlToGallery runs the whole flow on the
 * IO dispatcher: downloadBitmap fetches and decodes, then getApplicationContext supplies the
 * Context that ImageSaver needs. A null result or a caught exception at any step yields false, so
 * callers only check the return value.
 */
package org.solvarix.dress.features.common.utils

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asImageBitmap
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.solvarix.dress.features.outfit.utils.ImageSaver

/**
 * 将网络图片保存到相册/本地相册的实用方法。
 *
 * 说明：
 * - 非阻塞地在 IO 线程拉取图片并写入系统相册
 * - 成功返回 true，失败返回 false（调用方可根据返回值显示提示）
 */
object SaveToGallery {

    /**
     * 从任意上下文获取 ApplicationContext（Android 平台实现）。
     */
    private fun getApplicationContext(): Context? {
        return try {
            // Looks up the current Application by reflection on the framework's ActivityThread, so
            // no Context has to be passed in; any Throwable, such as a missing method, gives null.
            val activityThread = Class.forName("android.app.ActivityThread")
            val currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            val activityThreadInstance = currentActivityThread.invoke(null)
            val getApplication = activityThread.getDeclaredMethod("getApplication")
            getApplication.isAccessible = true
            getApplication.invoke(activityThreadInstance) as? Application
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * 拉取图片并保存到系统相册。
     *
     * @param url 图片网络地址
     * @param fileName 保存的文件名（不含路径）
     * @return 是否保存成功
     */
    suspend fun saveImageUrlToGallery(url: String, fileName: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // The download comes before the context lookup, so a bad URL or failed response
            // returns false without any reflection.
            val bitmap: Bitmap = downloadBitmap(url) ?: return@withContext false
            val imageBitmap = bitmap.asImageBitmap()
            val ctx = getApplicationContext() ?: return@withContext false
            val saver = ImageSaver(ctx)
            return@withContext saver.saveImageBitmapAsPng(imageBitmap, fileName)
        } catch (_: Exception) {
            return@withContext false
        }
    }

    /**
     * 下载图片并转换为 Bitmap。
     */
    private fun downloadBitmap(urlString: String): Bitmap? {
        var connection: HttpURLConnection? = null
        return try {
            val url = URL(urlString)
            connection = (url.openConnection() as HttpURLConnection).apply {
                // Timeouts are in milliseconds: 10 s to connect and 15 s per read; a timeout
                // throws and ends in null.
                connectTimeout = 10_000
                readTimeout = 15_000
                doInput = true
                requestMethod = "GET"
            }
            connection.connect()
            // Only 2xx statuses are decoded; a 404, for example, returns null here, and the
            // finally block still disconnects.
            if (connection.responseCode !in 200..299) return null
            // decodeStream gives null when the bytes are not a decodable image, which becomes
            // false in the caller; use closes the stream.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (_: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }
}
