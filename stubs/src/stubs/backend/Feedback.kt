/*
 * Stand-in backend: feedback. The feedback types' dictionary, and each user's own feedback,
 * newest first.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList

/** The dictionaries the app reads: name to entries (each a map of id, name, value). */
val DICTIONARIES = mapOf(
    "feedback_type" to listOf("功能建议", "问题反馈", "其他").mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name, "value" to i + 1) },
)

/** All feedback, newest first; each a map of the fields the list shows. */
class Feedbacks {
    val feedbacks = CopyOnWriteArrayList<Map<String, Any?>>()
}

internal fun StubBackend.feedbackRoutes() {
    route("GET", "/app/common/dict/{type}") { call -> DICTIONARIES[call.param("type")] ?: throw Refusal(404, "字典不存在") }
    route("POST", "/app/biz/feedback/add") { call ->
        val body = call.json()
        val content = (body["content"] as? JsonPrimitive)?.contentOrNull?.trim()
        if (content.isNullOrEmpty()) throw Refusal(400, "请输入反馈内容")
        val type = (body["type"] as? JsonPrimitive)?.intOrNull
        if (DICTIONARIES.getValue("feedback_type").none { it["value"] == type }) throw Refusal(400, "请选择反馈类型")
        feedbacks.feedbacks.add(0, mapOf(
            "id" to nextId(), "userId" to call.user(), "type" to type, "content" to content,
            "contact" to (body["contact"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
            "images" to (body["images"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content },
            "status" to 0, "createTime" to LocalDateTime.now().withNano(0).toString().replace("T", " "),
        ))
        true
    }
    route("GET", "/app/biz/feedback/list") { call ->
        val user = call.user()
        page(call, feedbacks.feedbacks.filter { it["userId"] == user })
    }
}
