package org.solvarix.dress.chatcat.model

import kotlinx.serialization.Serializable

/**
 * The chat's settings, kept in the "chatcat_preferences" store.
 */
@Serializable
data class UserPreferences(
    val language: Language = Language.CHINESE,
    val theme: Theme = Theme.SYSTEM,
    val fontSize: FontSize = FontSize.MEDIUM,
    val enableSoundEffects: Boolean = false,
    val defaultModelConfig: ModelConfig = ModelConfig(),
    val providers: List<ModelProvider> = listOf(ModelProvider()),
    val activeProviderId: String = "default"
) {
    /** The provider requests go to; the first one when the id is gone. */
    val activeProvider: ModelProvider
        get() = providers.firstOrNull { it.id == activeProviderId } ?: providers.firstOrNull() ?: ModelProvider()
}

/**
 * An OpenAI-style chat API: where it is, its key, and the model picked from its list.
 */
@Serializable
data class ModelProvider(
    val id: String = "default",
    val name: String = "OpenAI",
    val type: ProviderType = ProviderType.OPENAI,
    val baseUrl: String = "",
    val apiKey: String = "",
    val selectedModel: String = ""
)

/**
 * The declaration order is also the index into every StringResources list, so a new language goes
 * at the end and each list grows with it.
 */
@Serializable
enum class Language(val code: String, val displayName: String) {
    /**
     * CHINESE is ordinal 0, so it takes the first text of each list, and it is the default
     * language of UserPreferences.
     */
    CHINESE("zh", "中文"),
    ENGLISH("en", "English"),
    SPANISH("es", "Español"),
    JAPANESE("ja", "日本語"),
    GERMAN("de", "Deutsch"),
    FRENCH("fr", "Français")
}

@Serializable
enum class Theme { LIGHT, DARK, SYSTEM }

@Serializable
enum class FontSize(val scale: Float) { SMALL(0.85f), MEDIUM(1f), LARGE(1.15f), EXTRA_LARGE(1.3f) }
