package org.solvarix.dress.features.components.upload.model

import kotlinx.serialization.Serializable

/**
 * 上传文件响应：文件地址与对象存储id
 */
@Serializable
data class FileUploadResponse(
    val code: Int = 200,
    val msg: String? = null,
    val data: FileUploadData? = null,
)

/**
 * A missing url or ossId decodes as an empty string instead of failing.
 */
@Serializable
data class FileUploadData(
    val url: String = "",
    val ossId: String = "",
)
