/*
 * Models the home screen as loading, failed with a message, or loaded with HomeService data.
 */
package org.solvarix.dress.features.home.ui

import org.solvarix.dress.features.model.HomeService

sealed interface HomeUiState {
    object Loading : HomeUiState
    data class Error(val message: String) : HomeUiState
    data class Success(
        val data: HomeService
    ) : HomeUiState
}
