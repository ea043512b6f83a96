package org.solvarix.dress.features.common.utils

/**
 * URL 编码/解码工具类
 *
 * 用于处理 WebView 路由跳转时传递参数的 URL 编码问题，
 * 避免 URL 中的特殊字符导致路由解析失败。
 *
 * 工作原理：
 * - encode(): 将 URL 中的特殊字符（如 : / ? # & = 空格等）转换为百分号编码
 * - decode(): 将百分号编码还原为原始字符
 */
object UrlUtils {

    private val hexDigits = "0123456789ABCDEF"

    /**
     * URL 编码
     *
     * 将特殊字符转换为百分号编码，用于安全的路由参数传递。
     * 此实现不依赖任何平台特定的 API，在所有平台上工作方式一致。
     *
     * 编码规则：
     * - 字母数字和 - _ . ~ 保持不变
     * - 空格编码为 +（兼容查询参数格式）
     * - 其他字符编码为 %XX 格式（十六进制）
     *
     * @param url 原始 URL（可能包含特殊字符）
     * @return 安全编码的字符串，可作为路由参数使用
     */
    fun encode(url: String): String {
        val result = StringBuilder()
        // 使用字节数组处理以确保多字节字符（如中文）正确编码
        val bytes = url.encodeToByteArray()
        
        for (byte in bytes) {
            // Kotlin Byte is signed, so UTF-8 bytes above 0x7F come out negative here. The shr/and
            // 0x0F masking still gives the right two hex digits; for example, 0xE4 as -28 gives
            // "E4".
            val b = byte.toInt()
            when {
                // RFC 3986 未保留字符，不需要编码
                (b in 0x30..0x39) || // 0-9
                (b in 0x41..0x5A) || // A-Z
                (b in 0x61..0x7A) || // a-z
                b == 0x2D || // -
                b == 0x5F || // _
                b == 0x2E || // .
                b == 0x7E    // ~
                -> {
                    // Only ASCII bytes reach this branch, so each byte is exactly one char.
                    result.append(b.toChar())
                }
                // 空格编码为 +（查询参数格式）
                b == 0x20 -> {
                    // This is form encoding rather than RFC 3986 path encoding, so decode must
                    // turn '+' back into a space. A literal '+' is written as %2B, so it does not
                    // collide.
                    result.append('+')
                }
                // 其他字符编码为 %XX
                else -> {
                    result.append('%')
                    result.append(hexDigits[(b shr 4) and 0x0F])
                    result.append(hexDigits[b and 0x0F])
                }
            }
        }
        return result.toString()
    }

    /**
     * URL 解码
     *
     * 将百分号编码还原为原始字符。
     * 兼容于 [encode] 方法的输出。
     *
     * @param encodedUrl 编码后的字符串
     * @return 解码后的原始 URL
     */
    fun decode(encodedUrl: String): String {
        val result = mutableListOf<Byte>()
        var i = 0
        
        while (i < encodedUrl.length) {
            when (val char = encodedUrl[i]) {
                '%' -> {
                    // 解码 %XX 格式
                    if (i + 2 < encodedUrl.length) {
                        // For example, "%2F" gives the byte 0x2F. Characters that are not hex make
                        // toInt throw, and the '%' is then kept literally.
                        val hex = encodedUrl.substring(i + 1, i + 3)
                        try {
                            val byte = hex.toInt(16).toByte()
                            result.add(byte)
                            i += 3
                        } catch (e: Exception) {
                            // 解码失败，保留原始字符
                            result.add(char.code.toByte())
                            i++
                        }
                    } else {
                        result.add(char.code.toByte())
                        i++
                    }
                }
                '+' -> {
                    // + 解码为空格
                    result.add(0x20.toByte())
                    i++
                }
                else -> {
                    // Every char is stored as its low 8 bits. Input produced by encode is pure
                    // ASCII, so this is lossless for it.
                    result.add(char.code.toByte())
                    i++
                }
            }
        }
        
        // 从字节数组构建字符串
        return result.toByteArray().decodeToString()
    }

}
