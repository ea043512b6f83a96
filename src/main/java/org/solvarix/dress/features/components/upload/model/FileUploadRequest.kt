package org.solvarix.dress.features.components.upload.model

/**
 * 上传文件请求
 */
class FileUploadRequest(
    val fileName: String,
    val fileData: ByteArray,
    val mimeType: String,
)
