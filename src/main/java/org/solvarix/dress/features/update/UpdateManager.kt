package org.solvarix.dress.features.update

import org.solvarix.dress.features.update.model.UpdateInfo

/**
 * 应用更新管理器接口
 * 用于处理平台特定的应用商店跳转或更新逻辑
 */
interface UpdateManager {
    /**
     * 打开应用商店页面
     * @param updateInfo 更新信息 (可选)
     */
    fun openAppStore(updateInfo: UpdateInfo? = null)

    /**
     * 获取当前平台标识
     */
    fun getPlatform(): String
}
