/*
 * Keeps the recipe detail screen's state in two StateFlows, the recipe load result and the
 * favourite flag. Each is written only from coroutines in viewModelScope that call
 * RecipeDetailRepository. Nothing loads until loadRecipe is called with an id, and toggleFavorite
 * is expected to get that same id.
 */
package org.solvarix.dress.features.detail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.detail.repositories.RecipeDetailRepository
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.toUiState

/** One recipe and whether it is a favourite. */
class RecipeDetailViewModel(
    private val recipeDetailRepository: RecipeDetailRepository,
) : ViewModel() {
    /**
     * Starts as Loading. loadRecipe never sets Loading again, so a second load keeps showing the
     * previous state until its result arrives.
     */
    private val _uiState = MutableStateFlow<BaseNetWorkUiState<RecipeItem>>(BaseNetWorkUiState.Loading)
    val uiState: StateFlow<BaseNetWorkUiState<RecipeItem>> = _uiState.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite.asStateFlow()

    fun loadRecipe(id: Long) {
        viewModelScope.launch {
            _uiState.value = recipeDetailRepository.getRecipeDetail(id).toUiState()
            // Read after the recipe result is set, including when that result is a failure.
            _isFavorite.value = recipeDetailRepository.isFavorite(id)
        }
    }

    fun toggleFavorite(id: Long) {
        viewModelScope.launch {
            if (_isFavorite.value) recipeDetailRepository.removeFavorite(id) else recipeDetailRepository.addFavorite(id)
            // Re-read from the repository instead of flipped locally, so the flag shows what was
            // actually stored.
            _isFavorite.value = recipeDetailRepository.isFavorite(id)
        }
    }
}
