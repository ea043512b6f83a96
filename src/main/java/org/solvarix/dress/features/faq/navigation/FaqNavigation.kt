/*
 * Registers the FAQ screen under the route "common/faq" and renders FaqRoute whenever that route
 * is opened.
 */
package org.solvarix.dress.features.faq.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import org.solvarix.dress.features.faq.ui.FaqRoute

/**
 * 常见问题(faqScreen)导航配置
 */
fun NavGraphBuilder.faqScreen(){
    composable("common/faq") {
        FaqRoute()
    }
}
