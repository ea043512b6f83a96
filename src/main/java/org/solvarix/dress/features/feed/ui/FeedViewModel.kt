/*
 * Keeps the feed's load state in one StateFlow filled from FeedRepository by coroutines in
 * viewModelScope. init starts the first load, and loadRecipes can be called again to reload.
 */
package org.solvarix.dress.features.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.feed.domain.repositories.FeedRepository
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.toUiState

/** The recipe feed, loaded once on creation and again on [loadRecipes]. */
class FeedViewModel(
    private val feedRepository: FeedRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow<BaseNetWorkUiState<List<RecipeItem>>>(BaseNetWorkUiState.Loading)
    val uiState: StateFlow<BaseNetWorkUiState<List<RecipeItem>>> = _uiState.asStateFlow()

    init {
        loadRecipes()
    }

    fun loadRecipes() {
        // Set synchronously before the launch, so a reload shows Loading at once instead of the
        // previous list or error.
        _uiState.value = BaseNetWorkUiState.Loading
        viewModelScope.launch {
            _uiState.value = feedRepository.getRecipesList().toUiState()
        }
    }
}
