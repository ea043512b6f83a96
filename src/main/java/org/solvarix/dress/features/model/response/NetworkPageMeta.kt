package org.solvarix.dress.features.model.response

import kotlinx.serialization.Serializable

/**
 * 常规分页元数据（后端分数据返回）
 *
 */
@Serializable
@Deprecated(message = "用NetworkListData代替")
data class NetworkPageMeta(
    val total: Int? = null,     // 总记录数
    val size: Int? = null,      // 每页大小
    val page: Int? = null      // 当前页码
)
