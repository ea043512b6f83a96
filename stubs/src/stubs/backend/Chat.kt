/*
 * Stand-in backend: the chat advisor. A chat model and an image renderer can't be had here, so
 * these are plain: an OpenAI-compatible chat API (/v1/models, /v1/chat/completions, streamed as
 * server-sent events or whole) whose "model" answers from the last user message (and whether it
 * holds a picture), the same input always giving the same answer, and ends with a dress-image
 * prompt; the follow-up questions and the rendered image come from what they are sent.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import java.awt.Color
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/** What the chat API was sent, in order, and how long it waits between streamed pieces. */
class ChatModel(var pieceDelayMillis: Long = 20) {
    val requests = CopyOnWriteArrayList<JsonObject>()
}

const val CHAT_MODEL = "aura-stylist"

private val STYLES = listOf("简约通勤", "法式优雅", "街头休闲", "甜美学院", "运动活力")
private val COLOURS = listOf("米白", "藏青", "燕麦色", "雾霾蓝", "焦糖棕", "黑白")
private val ITEMS = listOf("西装外套", "针织开衫", "直筒牛仔裤", "半身长裙", "小白鞋", "乐福鞋", "托特包")

private fun seed(text: String) = text.hashCode().let { if (it < 0) -it else it }

private fun text(value: Any?) = (value as? JsonPrimitive)?.contentOrNull

/** The last user message of a chat request: its text and whether it carries a picture. */
private fun lastUserMessage(request: JsonObject): Pair<String, Boolean> {
    val message = (request["messages"] as? JsonArray).orEmpty().map { it as JsonObject }.lastOrNull { text(it["role"]) == "user" }
        ?: return "" to false
    return when (val content = message["content"]) {
        is JsonArray -> {
            val parts = content.map { it as JsonObject }
            parts.mapNotNull { text(it["text"]) }.joinToString(" ") to parts.any { text(it["type"]) == "image_url" }
        }
        else -> text(content).orEmpty() to false
    }
}

/** The model's reply to [question]: the advice, then the image prompt after its marker. */
fun chatReply(question: String, hasImage: Boolean): Pair<String, String> {
    val n = seed(question + hasImage)
    val style = STYLES[n % STYLES.size]
    val colour = COLOURS[(n / 5) % COLOURS.size]
    val first = ITEMS[(n / 7) % ITEMS.size]
    val second = ITEMS[(n / 11 + 1) % ITEMS.size].takeIf { it != first } ?: ITEMS[(n / 11 + 2) % ITEMS.size]
    val seen = if (hasImage) "从您发来的图片看，整体轮廓很利落。" else ""
    val advice = "${seen}关于「${question.take(30)}」，推荐${style}风格：以${colour}为主色，搭配${first}和${second}，配饰保持简洁。"
    return advice to "$style, $colour $first, $second, full body"
}

internal fun StubBackend.chatRoutes() {
    raw("/v1/models") { exchange ->
        val body = """{"object":"list","data":[{"id":"$CHAT_MODEL","object":"model","created":0,"owned_by":"stand-in"}]}"""
        exchange.responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    raw("/v1/chat/completions") { exchange ->
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject
        chat.requests += request
        val (question, hasImage) = lastUserMessage(request)
        val (advice, prompt) = chatReply(question, hasImage)
        val model = text(request["model"]) ?: CHAT_MODEL
        fun chunk(delta: String?, finish: String?) = toJson(
            mapOf(
                "id" to "chatcmpl-stand-in", "object" to "chat.completion.chunk", "created" to 0, "model" to model,
                "choices" to listOf(mapOf("index" to 0, "delta" to if (delta == null) emptyMap<String, Any>() else mapOf("content" to delta), "finish_reason" to finish)),
            )
        ).toString()
        val content = "$advice\n<render_image_prompt>$prompt</render_image_prompt>"
        if ((request["stream"] as? JsonPrimitive)?.booleanOrNull == true) {
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { out ->
                runCatching {
                    (advice.chunked(4) + "\n<render_image_prompt>$prompt</render_image_prompt>").forEach { piece ->
                        out.write("data: ${chunk(piece, null)}\n\n".toByteArray())
                        out.flush()
                        Thread.sleep(chat.pieceDelayMillis)
                    }
                    out.write("data: ${chunk(null, "stop")}\n\ndata: [DONE]\n\n".toByteArray())
                }
            }
        } else {
            val body = toJson(
                mapOf(
                    "id" to "chatcmpl-stand-in", "object" to "chat.completion", "created" to 0, "model" to model,
                    "choices" to listOf(mapOf("index" to 0, "message" to mapOf("role" to "assistant", "content" to content), "finish_reason" to "stop")),
                    "usage" to mapOf("prompt_tokens" to question.length, "completion_tokens" to content.length, "total_tokens" to question.length + content.length),
                )
            ).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }
    route("POST", "/app/ai/questionSuggestion") { call ->
        val body = call.json()
        val n = seed(text(body["userQuestion"]).orEmpty() + text(body["aiResponse"]).orEmpty())
        mapOf(
            "suggestions" to listOf(
                "${ITEMS[n % ITEMS.size]}怎么搭更显高？",
                "${COLOURS[(n / 3) % COLOURS.size]}适合什么场合？",
                "换成${STYLES[(n / 5) % STYLES.size]}风格要怎么调整？",
            )
        )
    }
    route("POST", "/app/ai/renderImage") { call ->
        val prompt = text(call.json()["prompt"])
        if (prompt.isNullOrBlank()) throw Refusal(400, "缺少提示词")
        mapOf("imageUrls" to listOf(fileUrl(store("image/png", promptImage(prompt)))))
    }
}

/** A picture made from [prompt]: one colour band per comma-separated part, coloured by its text. */
private fun promptImage(prompt: String): ByteArray {
    val parts = prompt.split(",").map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { listOf(prompt) }
    val image = BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB)
    val graphics = image.createGraphics()
    val band = 320 / parts.size
    parts.forEachIndexed { i, part ->
        graphics.color = Color(seed(part) and 0xFFFFFF)
        graphics.fillRect(0, i * band, 240, if (i == parts.lastIndex) 320 - i * band else band)
    }
    graphics.dispose()
    return png(image)
}
