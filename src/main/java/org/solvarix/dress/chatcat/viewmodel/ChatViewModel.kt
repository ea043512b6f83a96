/*
 * Runs the chat screen of a clothing-advice assistant by keeping one ChatUiState flow that the UI
 * reads and that every method updates through copy-and-replace. Conversations come from a
 * repository flow, and the model list and selection are mirrored from a shared settings view
 * model. A send goes from sendMessage, through an image upload when an image is selected, into
 * sendMultiModalMessage. That step stores the user message, aligns the conversation's model config
 * with the user's preference and passes the history to sendMessageWithRawMessages. Background
 * results such as rendered images and suggested questions are merged into the conversation held in
 * state only while it is still the current one, then written back to the repository.
 */
package org.solvarix.dress.chatcat.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.ContentPart
import com.aallam.openai.api.chat.ImagePart
import com.aallam.openai.api.chat.TextPart
import io.github.jan.supabase.functions.functions
import android.content.Intent
import io.ktor.client.call.body
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.model.Attachment
import org.solvarix.dress.chatcat.model.Conversation
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.Role
import org.solvarix.dress.features.common.data.api.httpClient
import org.solvarix.dress.features.common.utils.SaveToGallery
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.model.FileUploadResponse
import org.solvarix.dress.features.components.upload.model.UploadProgressCallback
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.MainApplication
import org.solvarix.dress.showToast

/**
 * Every public action returns at once and does its work in viewModelScope, so results reach the UI
 * only through uiState. currentConversationId and _uiState are the state the methods share.
 */
class ChatViewModel : ViewModel() {
    internal val conversationRepository = AppModule.conversationRepository
    internal val chatService = AppModule.chatService
    /**
     * Read only in sendMultiModalMessage, where the user's default model config decides whether
     * the conversation's own config must be rewritten before sending.
     */
    private val preferencesRepository = AppModule.preferencesRepository
    /**
     * The model list, the model selection and model loading belong to this settings view model,
     * and this class only mirrors them into its own state through observeSettings.
     */
    private val settingsViewModel= AppModule.settingsViewModel
    /**
     * Null means no conversation is chosen. loadConversations treats null as the signal to create
     * or auto-select a conversation, sendMultiModalMessage creates one on demand while it is null,
     * and deleteConversation resets it to null when the current conversation is removed.
     */
    internal var currentConversationId: String? = null
    
    // 图片上传服务
    private val uploadService = FileUploadService(httpClient)

    /**
     * Internal rather than private, so code in the same module can write state too. All writes in
     * this class go through update with copy, which replaces the whole state object atomically.
     */
    internal val _uiState = MutableStateFlow(ChatUiState())
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * Each of the three calls only launches a coroutine, so construction never waits on the
     * repository or on model loading.
     */
    init {
        loadConversations()
        loadAvailableModels()
        observeSettings()
    }

