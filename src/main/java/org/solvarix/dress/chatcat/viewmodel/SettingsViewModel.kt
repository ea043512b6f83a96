/*
 * Keeps the chat settings tied to the preferences repository. Stored preferences are collected
 * into the state, and every setter writes through the repository instead of editing the state, so
 * the screen changes when the repository emits the saved value. The model list comes from the chat
 * service and sits in the state with a loading flag. Language is set on the shared language
 * manager rather than in the preferences.
 */
package org.solvarix.dress.chatcat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.model.FontSize
import org.solvarix.dress.chatcat.model.Language
import org.solvarix.dress.chatcat.model.ModelConfig
import org.solvarix.dress.chatcat.model.ModelProvider
import org.solvarix.dress.chatcat.model.Theme
import org.solvarix.dress.chatcat.model.UserPreferences
import org.solvarix.dress.chatcat.repository.PreferencesRepository
import org.solvarix.dress.chatcat.service.ChatService

/**
 * `activeProvider` and `selectedModel` are derived from `preferences` on each read, so they always
 * match the stored active provider.
 */
data class SettingsUiState(
    val preferences: UserPreferences = UserPreferences(),
    val isLoadingModels: Boolean = false,
    val availableModels: List<String> = emptyList()
) {
    val activeProvider: ModelProvider get() = preferences.activeProvider
    val selectedModel: String get() = activeProvider.selectedModel
}

/**
 * The chat settings: every change is written to the preferences at once, so it holds after a
 * restart.
 */
class SettingsViewModel(
    private val preferencesRepository: PreferencesRepository = AppModule.preferencesRepository,
    private val chatService: ChatService = AppModule.chatService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Every stored change lands here, including those this view model writes itself.
            preferencesRepository.getUserPreferences().collect { preferences -> _uiState.update { it.copy(preferences = preferences) } }
        }
    }

    private fun update(change: (UserPreferences) -> UserPreferences) {
        viewModelScope.launch {
            // Each change is applied to the preferences read from the repository at that moment,
            // not to the state, and the result is written back in a new coroutine.
            preferencesRepository.updateUserPreferences(change(preferencesRepository.getUserPreferencesSync()))
        }
    }

    fun updateDefaultModelConfig(config: ModelConfig) = update { it.copy(defaultModelConfig = config) }

    fun updateStreamMode(enabled: Boolean) = update { it.copy(defaultModelConfig = it.defaultModelConfig.copy(stream = enabled)) }

    fun updateLanguage(language: Language) {
        viewModelScope.launch { AppModule.languageManager.setLanguage(language) }
    }

    fun updateTheme(theme: Theme) = update { it.copy(theme = theme) }

    fun updateFontSize(fontSize: FontSize) = update { it.copy(fontSize = fontSize) }

    fun updateSoundEffectsEnabled(enabled: Boolean) = update { it.copy(enableSoundEffects = enabled) }

    /** Picks the model of the active provider. */
    fun updateModel(model: String) = updateProvider(_uiState.value.activeProvider.copy(selectedModel = model))

    /** Adds the provider, or replaces the one with its id. */
    fun updateProvider(provider: ModelProvider) = update { prefs ->
        val providers = if (prefs.providers.any { it.id == provider.id }) {
            // A known id is replaced in place and keeps its position, e.g. [a, b, c] with a new b
            // becomes [a, b', c]. An unknown id is appended at the end.
            prefs.providers.map { if (it.id == provider.id) provider else it }
        } else {
            prefs.providers + provider
        }
        prefs.copy(providers = providers)
    }

    fun selectProvider(id: String) {
        update { it.copy(activeProviderId = id) }
        // Reloads the model list after asking for the new active id to be stored.
        loadAvailableModels()
    }

    /** The last provider can't be deleted, as requests need one. */
    fun deleteProvider(id: String) = update { prefs ->
        if (prefs.providers.size <= 1) prefs else prefs.copy(providers = prefs.providers.filterNot { it.id == id })
    }

    /** Asks the active provider for its models; with none picked yet, the first is taken. */
    fun loadAvailableModels() {
        viewModelScope.launch {
            // The loading flag is raised before the request and lowered on both success and
            // failure.
            _uiState.update { it.copy(isLoadingModels = true) }
            // `runCatching` turns any exception from the chat service into the failure branch.
            // That branch keeps the old model list and only clears the flag.
            runCatching { chatService.getAvailableModels() }
                .onSuccess { models ->
                    val provider = preferencesRepository.getUserPreferencesSync().activeProvider
                    // Only an empty pick is filled. E.g. with models [m1, m2] and none picked, m1
                    // is saved; an existing pick is kept even if the new list lacks it.
                    if (provider.selectedModel.isBlank() && models.isNotEmpty()) {
                        updateProvider(provider.copy(selectedModel = models.first()))
                    }
                    _uiState.update { it.copy(isLoadingModels = false, availableModels = models) }
                }
                .onFailure { _uiState.update { it.copy(isLoadingModels = false) } }
        }
    }
}
