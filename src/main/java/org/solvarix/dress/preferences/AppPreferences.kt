/*
 * Key-value storage contract with typed getters that fall back to a default, plus setters and
 * removal.
 */
package org.solvarix.dress.preferences

/**
 * 应用键值存储（引导页、隐私政策、配置缓存、更新检查时间）
 */
interface AppPreferences {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getString(key: String, defaultValue: String): String
    /**
     * The only getter without a default: an absent key gives null.
     */
    fun getStringOrNull(key: String): String?
    fun getLong(key: String, defaultValue: Long): Long
    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String)
    fun putLong(key: String, value: Long)
    fun remove(key: String)
}
