/*
 * Holds the favourites screen's load state in one StateFlow, filled from FavoriteRecipeRepository
 * by coroutines in viewModelScope. init starts the first load, so a collector sees Loading until
 * that load ends.
 */
package org.solvarix.dress.features.favorites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.favorites.domain.FavoriteRecipeRepository
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.toUiState

/** The favourite recipes; removing one reloads the list. */
class FavoritesScreenViewModel(
    private val favoriteRecipeRepository: FavoriteRecipeRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow<BaseNetWorkUiState<List<RecipeItem>>>(BaseNetWorkUiState.Loading)
    val uiState: StateFlow<BaseNetWorkUiState<List<RecipeItem>>> = _uiState.asStateFlow()

    init {
        loadFavorites()
    }

    fun loadFavorites() {
        viewModelScope.launch {
            // Unlike FeedViewModel, this does not reset the state to Loading first, so a reload
            // keeps showing the old list until the new result replaces it.
            _uiState.value = favoriteRecipeRepository.getAllFavoriteRecipes().toUiState()
        }
    }

    fun removeFavorite(recipeId: Long) {
        viewModelScope.launch {
            favoriteRecipeRepository.removeFavorite(recipeId)
            // loadFavorites launches its own coroutine, and it is called only after removeFavorite
            // has returned, so the reload reads the list without the removed recipe.
            loadFavorites()
        }
    }
}
