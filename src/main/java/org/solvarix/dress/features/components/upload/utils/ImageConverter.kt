package org.solvarix.dress.features.components.upload.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.ByteArrayOutputStream
import kotlin.random.Random

/**
 * 图片转换：旋转、压缩为字节、生成文件名
 */
object ImageConverter {

    fun rotateImageBitmap(imageBitmap: ImageBitmap, degrees: Float): ImageBitmap {
        val bitmap = imageBitmap.asAndroidBitmap()
        // createBitmap sizes the result to the rotated bounds, so 90 degrees swaps width and
        // height. Passing true filters the pixels.
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).asImageBitmap()
    }

    /**
     * [format] is "JPEG" or "PNG", [quality] from 0 to 1; null when the image can't be encoded.
     */
    fun imageBitmapToByteArray(imageBitmap: ImageBitmap, format: String, quality: Float): ByteArray? {
        // Any format other than PNG, in any case, falls back to JPEG.
        val compressFormat = if (format.equals("PNG", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val out = ByteArrayOutputStream()
        val done = runCatching {
            // Quality 0.8 gives 80, and PNG ignores the value. A throw here counts as failure.
            imageBitmap.asAndroidBitmap().compress(compressFormat, (quality * 100).toInt(), out)
        }.getOrDefault(false)
        return if (done) out.toByteArray() else null
    }

    /**
     * E.g. "cloth_1718000000000_4821.jpg".
     */
    fun generateFileName(prefix: String, extension: String): String =
        "${prefix}_${System.currentTimeMillis()}_${Random.nextInt(1000, 10000)}.$extension"
}
