/*
 * create() always throws IllegalStateException, so pickers must come from rememberImagePicker() in
 * Compose.
 */
package org.solvarix.dress.features.components.image

/**
 * 图片选择器工厂
 */
object ImagePickerFactory {
    
    /**
     * 创建图片选择器实例
     * 注意：此处不支持，需使用 rememberImagePicker()
     */
    fun create(): ImagePicker {
        throw IllegalStateException("请使用 rememberImagePicker() 在 Compose 中创建图片选择器")
    }
}
