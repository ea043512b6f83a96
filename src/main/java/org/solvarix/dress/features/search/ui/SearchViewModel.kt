package org.solvarix.dress.features.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.search.domain.repositories.SearchRecipeRepository

/** Stored recipes matching the query, searched again as it changes. */
class SearchViewModel(
    private val searchRecipeRepository: SearchRecipeRepository,
) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _results = MutableStateFlow<List<RecipeItem>>(emptyList())
    val results: StateFlow<List<RecipeItem>> = _results.asStateFlow()

    private var searchJob: Job? = null

    /**
     * Every change starts a search right away, including a change to an empty query.
     */
    fun onQueryChange(query: String) {
        _query.value = query
        // A newer query replaces a search still running, so an older answer can't land last.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // A failed search shows an empty list, the same as a search with no matches.
            _results.value = searchRecipeRepository.searchRecipesByText(query).getOrDefault(emptyList())
        }
    }
}
