/*
 * Writes a Compose ImageBitmap as a PNG into the device's shared Pictures folder and reports
 * success as a Boolean. On Android 10 (Q) and later it inserts a MediaStore entry and streams into
 * it; earlier versions write a file straight into the public Pictures directory.
 */
package org.solvarix.dress.features.outfit.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import java.io.File

/**
 * 保存图片到系统相册（Pictures）
 */
class ImageSaver(private val context: Context) {

    /**
     * Saves [imageBitmap] as [fileName] (PNG) in the gallery; false when it can't be written.
     */
    fun saveImageBitmapAsPng(imageBitmap: ImageBitmap, fileName: String): Boolean = runCatching {
        // The extension is added only when missing: "look" becomes "look.png", and "look.png"
        // stays as is.
        val name = if (fileName.endsWith(".png")) fileName else "$fileName.png"
        val bitmap = imageBitmap.asAndroidBitmap()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // A null URI or stream throws inside runCatching, so the method returns false instead
            // of crashing.
            val uri = checkNotNull(context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
            // The block's value is compress's own result; quality 100 has no effect on lossless
            // PNG.
            checkNotNull(context.contentResolver.openOutputStream(uri)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }.getOrDefault(false)
}
