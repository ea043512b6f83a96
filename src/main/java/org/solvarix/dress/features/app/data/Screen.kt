package org.solvarix.dress.features.app.data

/**
 * The routes that the navigation files name through Screen rather than as strings.
 */
sealed class Screen(val route: String) {
    data object Tabs : Screen("tabs")
    data object Home : Screen("home")
    data object Cloth : Screen("cloth")
    data object Outfit : Screen("outfit")
    data object Me : Screen("me")
    data object UserProfile : Screen("user/user_profile")
    data object AddClothConfirm : Screen("cloth/add_confirm")
}
