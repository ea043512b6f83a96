/*
 * Profile screen state; all the defaults together give a logged-out, idle, error-free start.
 */
package org.solvarix.dress.features.profile.ui

import org.solvarix.dress.features.profile.data.User

data class ProfileScreenUiState(
    val userInfo: User? = null,
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
)
