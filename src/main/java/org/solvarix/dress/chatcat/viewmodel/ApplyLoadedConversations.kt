/*
 * Merges conversations loaded from storage into the view model's UI state and keeps the current
 * selection in step. A non-empty list either restores its first entry when nothing is selected or
 * refreshes the selected conversation from the list. An empty list with nothing selected instead
 * creates a conversation through the repository and seeds it with an assistant greeting.
 * currentConversationId and _uiState are shared with the rest of ChatViewModel and are set
 * together here.
 */
package org.solvarix.dress.chatcat.viewmodel

import kotlin.random.Random

import kotlinx.coroutines.flow.update

import org.solvarix.dress.chatcat.model.Conversation
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.Role

internal suspend fun ChatViewModel.applyLoadedConversations(savedConversations: List<Conversation>) {
    // Always update the conversation list.
    _uiState.update { it.copy(conversations = savedConversations) }

    if (savedConversations.isNotEmpty()) {
        val currentId = currentConversationId
        if (currentId == null) {
            // With no selection, the first conversation becomes current, and storing its id sends
            // later loads down the else branch.
            val restored = savedConversations.first()
            _uiState.update { it.copy(currentConversation = restored) }
            currentConversationId = restored.id
        } else {
            val current = savedConversations.firstOrNull { it.id == currentId }
            // If the selected id is missing from the list, the previously shown conversation is
            // left in place.
            if (current != null) {
                _uiState.update { it.copy(currentConversation = current) }
            }
        }
    } else {
        // Both checks must pass, so a conversation already shown in the state is never replaced by
        // a new one.
        if (currentConversationId == null && uiState.value.currentConversation == null) {
            val newConv = conversationRepository.createConversation(title = "AI穿搭顾问")
            _uiState.update { it.copy(currentConversation = newConv) }
            currentConversationId = newConv.id
            // nextInt excludes its upper bound, so the id is a six-digit string from 100000 to
            // 999998.
            val agentMsg = Message(
                id = Random.nextInt(100000, 999999).toString(),
                content = "您好！我是您的专属AI穿搭顾问Aura。很高兴能与您相遇。\n\n\n我的使命是运用色彩学、风格搭配和场合着装的专业知识，帮助您通过穿搭建立自信、表达自我，让每一天都闪闪发光。\n\n\n现在，请告诉我您的想法吧！是为了寻找一套通勤装，还是为即将到来的约会做准备？或者，您只是想聊聊如何让现有的衣物焕发新生？我随时准备好为您提供灵感和支持。",
                role = Role.ASSISTANT,
            )
            conversationRepository.addMessage(newConv.id, agentMsg)
        }
    }
}
