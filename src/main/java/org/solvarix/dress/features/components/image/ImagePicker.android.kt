/*
 * Builds an Android image picker for Compose that gets bitmaps either from the gallery
 * (multi-select) or from the camera. The camera writes into a cache file shared through
 * FileProvider. Each route is an activity-result launcher, and the camera route goes through a
 * permission launcher when CAMERA is not yet granted. Every chosen URI is decoded by
 * convertUriToImageBitmap, which subsamples large images, applies the EXIF orientation and can
 * optionally compress. Results and failures are reported through pickerState. It is assigned
 * before the function returns, and launcher callbacks only run after a launch, so it is set by
 * then.
 */
package org.solvarix.dress.features.components.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import java.io.File

@Composable
fun rememberImagePicker(
    onImagesSelected: (List<ImageBitmap>) -> Unit,
    onError: (String) -> Unit
): ImagePickerState {
    val context = LocalContext.current
    // Set below; the launchers hand their results through it, so it can end its loading state.
    lateinit var pickerState: ImagePickerState
    // Kept in remembered state because the gallery lambda sets it just before launching and the
    // result callback reads it later; it stays 10 until a launch passes another count.
    var maxSelectionCount by remember {
        mutableStateOf(10)
    }
    // Created once per remembered composition, so every capture reuses this one file.
    // getUriForFile throws unless a provider with the authority "<package>.fileprovider" is
    // configured to cover the cache directory.
    val cameraImageUri = remember {
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            File(context.cacheDir, "temp_photo_${System.currentTimeMillis()}.jpg")
        )
    }

    // 相册选择启动器
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri> ->
        try {
            // Extra picks are cut, not rejected: with 15 picked and a limit of 10, only the first
            // 10 are decoded.
            val selectedUris = if (uris.isEmpty()) emptyList() else uris.take(maxSelectionCount) // 限制最大选择数量
            // Images that fail to open or decode return null and are dropped, so the callback can
            // receive fewer bitmaps than were picked, or an empty list; onError then tells how
            // many were dropped.
            val bitmaps = selectedUris.mapNotNull { uri ->
                convertUriToImageBitmap(context, uri)
            }
            pickerState.onResult(bitmaps)
            if (bitmaps.size < selectedUris.size) onError("有${selectedUris.size - bitmaps.size}张图片无法加载")
        } catch (e: Exception) {
            pickerState.onFailure("处理图片失败: ${e.message}")
        }
    }

    // 相机拍照启动器
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success) {
            try {
                // TakePicture writes the photo into cameraImageUri and reports only success, so
                // the image is read back from that same URI.
                val bitmap = convertUriToImageBitmap(context, cameraImageUri!!)
                if (bitmap != null) {
                    pickerState.onResult(listOf(bitmap))
                } else {
                    pickerState.onFailure("无法加载拍摄的照片")
                }
            } catch (e: Exception) {
                pickerState.onFailure("处理拍照失败: ${e.message}")
            }
        } else {
            // 取消拍照
            pickerState.onResult(null)
        }
    }

    // 相机权限请求
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            try {
                // After the user grants permission, the camera starts the same way as the
                // already-granted branch below.
                cameraLauncher.launch(cameraImageUri!!)
            } catch (e: Exception) {
                pickerState.onFailure("启动相机失败: ${e.message}")
            }
        } else {
            pickerState.onFailure("相机权限被拒绝，无法拍照")
        }
    }

    // remember has no keys, so the onImagesSelected and onError captured on first composition stay
    // in use even if later recompositions pass new lambdas.
    pickerState = remember {
        ImagePickerState(
            onImagesSelected = onImagesSelected,
            onError = onError,
            galleryLauncher = {
                // 设置最大选择数量
                maxSelectionCount = it
                try {
                    galleryLauncher.launch("image/*")
                } catch (e: Exception) {
                    pickerState.onFailure("启动相册失败: ${e.message}")
                }
            },
            cameraLauncher = {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        cameraLauncher.launch(cameraImageUri!!)
                    } catch (e: Exception) {
                        pickerState.onFailure("启动相机失败: ${e.message}")
                    }
                } else {
                    // Without permission the request goes out first; the permission callback then
                    // starts the camera or reports the denial.
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            context = context
        )
    }
    return pickerState
}

typealias PlatformContext = Context

// 将Uri转换为ImageBitmap
@SuppressLint("Recycle")
private fun convertUriToImageBitmap(
    context: Context,
    uri: Uri,
    shouldCompress: Boolean = false,
    maxDimension: Int = 2048
): ImageBitmap? {
    // Any failure returns null: a stream that will not open, a null decode, or a thrown exception.
    // A failed rotation alone falls back to the unrotated bitmap.
    return try {
        // 1. 打开输入流，解码后手动关闭
        val inputStream = context.contentResolver.openInputStream(uri) ?: run {
            println("无法打开输入流: $uri")
            return null
        }

        // 2. 解码Bitmap并检查有效性：先读尺寸，按 maxDimension 取样解码，大图不按原尺寸进内存
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The size pass reads through its own stream because decoding consumes it, which leaves
        // the first stream unread for the real decode. If this stream is null, the bounds stay
        // unset and no sampling happens.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply { inSampleSize = 1 }
        // inSampleSize doubles until the longer side divided by it fits. For a 4000x3000 image
        // with a limit of 2048: 4000/1 is too large, 4000/2 = 2000 fits, so it decodes at
        // 2000x1500.
        while (maxOf(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxDimension) options.inSampleSize *= 2
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options).also {
            inputStream.close()
            if (it == null) {
                println("无法解码Bitmap: $uri")
                return null
            }
        } ?: return null

        // 3. 处理旋转逻辑
        val rotatedBitmap = try {
            // A third stream is opened for EXIF, since the earlier ones are consumed. A null
            // stream yields null and so keeps the original bitmap.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val exif = ExifInterface(stream)
                val orientation =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                val matrix = Matrix().apply {
                    // Any other orientation value, including normal, leaves the identity matrix.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> preScale(-1f, 1f)
                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> preScale(1f, -1f)
                    }
                }
                // With an identity matrix this may return the same bitmap instead of a copy; a
                // copy frees the unrotated one.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    .also { if (it !== bitmap) bitmap.recycle() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: bitmap // 如果旋转失败则使用原图

        // 4. 安全的压缩方法
        if (shouldCompress) {
            // Compression is off by default; the sampled decode above already keeps each side
            // within maxDimension.
            compressBitmap(rotatedBitmap, maxDimension, maxDimension)
        } else {
            rotatedBitmap
        }?.asImageBitmap()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Returns the bitmap unchanged when both sides fit. Otherwise it fits the longer side to its
 * maximum and keeps the aspect ratio: 3000x4000 gives a ratio of 0.75, so the height becomes 2048
 * and the width 1536.
 */
private fun compressBitmap(bitmap: Bitmap?, maxWidth: Int = 2048, maxHeight: Int = 2048): Bitmap? {
    bitmap ?: return null
    var width = bitmap.width
    var height = bitmap.height

    if (width <= maxWidth && height <= maxHeight) {
        return bitmap
    }

    val ratio = width.toFloat() / height.toFloat()
    if (ratio > 1) {
        width = maxWidth
        height = (width / ratio).toInt()
    } else {
        height = maxHeight
        width = (height * ratio).toInt()
    }

    return bitmap.scale(width, height)
}
