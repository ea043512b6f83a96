/*
 * Adds the privacy policy screen to a navigation graph at a fixed route string.
 */
package org.solvarix.dress.features.user.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import org.solvarix.dress.features.user.ui.PrivacyPolicyRoute

fun NavGraphBuilder.privacyPolicyScreen() {
    composable("common/privacy_policy") {
        PrivacyPolicyRoute()
    }
}