    private fun observeSettings() {
        // 监听设置变化
        viewModelScope.launch {
            // This collection lives as long as viewModelScope. It copies both fields only when
            // loading has finished, the list is non-empty and the selection differs. If only the
            // list changes while the selection stays the same, nothing is copied. For example, a
            // selection change from A to B copies the list and B together.
            settingsViewModel.uiState.collect { settingsUiState ->
                // 同步设置中的模型状态
                if (!settingsUiState.isLoadingModels) {
                    // 只在模型已加载且状态变化时更新
                    if (settingsUiState.availableModels.isNotEmpty() &&
                        settingsUiState.selectedModel != _uiState.value.selectedModel) {
                        _uiState.update {
                            it.copy(
                                availableModels = settingsUiState.availableModels,
                                selectedModel = settingsUiState.selectedModel
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * The loaded models are never read here; they arrive later through the observer started in
     * observeSettings.
     */
    private fun loadAvailableModels() {
        viewModelScope.launch {
            // 委托 SettingsViewModel 加载模型
            settingsViewModel.loadAvailableModels()

            // UI 会通过 observeSettings() 自动更新
        }
    }

    private fun loadConversations() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older list if a newer one arrives first.
            // Every emission replaces the conversation list in state. The first conversation is
            // auto-selected only while no conversation id is set, so a later emission never
            // overrides the user's choice.
            conversationRepository.getConversations().collectLatest { conversations ->
                applyLoadedConversations(conversations)
                _uiState.update { it.copy(conversations = conversations) }

                // If no conversation is selected, create a new one
                if (currentConversationId == null && conversations.isEmpty()) {
                    // createNewConversation starts its own coroutine in viewModelScope, so the
                    // next emission cannot cancel it.
                    createNewConversation()
                } else if (currentConversationId == null && conversations.isNotEmpty()) {
                    // Select the first conversation
                    selectConversation(conversations.first().id)
                }
            }
        }
    }

    /**
     * The id is stored only after the repository finds the conversation, so an unknown id leaves
     * both the id and the state unchanged.
     */
    fun selectConversation(conversationId: String) {
        viewModelScope.launch {
            val conversation = conversationRepository.getConversation(conversationId)
            if (conversation != null) {
                currentConversationId = conversationId
                _uiState.update { 
                    it.copy(
                        currentConversation = conversation
                    ) 
                }
            }
        }
    }

    /**
     * The conversation is created and made current first, and only then is the welcome message
     * stored through the repository. The title passes through generateTitleFromContent unchanged,
     * because at 6 characters it is under the 30-character limit.
     */
    fun createNewConversation() {
        viewModelScope.launch {
            val title = generateTitleFromContent("AI穿搭顾问")
            val newConversation = conversationRepository.createConversation(title)
            currentConversationId = newConversation.id
            _uiState.update { 
                it.copy(
                    currentConversation = newConversation
                ) 
            }
            
            // 添加系统提示消息
            val welcomeMessageContent = """
您好！我是您的专属AI穿搭顾问Aura。很高兴能与您相遇。


我的使命是运用色彩学、风格搭配和场合着装的专业知识，帮助您通过穿搭建立自信、表达自我，让每一天都闪闪发光。


现在，请告诉我您的想法吧！是为了寻找一套通勤装，还是为即将到来的约会做准备？或者，您只是想聊聊如何让现有的衣物焕发新生？我随时准备好为您提供灵感和支持。
                """.trimIndent()
            
            // Kotlin's nextInt excludes the upper bound, so these ids are six-digit strings from
            // 100000 to 999998. The same scheme is used for every message and attachment id in
            // this class.
            val welcomeMessage = Message(
                id = Random.nextInt(100000, 999999).toString(),
                content = welcomeMessageContent,
                role = Role.ASSISTANT
            )
            conversationRepository.addMessage(newConversation.id, welcomeMessage)
            
            showToast("已创建新会话")
        }
    }

    /**
     * The selection is cleared only when the repository reports success and the deleted id is the
     * current one. The conversation list itself is refreshed only through the repository flow
     * collected in loadConversations.
     */
    fun deleteConversation(conversationId: String) {
        viewModelScope.launch {
            val success = conversationRepository.deleteConversation(conversationId)
            if (success) {
                if (conversationId == currentConversationId) {
                    currentConversationId = null
                    _uiState.update { it.copy(currentConversation = null) }
                }
            }
        }
    }

    /**
     * The whole stored conversation is re-read and written back with only the title changed. An
     * unknown id does nothing.
     */
    fun updateConversationTitle(conversationId: String, newTitle: String) {
        viewModelScope.launch {
            val conversation = conversationRepository.getConversation(conversationId)
            if (conversation != null) {
                val updatedConversation = conversation.copy(title = newTitle)
                conversationRepository.updateConversation(updatedConversation)
            }
        }
    }

    /**
     * The change goes through the settings view model, so the model selection has one owner.
     */
    fun selectModel(model: String) {
        viewModelScope.launch {
            settingsViewModel.updateModel(model)
            // UI 状态会通过 observeSettings() 自动更新
        }
    }

    /**
     * Blank text with no image is dropped. With an image, the upload path runs first and sends
     * afterwards. Text alone goes straight to sendMultiModalMessage with a null URL.
     */
    fun sendMessage(content: String) {
        // 如果有选中的图片，走多模态消息逻辑
        if (content.isBlank() && _uiState.value.selectedImage == null) return

        if (_uiState.value.selectedImage != null) {
            // The !! relies on selectedImage not changing between the null check and this read,
            // because the state is read twice.
            sendMessageWithImage(content, _uiState.value.selectedImage!!)
        } else {
            // 纯文本消息也走多模态逻辑（兼容处理）
            sendMultiModalMessage(content, null)
        }
    }
    
    /**
     * 设置选中的图片
     */
    fun onImageSelected(image: ImageBitmap?) {
        _uiState.update { it.copy(selectedImage = image) }
    }
    
    /**
     * 清除选中的图片
     */
    fun clearSelectedImage() {
        // Resets the progress fields along with the image, so a cleared selection never leaves a
        // stale upload bar.
        _uiState.update { it.copy(selectedImage = null, isUploadingImage = false, uploadProgress = 0f) }
    }
    
    /**
     * Only user messages can be resent. The text and the first image attachment that has a URL are
     * sent again as a brand-new message with a new id. The original message stays in the
     * conversation. For example, a message with a PNG attachment and a null-URL JPEG attachment is
     * resent with the PNG's URL.
     */
    fun resendMessage(message: Message) {
        if (message.role != Role.USER) return

        // 保留原消息中的图片附件（如果有）
        val imageAttachment = message.attachments.firstOrNull { 
            it.type.startsWith("image/") && it.url != null 
        }
        
        // 重新发送时包含图片（如果原消息有）
        sendMultiModalMessage(message.content, imageAttachment?.url)
    }

    fun deleteMessage(messageId: String) {
        // Works only on the current conversation; when no conversation is selected the call does
        // nothing.
        val conversationId = currentConversationId ?: return

        viewModelScope.launch {
            conversationRepository.deleteMessage(conversationId, messageId)
        }
    }

    /**
     * On success the reply is stored as a new assistant message. On failure nothing is stored. In
     * both cases isLoading is cleared, but the error field is changed only if the conversation is
     * still the current one, so an answer for a conversation the user left cannot overwrite the
     * visible error.
     */
    private fun sendMessageWithChatRequest(
        conversation: Conversation,
        conversationId: String,
        currentUserMessage: Message
    ) {
        viewModelScope.launch {
            // 准备所有消息列表（包括历史消息和当前消息）；会话里已存的当前消息不再重复
            val allMessages = conversation.messages.filterNot { it.id == currentUserMessage.id } + currentUserMessage

            // 非流式请求
            val response = chatService.sendChatRequest(allMessages)

            if (response.success) {
                val aiMessage = Message(
                    id = Random.nextInt(100000, 999999).toString(),
                    content = response.content,
                    role = Role.ASSISTANT
                )

                conversationRepository.addMessage(conversationId, aiMessage)

                // 更新会话标题（如果是第一次消息）
                val conversationTitle = conversation.title
                // The title is taken from the reply only when the conversation still has this
                // placeholder title and at least two messages. A 45-character reply becomes its
                // first 30 characters plus "...", 33 characters in all.
                if (conversationTitle == "新会话" && conversation.messages.size >= 2) {
                    val newTitle = response.content.let { content ->
                        if (content.length > 30) {
                            content.take(30) + "..."
                        } else {
                            content
                        }
                    }

                    conversationRepository.updateConversation(
                        conversation.copy(title = newTitle)
                    )
                }

                _uiState.update {
                    if (it.currentConversation?.id == conversationId) {
                        it.copy(
                            isLoading = false,
                            error = null
                        )
                    } else {
                        it.copy(isLoading = false)
                    }
                }
            } else {
                _uiState.update {
                    if (it.currentConversation?.id == conversationId) {
                        it.copy(
                            isLoading = false,
                            error = response.error
                            // 不改变 conversation 本身
                        )
                    } else {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * 生成穿搭效果图
     * @param conversationId 对话ID
     * @param message 消息对象
     */
    private fun renderDressImages(conversationId: String, message: Message) {
        // Without a prompt it returns before launching anything, so the message never enters the
        // rendering state.
        val renderImagePrompt = message.renderImagePrompt
        
        // 如果renderImagePrompt为空或为null，直接返回
        if (renderImagePrompt.isNullOrBlank()) {
            println("renderDressImages: renderImagePrompt is null or empty")
            return
        }

        // Runs in three stages: the message is marked as rendering, the cloud function is called,
        // and then one of three outcomes is written back (URLs appended, empty result, or
        // exception). Each write matches by both conversation id and message id and is dropped if
        // the user has switched conversations.
        viewModelScope.launch {
            try {
                // 立即设置生图状态，显示加载动画
                _uiState.update { state ->
                    if (state.currentConversation?.id == conversationId) {
                        // Inside this branch the compiler smart-casts currentConversation to
                        // non-null, because the non-null conversationId matched its id.
                        val updatedMessages = state.currentConversation.messages.map { msg ->
                            if (msg.id == message.id) {
                                msg.copy(isRenderingImages = true)
                            } else {
                                msg
                            }
                        }

                        state.copy(
                            currentConversation = state.currentConversation.copy(
                                messages = updatedMessages
                            )
                        )
                    } else {
                        state
                    }
                }

                // 调用云函数生图
                val response = getSupabaseClient().functions.invoke(
                    function = "generate_dress_images",
                    body = RenderImageRequest(renderImagePrompt),
                )

                // 解析 imageUrls
                val body = response.body<RenderImageResponse>()
                val imageUrls = body.imageUrls

                if (imageUrls.isNotEmpty()) {
                    // 将图片URL转换为Attachment列表
                    val attachments = imageUrls.mapIndexed { index, imageUrl ->
                        Attachment(
                            id = Random.nextInt(100000, 999999).toString(),
                            name = "效果图${index + 1}",
                            size = 0,
                            type = "image/png",
                            url = imageUrl
                        )
                    }

                    // 更新消息（保留原有图片，追加新图片）
                    _uiState.update { state ->
                        if (state.currentConversation?.id == conversationId) {
                            val updatedMessages = state.currentConversation.messages.map { msg ->
                                if (msg.id == message.id) {
                                    // 追加新图片到现有附件列表
                                    val mergedAttachments = msg.attachments + attachments
                                    msg.copy(
                                        attachments = mergedAttachments,
                                        isRenderingImages = false
                                    )
                                } else {
                                    msg
                                }
                            }

                            state.copy(
                                currentConversation = state.currentConversation.copy(
                                    messages = updatedMessages
                                )
                            )
                        } else {
                            state
                        }
                    }

                    // 更新 conversation 对象
                    val updatedConversation = _uiState.value.currentConversation
                    if (updatedConversation != null) {
                        conversationRepository.updateConversation(updatedConversation)
                    }
                } else {
                    // 更新失败状态
                    _uiState.update { state ->
                        if (state.currentConversation?.id == conversationId) {
                            // An empty URL list clears the loading flag and sets renderError, so
                            // the UI can offer a retry instead of spinning.
                            val updatedMessages = state.currentConversation.messages.map { msg ->
                                if (msg.id == message.id) {
                                    msg.copy(
                                        isRenderingImages = false,
                                        renderError = "生图失败，请重试"
                                    )
                                } else {
                                    msg
                                }
                            }

                            state.copy(
                                currentConversation = state.currentConversation.copy(
                                    messages = updatedMessages
                                )
                            )
                        } else {
                            state
                        }
                    }
                }
            } catch (e: Exception) {
                // 处理错误
                _uiState.update { state ->
                    if (state.currentConversation?.id == conversationId) {
                        val updatedMessages = state.currentConversation.messages.map { msg ->
                            if (msg.id == message.id) {
                                msg.copy(
                                    isRenderingImages = false,
                                    renderError = "生图失败: ${e.message}"
                                )
                            } else {
                                msg
                            }
                        }

                        state.copy(
                            currentConversation = state.currentConversation.copy(
                                messages = updatedMessages
                            )
                        )
                    } else {
                        state
                    }
                }
            }
        }
    }

    /**
     * 获取问题建议
     * @param conversationId 会话ID
     * @param userQuestion 用户原始问题
     * @param aiResponse AI建议消息
     */
    private fun fetchQuestionSuggestions(conversationId: String, userQuestion: String, aiResponse: Message) {
        // Failures are only printed, so the assistant message keeps whatever suggestions it had
        // before. On success the list replaces suggestedQuestions on the matching message, and the
        // current conversation is then written back to the repository.
        viewModelScope.launch {
            try {
                // 调用问题建议辅助函数
                val response = getSupabaseClient().functions.invoke(
                    function = "question_suggestion_helper",
                    body = QuestionSuggestionRequest(
                        userQuestion = userQuestion,
                        aiResponse = aiResponse.content
                    )
                )

                // 解析响应
                val questionSuggestionResponse = response.body<QuestionSuggestionResponse>()
                // A body with the suggestions field missing throws and ends up in the catch.
                val suggestions = questionSuggestionResponse.suggestions

                // 更新AI消息的建议问题字段
                _uiState.update { state ->
                    if (state.currentConversation?.id == conversationId) {
                        // The message is found by the assistant message's id. If the user has
                        // switched conversations, the state is left as it is.
                        val updatedMessages = state.currentConversation.messages.map { msg ->
                            if (msg.id == aiResponse.id) {
                                msg.copy(suggestedQuestions = suggestions)
                            } else {
                                msg
                            }
                        }

                        state.copy(
                            currentConversation = state.currentConversation.copy(
                                messages = updatedMessages
                            )
                        )
                    } else {
                        state
                    }
                }

                // 更新 conversation 对象
                val updatedConversation = _uiState.value.currentConversation
                if (updatedConversation != null) {
                    conversationRepository.updateConversation(updatedConversation)
                }
            } catch (e: Exception) {
                // 问题建议获取失败，不影响主流程
                println("获取问题建议失败: ${e.message}")
            }
        }
    }

    /**
     * 问题建议请求数据类
     */
    @Serializable
    internal data class QuestionSuggestionRequest(
        val userQuestion: String,
        val aiResponse: String
    )

    /**
     * 问题建议响应数据类
     */
    @Serializable
    internal data class QuestionSuggestionResponse(
        val suggestions: List<String>
    )

    /**
     * 将 Message 对象转换为 ChatMessage，支持 Vision 模型
     * 如果消息包含图片附件，使用多模态格式
     */
    internal fun buildChatMessageFromMessage(message: Message): ChatMessage {
        return when (message.role) {
            Role.USER -> {
                // 检查是否包含图片附件
                val contentParts = mutableListOf<ContentPart>()
                
                // 添加文本部分
                if (message.content.isNotBlank()) {
                    contentParts.add(TextPart(message.content))
                }
                
                // 添加图片部分
                message.attachments.forEach { attachment ->
                    if (attachment.type.startsWith("image/") && attachment.url != null) {
                        contentParts.add(ImagePart(attachment.url))
                    }
                }
                
                // 如果有图片，使用多模态消息，否则使用纯文本
                when {
                    // This case is reached only with blank text and no usable image, and it passes
                    // the blank text through unchanged.
                    contentParts.isEmpty() -> ChatMessage(
                        role = com.aallam.openai.api.core.Role.User,
                        content = message.content
                    )
                    contentParts.size == 1 && contentParts[0] is TextPart -> ChatMessage(
                        role = com.aallam.openai.api.core.Role.User,
                        content = (contentParts[0] as TextPart).text
                    )
                    else -> ChatMessage(
                        role = com.aallam.openai.api.core.Role.User,
                        content = contentParts
                    )
                }
            }
            Role.ASSISTANT -> ChatMessage(
                role = com.aallam.openai.api.core.Role.Assistant,
                content = message.content
            )
            Role.SYSTEM -> ChatMessage(
                role = com.aallam.openai.api.core.Role.System,
                content = message.content
            )
        }
    }

    // 构建消息
    internal fun buildChatMessagesFromConversation(messages: List<Message>): List<ChatMessage> {
        // Keeps the order one-to-one, so the chat request sees the history in the same sequence as
        // the list.
        return messages.map { message ->
            buildChatMessageFromMessage(message)
        }
    }

    /**
     * Both busy flags are cleared right away, whatever the chat service does with the cancel.
     * Messages already stored are kept.
     */
    fun cancelRequest() {
        chatService.cancelRequest()
        _uiState.update {
            it.copy(
                isLoading = false,
                isStreaming = false
            )
        }
    }

    // 添加渲染图片响应类
    @Serializable
    internal data class RenderImageResponse(
        val imageUrls: List<String>
    )

    /**
     * Serialized as a JSON object with a single "prompt" key.
     */
    @Serializable
    internal data class RenderImageRequest(
        val prompt: String
    )
    
    /**
     * 更新消息的renderImageUrls字段（支持追加）
     * @param conversationId 对话ID
     * @param message 消息对象
     * @param imageUrls 图片URL列表
     */
    private fun updateMessageRenderImageUrls(
        conversationId: String,
        message: Message?,
        imageUrls: List<String>
    ) {
        if (message == null) return
        
        viewModelScope.launch {
            try {
                // 更新本地消息，追加新图片
                _uiState.update { state ->
                    if (state.currentConversation?.id == conversationId) {
                        val updatedMessages = state.currentConversation.messages.map { msg ->
                            if (msg.id == message.id) {
                                // 追加新图片到现有列表
                                val updatedRenderImageUrls = msg.renderImageUrls.orEmpty() + imageUrls
                                msg.copy(
                                    renderImageUrls = updatedRenderImageUrls,
                                    isRenderingImages = false
                                )
                            } else {
                                msg
                            }
                        }
                        
                        state.copy(
                            currentConversation = state.currentConversation.copy(
                                messages = updatedMessages
                            )
                        )
                    } else {
                        state
                    }
                }
                
                // 更新本地消息列表
                val updatedConversation = _uiState.value.currentConversation
                if (updatedConversation != null) {
                    // 调用仓库方法更新消息
                    conversationRepository.updateConversation(updatedConversation)
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(error = "更新图片URL失败: ${e.message}") }
            }
        }
    }
    
    /**
     * 根据内容生成会话标题
     * 如果内容太长，只取前30个字符
     */
    private fun generateTitleFromContent(content: String): String {
        return if (content.length > 30) {
            content.take(30) + "..."
        } else {
            content
        }
    }
    
    /**
     * 发送带图片的消息
     * 先上传图片，然后调用 Vision API
     */
    private fun sendMessageWithImage(content: String, imageBitmap: ImageBitmap) {
        // The image is encoded to JPEG at 0.8 quality and uploaded. The resulting URL is then sent
        // as a multimodal message. The selected image is cleared only after a successful upload,
        // so after any failure it stays selected and the user can retry.
        viewModelScope.launch {
            try {
                // 设置上传状态
                _uiState.update { it.copy(isUploadingImage = true, uploadProgress = 0f) }
                
                // 将图片转换为字节数组
                val imageBytes = ImageConverter.imageBitmapToByteArray(imageBitmap, "JPEG", 0.8f)
                // If encoding fails, the upload flags are reset so the UI does not show an upload
                // that will never finish.
                if (imageBytes == null) {
                    showToast("图片处理失败，请重试")
                    _uiState.update { it.copy(isUploadingImage = false, uploadProgress = 0f) }
                    return@launch
                }
                
                // 生成文件名
                val fileName = ImageConverter.generateFileName("chat", "jpg")
                
                // 创建上传请求
                val uploadRequest = FileUploadRequest(
                    fileName = fileName,
                    fileData = imageBytes,
                    mimeType = "image/jpeg"
                )
                
                // 上传图片
                var imageUrl: String? = null
                var uploadError: String? = null
                
                // The progress callback and the returned Result both report the outcome, so both
                // can set these variables. Progress values go straight into uploadProgress.
                uploadService.uploadFile(
                    request = uploadRequest,
                    callback = object : UploadProgressCallback {
                        override fun onProgress(progress: Float) {
                            _uiState.update { it.copy(uploadProgress = progress) }
                        }
                        
                        override fun onSuccess(response: FileUploadResponse) {
                            imageUrl = response.data?.url
                        }
                        
                        override fun onError(error: String) {
                            uploadError = error
                        }
                    }
                ).fold(
                    onSuccess = { response ->
                        imageUrl = response.data?.url
                    },
                    onFailure = { exception ->
                        uploadError = exception.message ?: "上传失败"
                    }
                )
                
                // An error from either the callback or the Result, or a success with no URL in the
                // response, counts as a failed upload.
                if (uploadError != null || imageUrl == null) {
                    _uiState.update {
                        it.copy(
                            error = uploadError ?: "图片上传失败",
                            isUploadingImage = false,
                            uploadProgress = 0f
                        )
                    }
                    return@launch
                }
                
                // 上传成功，清除图片并发送多模态消息
                _uiState.update {
                    it.copy(
                        selectedImage = null,
                        isUploadingImage = false,
                        uploadProgress = 0f
                    )
                }
                
                // sendMultiModalMessage starts its own coroutine, so this one finishes once the
                // message is handed off.
                sendMultiModalMessage(content, imageUrl!!)
                
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        error = "上传失败: ${e.message}",
                        isUploadingImage = false,
                        uploadProgress = 0f
                    )
                }
            }
        }
    }
    
    /**
     * 发送多模态消息（文本+图片）
     * @param textContent 文本内容
     * @param imageUrl 图片URL（可选）
     */
    private fun sendMultiModalMessage(textContent: String, imageUrl: String?) {
        // With no current conversation, one is created and made current, titled from the text or
        // from "图片消息" when only an image is sent. After that the message is stored, isLoading is
        // set, the conversation is re-read, and the model config is aligned with the user's
        // default before the send.
        viewModelScope.launch {
            // 获取当前会话 ID
            val conversationId = currentConversationId ?: run {
                val title = generateTitleFromContent(textContent.ifBlank { "图片消息" })
                val newConversation = conversationRepository.createConversation(title)
                currentConversationId = newConversation.id
                newConversation.id
            }

            // 准备消息内容
            val messageContent = if (textContent.isNotBlank()) {
                textContent
            } else if (imageUrl != null) {
                "查看图片"
            } else {
                return@launch
            }

            // 创建用户消息，包含图片附件
            val userMessage = Message(
                id = Random.nextInt(100000, 999999).toString(),
                content = messageContent,
                role = Role.USER,
                attachments = if (imageUrl != null) {
                    listOf(
                        Attachment(
                            id = Random.nextInt(100000, 999999).toString(),
                            name = "图片",
                            type = "image/jpeg",
                            url = imageUrl
                        )
                    )
                } else {
                    emptyList()
                }
            )

            // 将用户消息添加到会话中
            conversationRepository.addMessage(conversationId, userMessage)
            _uiState.update { it.copy(isLoading = true) }

            // 获取当前会话
            val currentConversation = conversationRepository.getConversation(conversationId)
            if (currentConversation == null) {
                _uiState.update { it.copy(isLoading = false, error = "Conversation not found") }
                return@launch
            }

            // 获取用户当前选择的模型
            val selectedModel = preferencesRepository.getUserPreferencesSync().defaultModelConfig
            val conversationModel = currentConversation.modelConfig

            // 检查是否需要更新模型
            if (conversationModel == selectedModel) {
                sendMessageWithRawMessages(
                    conversation = currentConversation,
                    conversationId = conversationId,
                    currentUserMessage = userMessage
                )
                return@launch
            }

            // 如果模型不一致，更新会话模型
            val updatedConversation = currentConversation.copy(
                modelConfig = selectedModel
            )
            conversationRepository.updateConversation(updatedConversation)

            // 重新获取更新后的会话
            val freshConversation = conversationRepository.getConversation(conversationId)
            if (freshConversation != null) {
                _uiState.update { it.copy(currentConversation = freshConversation) }
                sendMessageWithRawMessages(
                    conversation = freshConversation,
                    conversationId = conversationId,
                    currentUserMessage = userMessage
                )
            } else {
                sendMessageWithRawMessages(
                    conversation = currentConversation,
                    conversationId = conversationId,
                    currentUserMessage = userMessage
                )
            }
        }
    }

    /**
     * 重新生成：删掉最后一个用户消息之后的回复，再发送一次
     */
    fun regenerateLastResponse(model: String, conversationId: String) {
        // Everything after the last user message is deleted, and that message is sent again as the
        // current one with the history cut just after it. For example, [u1,a1,u2,a2,a3] gives
        // lastUserIndex 2: a2 and a3 are deleted, and [u1,a1,u2] is sent with u2 current. Nothing
        // happens if there is no user message or a request is already loading or streaming.
        viewModelScope.launch {
            val conversation = conversationRepository.getConversation(conversationId) ?: return@launch
            val lastUserIndex = conversation.messages.indexOfLast { it.role == Role.USER }
            if (lastUserIndex < 0 || _uiState.value.isLoading || _uiState.value.isStreaming) return@launch
            // Deletes one message at a time in order. The shortened copy built below does not
            // depend on these deletions having reached the state.
            conversation.messages.drop(lastUserIndex + 1).forEach { conversationRepository.deleteMessage(conversationId, it.id) }
            _uiState.update { it.copy(isLoading = true) }
            sendMessageWithRawMessages(
                conversation = conversation.copy(messages = conversation.messages.take(lastUserIndex + 1)),
                currentUserMessage = conversation.messages[lastUserIndex],
                conversationId = conversationId
            )
        }
    }

    /** 消息里的图片（附件与效果图）地址 */
    private fun imageUrlsOf(message: Message): List<String> =
        message.attachments.filter { it.type.startsWith("image/") }.mapNotNull { it.url } + message.renderImageUrls.orEmpty()

    /**
     * 分享消息：文字和图片地址交给系统分享
     */
    fun shareFile(message: Message) {
        // The message text is the first line, with each image URL on its own line after it. Text
        // plus two images makes three lines.
        val text = (listOf(message.content) + imageUrlsOf(message)).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The activity is started from the application context, not an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        MainApplication.context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 下载消息中的图片到应用的图片目录
     */
    fun downloadFile(message: Message) {
        val urls = imageUrlsOf(message)
        // Checked before launching, so a message with no images only shows a toast.
        if (urls.isEmpty()) {
            showToast("没有可下载的图片")
            return
        }
        viewModelScope.launch {
            // Images are saved one after another, and count tallies the true results. Files are
            // named by message id and 1-based position, so message 123456 with two images gives
            // aura_123456_1.png and aura_123456_2.png.
            val saved = urls.withIndex().count { (index, url) -> SaveToGallery.saveImageUrlToGallery(url, "aura_${message.id}_${index + 1}.png") }
            // The success toast appears only when every image was saved. Saving 2 of 3 still shows
            // the failure text.
            showToast(if (saved == urls.size) "已保存到相册" else "下载失败")
        }
    }
}
