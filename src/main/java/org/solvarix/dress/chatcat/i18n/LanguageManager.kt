/*
 * Holds the current UI language as a StateFlow and looks up string keys in StringResources for
 * that language. The value starts as Chinese until the init coroutine on the main dispatcher reads
 * the saved preference, so lookups made before then use Chinese. setLanguage saves the choice
 * through PreferencesRepository before it updates the flow.
 */
package org.solvarix.dress.chatcat.i18n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.solvarix.dress.chatcat.model.Language
import org.solvarix.dress.chatcat.repository.PreferencesRepository

class LanguageManager(
    private val preferencesRepository: PreferencesRepository
) {
    
    /**
     * This is the default until the stored preference loads, and collectors of currentLanguage see
     * it first.
     */
    private val _currentLanguage = MutableStateFlow(Language.CHINESE)
    val currentLanguage: StateFlow<Language> = _currentLanguage.asStateFlow()
    
    private val scope = CoroutineScope(Dispatchers.Main)
    
    init {
        // Load saved language preference
        scope.launch {
            val preferences = preferencesRepository.getUserPreferences().first()
            _currentLanguage.value = preferences.language
        }
    }
    
    suspend fun setLanguage(language: Language) {
        // Reading the stored preferences first means the copy changes only the language and keeps
        // the other settings.
        val currentPrefs = preferencesRepository.getUserPreferences().first()
        preferencesRepository.updateUserPreferences(currentPrefs.copy(language = language))
        _currentLanguage.value = language
    }
    
    fun getString(key: String): String {
        return StringResources.getString(key, _currentLanguage.value)
    }
    
    // Arguments are accepted but not substituted into the template
    fun getString(key: String, vararg args: Any): String {
        return StringResources.getString(key, _currentLanguage.value)
    }
    
    private fun getLocaleTag(): String {
        return when (_currentLanguage.value) {
            Language.ENGLISH -> "en"
            Language.CHINESE -> "zh"
            Language.SPANISH -> "es"
            Language.JAPANESE -> "ja"
            Language.GERMAN -> "de"
            Language.FRENCH -> "fr"
        }
    }
    
    fun getCurrentLocale(): String = _currentLanguage.value.code
    
    companion object {
        private var instance: LanguageManager? = null
        
        fun getInstance(preferencesRepository: PreferencesRepository): LanguageManager {
            // Later calls ignore their repository argument and return the instance built on the
            // first call.
            return instance ?: LanguageManager(preferencesRepository).also { instance = it }
        }
    }
}
