/*
 * Wraps a serialized response payload with a status code and optional message, defaulting code to
 * 200.
 */
package org.solvarix.dress.features.model.response

import kotlinx.serialization.Serializable

/**
 * 网络响应包装
 * （只处理简单Code返回）
 */
@Serializable
data class NetworkResponse<T>(
    val data: T? = null,
    val code: Int = 200, // 200表示成功
    val msg: String? = null
) {
    /**
     * Only code 200 counts as success, and a response without a code field decodes to 200.
     */
    fun isSucceeded(): Boolean = code == 200
}
