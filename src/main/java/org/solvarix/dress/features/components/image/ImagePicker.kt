/*
 * Reports camera and storage permission state for the given Context through ContextCompat. Actual
 * gallery or camera picking is not done here: those methods throw UnsupportedOperationException,
 * pointing callers to rememberImagePicker() in Compose. The request methods return true without
 * asking the user.
 */
package org.solvarix.dress.features.components.image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.ContextCompat

/**
 * 图片选择器
 */
class ImagePicker(private val context: Context) {
    
    /**
     * 从系统相册多选图片（需要在 Compose 中使用）
     * @param maxSelection 最大选择数量
     */
    suspend fun pickFromGalleryMultiple(maxSelection: Int = 10): List<ImageBitmap>? {
        // 此处不支持，需使用 rememberImagePicker()
        throw UnsupportedOperationException("请使用 rememberImagePicker() 在 Compose 中进行图片选择")
    }
    
    /**
     * 拍照（需要在 Compose 中使用）
     */
    suspend fun takePhoto(): ImageBitmap? {
        // 此处不支持，需使用 rememberImagePicker()
        throw UnsupportedOperationException("请使用 rememberImagePicker() 在 Compose 中进行相机拍照")
    }
    
    /**
     * 检查相机权限
     */
    fun hasCameraPermission(): Boolean {
        // Only a PERMISSION_GRANTED result counts as true; a denied result gives false.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 请求相机权限
     */
    suspend fun requestCameraPermission(): Boolean {
        // 始终返回 true
        return true
    }
    
    /**
     * 检查存储权限（用于相册访问）
     */
    fun hasStoragePermission(): Boolean {
        // From API 29 (Q) upward this returns true without any runtime check; below it,
        // READ_EXTERNAL_STORAGE must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true // Android 10+ 视为已授权
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * 请求存储权限
     */
    suspend fun requestStoragePermission(): Boolean {
        // 始终返回 true
        return true
    }
}
