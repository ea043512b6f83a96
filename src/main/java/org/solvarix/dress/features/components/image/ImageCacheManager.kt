/*
 * Keeps at most one image in process-wide memory, tagged with an id, and guards every read and
 * write with one coroutine Mutex so the image and its id always change as a pair. A new cacheImage
 * call replaces whatever was held, whatever its id; lookups return the image only for a matching
 * id.
 */
package org.solvarix.dress.features.components.image

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 图片缓存管理器
 */
object ImageCacheManager {
    
    private var cachedImage: ImageBitmap? = null
    private var imageId: String? = null
    private val mutex = Mutex()
    
    /**
     * 缓存图片
     */
    suspend fun cacheImage(image: ImageBitmap, id: String = "selected_image") {
        mutex.withLock {
            cachedImage = image
            imageId = id
        }
    }
    
    /**
     * 获取缓存的图片
     */
    suspend fun getCachedImage(id: String = "selected_image"): ImageBitmap? {
        return mutex.withLock {
            // An id mismatch yields null: after cacheImage(img, "a"), getCachedImage() with the
            // default id returns null.
            if (imageId == id) cachedImage else null
        }
    }
    
    /**
     * 清除缓存
     */
    suspend fun clearCache() {
        mutex.withLock {
            cachedImage = null
            imageId = null
        }
    }
    
    /**
     * 检查是否有缓存的图片
     */
    suspend fun hasCachedImage(id: String = "selected_image"): Boolean {
        return mutex.withLock {
            imageId == id && cachedImage != null
        }
    }
}
