package org.solvarix.dress

/**
 * Each target supplies its own implementation through getPlatform.
 */
interface Platform {
    val name: String
}

expect fun getPlatform(): Platform
expect fun getScreenHeightDp(): Int
expect fun showToast(message: String)
expect fun initApp()
expect fun exitApp()
