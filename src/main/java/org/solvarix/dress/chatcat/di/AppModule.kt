/*
 * Exposes the chat's shared instances as getters that look them up in the global Koin container on
 * every read, so callers get whatever Koin holds at that moment.
 */
package org.solvarix.dress.chatcat.di

import org.koin.mp.KoinPlatform
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.repository.ConversationRepository
import org.solvarix.dress.chatcat.repository.PreferencesRepository
import org.solvarix.dress.chatcat.repository.SettingsFactory
import org.solvarix.dress.chatcat.service.ChatService
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel

/**
 * The chat's service locator, over the instances Koin binds (di/DataModule.kt).
 */
object AppModule {
    val preferencesRepository: PreferencesRepository get() = KoinPlatform.getKoin().get()
    val chatService: ChatService get() = KoinPlatform.getKoin().get()
    /**
     * When Koin has none yet, the first read builds a repository over the "chatcat_conversations"
     * store and declares it, so later reads get that same instance; the view model below follows
     * the same getOrNull-then-declare path.
     */
    val conversationRepository: ConversationRepository get() =
        KoinPlatform.getKoin().getOrNull() ?: ConversationRepository(SettingsFactory.createSettings("chatcat_conversations"))
            .also { KoinPlatform.getKoin().declare(it) }
    val settingsViewModel: SettingsViewModel get() =
        KoinPlatform.getKoin().getOrNull() ?: SettingsViewModel().also { KoinPlatform.getKoin().declare(it) }
    val languageManager: LanguageManager get() = LanguageManager.getInstance(preferencesRepository)
}
