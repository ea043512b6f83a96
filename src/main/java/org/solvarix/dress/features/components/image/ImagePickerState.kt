package org.solvarix.dress.features.components.image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.ContextCompat

/**
 * Compose 状态管理器
 * 用于在 Compose 中管理图片选择器的调用
 */
class ImagePickerState(
    private val onImagesSelected: (List<ImageBitmap>) -> Unit,
    private val onError: (String) -> Unit,
    private val galleryLauncher: (maxSelection: Int) -> Unit,
    private val cameraLauncher: () -> Unit,
    private val context: Context
) {
    /**
     * Backed by Compose state, so composables that read isLoading recompose when it changes.
     */
    private var isLoadingState by mutableStateOf(false)
    
    /**
     * Read-only view: within this class only the launch methods and the result handlers write the
     * flag.
     */
    val isLoading: Boolean get() = isLoadingState
    
    /**
     * 选择结果到达（取消拍照时为 null）：结束加载，有结果则交出
     */
    internal fun onResult(images: List<ImageBitmap>?) {
        isLoadingState = false
        images?.let(onImagesSelected)
    }
    
    /**
     * 选择或处理失败：结束加载并报告
     */
    internal fun onFailure(message: String) {
        isLoadingState = false
        onError(message)
    }
    
    /**
     * 启动相册多选
     * @param maxSelection 最大选择数量
     */
    fun launchGallery(maxSelection: Int = 10) {
        // Set before launching so the UI shows loading while the picker opens; the picker's result
        // (or cancel, or failure) clears it.
        isLoadingState = true
        try {
            galleryLauncher(maxSelection)
        } catch (e: Exception) {
            // Cleared before onError runs, so the error handler already sees isLoading as false.
            isLoadingState = false
            onError("启动相册失败: ${e.message}")
        }
    }
    
    /**
     * 启动相机拍照
     */
    fun launchCamera() {
        isLoadingState = true
        try {
            cameraLauncher()
        } catch (e: Exception) {
            // Same order as the gallery path: clear the loading flag, then report the error.
            isLoadingState = false
            onError("启动相机失败: ${e.message}")
        }
    }
    
    /**
     * 检查相机权限
     */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 检查存储权限（用于相册访问）
     */
    fun hasStoragePermission(): Boolean {
        // From API 29 (Q) this reports true without checking anything. Below that,
        // READ_EXTERNAL_STORAGE must already be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true // Android 10+ 视为已授权
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
