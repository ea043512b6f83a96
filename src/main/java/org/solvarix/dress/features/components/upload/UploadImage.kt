package org.solvarix.dress.features.components.upload

import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.showToast

/** An uploaded picture: where it is served and its storage id. */
data class UploadedImage(val url: String, val ossId: String)

/**
 * Uploads [image] as a JPEG and hands back where it is served, or null with a toast.
 */
internal suspend fun FileUploadService.uploadImage(image: ImageBitmap, prefix: String): UploadedImage? {
    /**
     * Quality 0.8 becomes 80 in Bitmap.compress. A failed encode returns null without a toast;
     * only a failed upload shows one.
     */
    val bytes = ImageConverter.imageBitmapToByteArray(image, "JPEG", 0.8f) ?: return null
    val response = uploadFile(FileUploadRequest(ImageConverter.generateFileName(prefix, "jpg"), bytes, "image/jpeg"))
        .getOrElse { showToast("图片上传失败: ${it.message}"); return null }
    return response.data?.let { UploadedImage(it.url, it.ossId) }
}
