/*
 * Stores privacy-policy consent in AppPreferences as two entries: an accepted flag and the
 * accepted version string. Consent counts only when the flag is true and the stored version equals
 * the built-in current version. Accepting writes both entries, and clearing removes both.
 */
package org.solvarix.dress.features.privacy

import org.solvarix.dress.preferences.AppPreferences

// 隐私政策管理类
class PrivacyPolicyManager(private val appPreferences: AppPreferences) {
    // 当前隐私政策版本
    companion object {
        /**
         * Changing this string makes every earlier acceptance fail hasAcceptedPrivacyPolicy,
         * because the stored version no longer matches.
         */
        private const val CURRENT_POLICY_VERSION = "1.0.0"
        private const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"
        private const val KEY_PRIVACY_POLICY_VERSION = "privacy_policy_version"
    }

    /**
     * 检查用户是否已经同意了当前版本的隐私政策
     */
    fun hasAcceptedPrivacyPolicy(): Boolean {
        val hasAccepted = appPreferences.getBoolean(KEY_PRIVACY_POLICY_ACCEPTED, false)
        val acceptedVersion = appPreferences.getString(KEY_PRIVACY_POLICY_VERSION, "")
        
        // 检查是否同意了且版本是最新的
        return hasAccepted && acceptedVersion == CURRENT_POLICY_VERSION
    }

    /**
     * 用户同意隐私政策
     */
    fun acceptPrivacyPolicy() {
        appPreferences.putBoolean(KEY_PRIVACY_POLICY_ACCEPTED, true)
        appPreferences.putString(KEY_PRIVACY_POLICY_VERSION, CURRENT_POLICY_VERSION)
    }

    /**
     * 清除用户的隐私政策同意状态（用于测试或重置）
     */
    fun clearPrivacyPolicyAcceptance() {
        appPreferences.remove(KEY_PRIVACY_POLICY_ACCEPTED)
        appPreferences.remove(KEY_PRIVACY_POLICY_VERSION)
    }

    /**
     * 获取当前隐私政策版本
     */
    fun getCurrentPolicyVersion(): String {
        return CURRENT_POLICY_VERSION
    }

    /**
     * 获取用户同意的隐私政策版本
     */
    fun getAcceptedPolicyVersion(): String? {
        return appPreferences.getStringOrNull(KEY_PRIVACY_POLICY_VERSION)
    }
}
