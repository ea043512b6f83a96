package org.solvarix.dress.features.components.upload.model

/**
 * 上传进度回调
 */
interface UploadProgressCallback {
    /** From 0 to 1. */
    fun onProgress(progress: Float)
    /**
     * uploadFile calls exactly one of these two for each upload.
     */
    fun onSuccess(response: FileUploadResponse)
    fun onError(error: String)
}
