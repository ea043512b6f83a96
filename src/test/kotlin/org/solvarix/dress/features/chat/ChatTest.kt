/*
 * Tests the chat with MainActivity running and the BackendRule backend answering chat requests.
 * Replies are compared with the first element of chatReply for the same question. Some tests use
 * the screen through Compose test APIs; others build ChatViewModel or SettingsViewModel directly
 * and poll their uiState. Persistence is checked by building new repositories on the same named
 * settings stores and reading what the running app saved.
 */
package org.solvarix.dress.features.chat

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.solvarix.dress.BackendRule
import org.solvarix.dress.MainActivity
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.model.FontSize
import org.solvarix.dress.chatcat.model.Language
import org.solvarix.dress.chatcat.model.Role
import org.solvarix.dress.chatcat.model.Theme
import org.solvarix.dress.chatcat.repository.ConversationRepository
import org.solvarix.dress.chatcat.repository.PersistentPreferencesRepository
import org.solvarix.dress.chatcat.repository.SettingsFactory
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.login
import org.solvarix.dress.shows
import org.solvarix.dress.waitUntil
import org.solvarix.dress.warmUpNativeGraphics
import stubs.backend.chatReply

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A new ChatViewModel is treated as ready once its current conversation holds its opening
     * message. Sending one question then gives three messages: the opening one, the question and
     * the reply.
     */
    private fun chat() = ChatViewModel().also { vm ->
        waitUntil { vm.uiState.value.currentConversation?.messages?.isNotEmpty() == true }
    }

    private fun ChatViewModel.messages() = uiState.value.currentConversation!!.messages

    /**
     * Returns the content of the last entry with role user in the request's messages array. This
     * content is a plain value, or with an image attached, an array of parts.
     */
    private fun JsonObject.lastUserContent() = (this["messages"] as JsonArray).map { it as JsonObject }.last { (it["role"] as JsonPrimitive).content == "user" }["content"]

    /** How the chat lays out the text containing [text]: its font scale and colour follow the chat's settings. */
    private fun layoutOf(text: String) = mutableListOf<TextLayoutResult>().also {
        // The action fills the list with the layouts of the matched text. single() fails if there
        // is not exactly one, and layoutInput carries the density and style used to lay it out.
        compose.onNodeWithText(text, substring = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it)
    }.single().layoutInput

    @Test
    fun askedQuestionGetsStreamedAnswerSuggestionsAndImagesAndSurvivesRestart() {
        warmUpNativeGraphics()
        // Opens the chat page through the app's navigator instead of by tapping, then waits for
        // the opening greeting.
        runBlocking { KoinPlatform.getKoin().get<AppNavigator>().navigateTo("ai/chat") }
        waitUntil { compose.shows("您好！我是您的专属AI穿搭顾问Aura", substring = true) }
        compose.onNode(hasSetTextAction()).performTextInput("明天面试穿什么")
        compose.onNodeWithText("发送").performClick()
        val (advice, _) = chatReply("明天面试穿什么", false)
        waitUntil { compose.shows(advice) && compose.shows("怎么搭更显高？", substring = true) }
        val request = server.backend.chat.requests.single()
        // This test leaves stream mode at its default, and the one request sent must carry stream
        // set to true.
        assertEquals(true, (request["stream"] as JsonPrimitive).content.toBoolean())
        // The download button is tapped only once the saved reply has renderImageUrls. The
        // download is then seen as an insert into MediaStore's external images through the shadow
        // content resolver.
        waitUntil { runBlocking { AppModule.conversationRepository.getConversations().first() }.single().messages.last().renderImageUrls != null }
        compose.onNodeWithText("下载").performClick()
        waitUntil { shadowOf(compose.activity.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        AppModule.settingsViewModel.run { updateTheme(Theme.DARK); updateFontSize(FontSize.LARGE) }
        // After the settings change, the reply text must be laid out with a font scale of 1.15 and
        // a colour whose luminance is above 0.5, which is light text.
        waitUntil { layoutOf(advice).let { it.density.fontScale == 1.15f && it.style.color.luminance() > 0.5f } }

        // A new ConversationRepository over the same chatcat_conversations store reads what the
        // app saved, as a restart would. The last message must keep its content, three suggested
        // questions and a backend image URL.
        val restarted = ConversationRepository(SettingsFactory.createSettings("chatcat_conversations"))
        val reply = runBlocking { restarted.getConversations().first() }.single().messages.last()
        assertEquals(advice, reply.content)
        assertEquals(3, reply.suggestedQuestions!!.size)
        assertTrue(reply.renderImageUrls!!.single().startsWith(server.backend.url))
    }

    @Test
    fun attachedImageIsUploadedAndSentWithTheQuestion() {
        server.login()
        val vm = chat()
        vm.onImageSelected(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).asImageBitmap())
        vm.sendMessage("这件怎么搭")
        waitUntil { server.backend.chat.requests.isNotEmpty() }
        // With an image attached, the user content is an array of parts. The URL in the image_url
        // part must point at the backend, so the image was uploaded before sending. It must also
        // equal the attachment URL kept on the user message.
        val parts = (server.backend.chat.requests.single().lastUserContent() as JsonArray).map { it as JsonObject }
        val imageUrl = ((parts.single { (it["type"] as JsonPrimitive).content == "image_url" }["image_url"] as JsonObject)["url"] as JsonPrimitive).content
        assertTrue(imageUrl.startsWith(server.backend.url))
        assertEquals(imageUrl, vm.messages().first { it.role == Role.USER }.attachments.single().url)
        waitUntil { vm.messages().last().content == chatReply("这件怎么搭", true).first }
    }

    @Test
    fun cancelStopsTheReply() {
        // 150 ms between streamed pieces leaves time to cancel while the answer is still arriving.
        server.backend.chat.pieceDelayMillis = 150
        val vm = chat()
        vm.sendMessage("周末约会穿什么")
        // Three messages means the reply message exists, so the cancel interrupts a reply that has
        // started.
        waitUntil { vm.messages().size == 3 }
        vm.cancelRequest()
        waitUntil { !vm.uiState.value.isStreaming && !vm.uiState.value.isLoading }
        val stopped = vm.messages().last().content
        // Waits 600 ms, four piece delays, then checks that the content has not grown. It also
        // checks that the content is shorter than the full answer, so the stream really stopped
        // early.
        val start = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - start > 600 }
        assertEquals(stopped, vm.messages().last().content)
        assertTrue(stopped.length < chatReply("周末约会穿什么", false).first.length)
    }

    @Test
    fun conversationsAreRenamedAndDeleted() {
        val vm = chat()
        val id = vm.uiState.value.activeConversationId!!
        vm.updateConversationTitle(id, "面试穿搭")
        waitUntil { vm.uiState.value.conversations.single().title == "面试穿搭" }
        vm.deleteConversation(id)
        // Deleting the only conversation leaves a new current one, which the assertion below finds
        // under the default title.
        waitUntil { vm.uiState.value.conversations.none { it.id == id } && vm.uiState.value.currentConversation != null }
        assertEquals("AI穿搭顾问", vm.uiState.value.conversations.single().title)
    }

    @Test
    fun settingsAreKeptAndStreamModeOffGivesOneWholeAnswer() {
        val settings = SettingsViewModel()
        // The language manager loads the saved language when made, as the chat page makes it first.
        AppModule.languageManager
        // Waits 300 ms so the language manager's load of the saved language can finish before the
        // language is changed.
        val start = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - start > 300 }
        settings.updateLanguage(Language.ENGLISH)
        waitUntil { AppModule.languageManager.currentLanguage.value == Language.ENGLISH }
        settings.updateTheme(Theme.DARK)
        settings.updateDefaultModelConfig(settings.uiState.value.preferences.defaultModelConfig.copy(temperature = 0.3))
        waitUntil { settings.uiState.value.preferences.defaultModelConfig.temperature == 0.3 }
        settings.updateStreamMode(false)
        waitUntil { !settings.uiState.value.preferences.defaultModelConfig.stream }

        // Reads the saved preferences through a new repository on chatcat_preferences. It polls
        // until the stream flag is stored, because the file is written after the view model's
        // state changes.
        fun saved() = runBlocking { PersistentPreferencesRepository(SettingsFactory.createFlowSettings("chatcat_preferences")).getUserPreferencesSync() }
        waitUntil { !saved().defaultModelConfig.stream }
        val saved = saved()
        assertEquals(Language.ENGLISH, saved.language)
        assertEquals(Theme.DARK, saved.theme)
        assertEquals(0.3, saved.defaultModelConfig.temperature, 0.0)
        assertFalse(saved.defaultModelConfig.stream)
        // The English strings are in effect, so new_chat resolves to its English text.
        assertEquals("New chat", AppModule.languageManager.getString("new_chat"))

        val vm = chat()
        vm.sendMessage("通勤怎么穿")
        waitUntil { vm.messages().size == 3 }
        val request = server.backend.chat.requests.single()
        // With stream mode off, the request may leave out stream, and a missing value counts as
        // false. The temperature of 0.3 from the saved model config must be sent.
        assertFalse(request["stream"]?.let { (it as JsonPrimitive).content.toBoolean() } ?: false)
        assertEquals(0.3, (request["temperature"] as JsonPrimitive).content.toDouble(), 0.0)
        assertEquals(chatReply("通勤怎么穿", false).first, vm.messages().last().content)
    }
}
