package org.solvarix.dress.features.launch.navigation

/**
 * 引导页面路由常量
 */
object GuideRoutes {
    /**
     * 从设置页面过来的标识参数常量
     */
    const val FROM_SETTINGS_ARG = "from_settings"
    
    /**
     * 引导页面路由常量（带参数）
     */
    const val GUIDE_PATTERN = "launch/guide?$FROM_SETTINGS_ARG={$FROM_SETTINGS_ARG}"
}
