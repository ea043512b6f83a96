/*
 * Serializable UI state holding only a login flag, false by default.
 */
package org.solvarix.dress.features.outfit.ui

import kotlinx.serialization.Serializable

@Serializable
data class OutfitUiState(
    val isLoggedIn: Boolean = false,
)
