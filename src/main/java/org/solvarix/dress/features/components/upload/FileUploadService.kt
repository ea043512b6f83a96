package org.solvarix.dress.features.components.upload

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback

/**
 * 文件上传服务：以 multipart 表单上传到对象存储，返回文件地址与 ossId
 */
class FileUploadService(private val httpClient: HttpClient) {

    /**
     * A failed request and an answer with a code other than 200 both come back as a failure and
     * reach [callback]'s onError; a success reaches its onSuccess.
     */
    suspend fun uploadFile(
        request: FileUploadRequest,
        callback: UploadProgressCallback? = null,
    ): Result<FileUploadResponse> = runCatching {
        // Network and decoding errors throw inside runCatching and end up as a failure, like a bad
        // code does.
        val response: FileUploadResponse = httpClient.submitFormWithBinaryData(
            url = UPLOAD_URL,
            formData = formData {
                // The part is named "file", and its filename header carries request.fileName.
                append("file", request.fileData, Headers.build {
                    append(HttpHeaders.ContentType, request.mimeType)
                    append(HttpHeaders.ContentDisposition, "filename=\"${request.fileName}\"")
                })
            }
        ) {
            // Progress is reported only when the total is known and above zero, which avoids
            // dividing by zero. For example, 512 of 2048 bytes gives 0.25.
            onUpload { sent, total ->
                if (total != null && total > 0) callback?.onProgress(sent.toFloat() / total)
            }
        }.body()
        // A missing data block counts as failure even with code 200. The error text is msg, or the
        // code when msg is null.
        check(response.code == 200 && response.data != null) { response.msg ?: "上传失败(${response.code})" }
        response
    }.onSuccess { callback?.onSuccess(it) }
        .onFailure { callback?.onError(it.message ?: "上传失败") }

    companion object {
        const val UPLOAD_URL = "http://app-server.example/prod-api/resource/oss/upload"
    }
}
