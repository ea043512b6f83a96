/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 (the
 * JDK's HttpServer) that answers the paths the app calls under /prod-api in the app's envelope
 * {code, msg, data}, pages lists as {items, currentPage, pageSize, total}, keeps everything in
 * memory, and stores uploaded files and serves them back at the URL it returns. Tests and the
 * start command run it in-process and point the app's `dress.server` setting at [StubBackend.url].
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * An answer other than success: [code] and [message] go into the envelope.
 */
class Refusal(val code: Int, message: String) : Exception(message)

class Call(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, List<String>>,
    val body: ByteArray,
    val contentType: String,
    val userId: Long?,
) {
    fun json(): JsonObject = Json.parseToJsonElement(body.decodeToString().ifBlank { "{}" }) as JsonObject

    fun param(name: String): String? = query[name]?.firstOrNull() ?: pathParams[name]

    /** The logged-in user the token names; refused when there is none. */
    fun user(): Long = userId ?: throw Refusal(401, "请先登录")
}

/**
 * Kotlin values (maps, lists, strings, numbers, booleans, null) as JSON.
 */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

class StubBackend(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any?>>()
    private val ids = AtomicLong(1000)
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val served = mutableListOf<Pair<Regex, (String) -> Pair<String, ByteArray>>>()
    private val streamed = mutableListOf<Pair<Regex, (HttpExchange) -> Unit>>()

    /** Login tokens and the user each names. */
    val tokens = ConcurrentHashMap<String, Long>()

    val appConfig = AppConfig()
    val weather = Weather()
    val posts = Posts()
    val wardrobe = Wardrobe()
    val outfits = Outfits()
    val diaries = Diaries()
    val faqs = Faqs()
    val feedbacks = Feedbacks()
    val tryOns = ConcurrentHashMap<String, TryOn>()
    val chat = ChatModel()
    val shop = Shop()

    /** The SMS code last made for each phone number, as the log shows it. */
    val smsCodes = ConcurrentHashMap<String, String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { handle(it) }
        route("POST", "/resource/oss/upload") { upload(it) }
        authRoutes()
        homeRoutes()
        commonRoutes()
        clothRoutes()
        outfitRoutes()
        diaryRoutes()
        aiRoutes()
        chatRoutes()
        shopRoutes()
        feedbackRoutes()
    }

    fun nextId(): Long = ids.incrementAndGet()

    /**
     * Serves [path] (under /prod-api, `{name}` for a path parameter); what [handler] returns is the
     * envelope's data.
     */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        val pattern = Regex("/prod-api" + path.replace(Regex("\\{(\\w+)\\}"), "(?<$1>[^/]+)"))
        routes += Triple(method, pattern, handler)
    }

    /**
     * Serves [path] (outside /prod-api, one `{name}` part handed to [content]) as a plain file:
     * content type and bytes.
     */
    fun serve(path: String, content: (String) -> Pair<String, ByteArray>) {
        served += Regex(path.replace(".", "\\.").replace(Regex("\\{\\w+\\}"), "([^/]+)")) to content
    }

    /** Serves [path] (outside /prod-api) by [handler], which writes the whole answer itself. */
    fun raw(path: String, handler: (HttpExchange) -> Unit) {
        streamed += Regex(path) to handler
    }

    fun start(): StubBackend = apply { server.start() }

    fun stop() = server.stop(0)

    /** Keeps [bytes] as a file of the given content [type], served like an upload; answers its ossId. */
    fun store(type: String, bytes: ByteArray): String = nextId().toString().also { files[it] = type to bytes }

    /** The content of a stored file. */
    fun file(ossId: String): ByteArray? = files[ossId]?.second

    /** The URL an uploaded file is served at. */
    fun fileUrl(ossId: String): String? = files[ossId]?.let { "$url/prod-api/resource/oss/file/$ossId" }

    /**
     * One page of [items] as the app reads it, by the pageNum and pageSize of the call.
     */
    fun page(call: Call, items: List<Any?>): Map<String, Any?> {
        val pageNum = call.param("pageNum")?.toIntOrNull() ?: 1
        val pageSize = call.param("pageSize")?.toIntOrNull() ?: 10
        return mapOf(
            "items" to items.drop((pageNum - 1) * pageSize).take(pageSize),
            "currentPage" to pageNum,
            "pageSize" to pageSize,
            "total" to items.size,
        )
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val fileMatch = Regex("/prod-api/resource/oss/file/(\\d+)").matchEntire(path)
        if (fileMatch != null && exchange.requestMethod == "GET") {
            val file = files[fileMatch.groupValues[1]]
            if (file == null) respond(exchange, 404, "text/plain", "not found".toByteArray())
            else respond(exchange, 200, file.first, file.second)
            return
        }
        streamed.firstOrNull { it.first.matches(path) }?.let {
            it.second(exchange)
            return
        }
        for ((pattern, content) in served) {
            val match = pattern.matchEntire(path) ?: continue
            val (type, bytes) = content(match.groupValues.getOrElse(1) { "" })
            respond(exchange, 200, type, bytes)
            return
        }
        val envelope = try {
            val (_, pattern, handler) = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
                ?: throw Refusal(404, "接口不存在: ${exchange.requestMethod} $path")
            val match = pattern.matchEntire(path)!!
            val names = Regex("\\(\\?<(\\w+)>").findAll(pattern.pattern).map { it.groupValues[1] }
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val call = Call(
                method = exchange.requestMethod,
                path = path,
                pathParams = names.associateWith { match.groups[it]!!.value },
                query = parseQuery(exchange.requestURI.rawQuery),
                body = exchange.requestBody.readBytes(),
                contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty(),
                userId = token?.let { tokens[it] },
            )
            mapOf("code" to 200, "msg" to "操作成功", "data" to handler(call))
        } catch (refusal: Refusal) {
            mapOf("code" to refusal.code, "msg" to refusal.message)
        } catch (e: Exception) {
            mapOf("code" to 500, "msg" to (e.message ?: e.toString()))
        }
        respond(exchange, 200, "application/json; charset=utf-8", toJson(envelope).toString().toByteArray())
    }

    private fun respond(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.map {
            val key = URLDecoder.decode(it.substringBefore("="), "UTF-8")
            key to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }.groupBy({ it.first }, { it.second })

    /**
     * Keeps the multipart part named "file" and answers where it is served.
     */
    private fun upload(call: Call): Map<String, Any?> {
        val boundary = call.contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Refusal(400, "需要 multipart/form-data")
        val text = String(call.body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { Regex("name=\"?file\"?[;\r]").containsMatchIn(it) }
            ?: throw Refusal(400, "缺少文件")
        val head = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
        val ossId = store(type, content)
        return mapOf("url" to fileUrl(ossId), "fileName" to fileName, "ossId" to ossId)
    }
}
