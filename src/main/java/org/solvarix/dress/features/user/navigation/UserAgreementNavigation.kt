/*
 * Adds the user agreement screen to a navigation graph, so navigating to its literal route shows
 * it.
 */
package org.solvarix.dress.features.user.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import org.solvarix.dress.features.user.ui.UserAgreementRoute

fun NavGraphBuilder.userAgreementScreen() {
    composable("common/user_agreement") {
        UserAgreementRoute()
    }
}
