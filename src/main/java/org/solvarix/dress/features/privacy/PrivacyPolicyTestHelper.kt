/*
 * Console helpers that drive a PrivacyPolicyManager for manual checks of the consent dialog: one
 * resets stored consent, one records a simulated acceptance, and one prints the consent check,
 * current version and stored version to standard output. simulateAcceptance prints the status
 * right after accepting, so its effect shows at once.
 */
package org.solvarix.dress.features.privacy

/**
 * 隐私政策功能测试工具类
 * 用于验证弹窗显示和不再显示功能是否正常工作
 */
object PrivacyPolicyTestHelper {
    
    /**
     * 重置隐私政策状态（用于测试）
     * 调用此方法后，下次启动应用时会再次显示隐私政策弹窗
     */
    fun resetPrivacyPolicyState(manager: PrivacyPolicyManager) {
        manager.clearPrivacyPolicyAcceptance()
        println("✅ 隐私政策状态已重置,下次启动将显示弹窗")
    }
    
    /**
     * 打印当前隐私政策状态
     */
    fun printPrivacyPolicyStatus(manager: PrivacyPolicyManager) {
        val hasAccepted = manager.hasAcceptedPrivacyPolicy()
        val currentVersion = manager.getCurrentPolicyVersion()
        val acceptedVersion = manager.getAcceptedPolicyVersion()
        
        println("========== 隐私政策状态 ==========")
        println("是否已同意: $hasAccepted")
        println("当前版本: $currentVersion")
        // A null stored version is printed as the not-accepted label.
        println("已同意版本: ${acceptedVersion ?: "未同意"}")
        println("================================")
    }
    
    /**
     * 模拟用户同意隐私政策
     */
    fun simulateAcceptance(manager: PrivacyPolicyManager) {
        manager.acceptPrivacyPolicy()
        println("✅ 已模拟用户同意隐私政策")
        printPrivacyPolicyStatus(manager)
    }
}
