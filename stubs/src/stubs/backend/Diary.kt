/*
 * Stand-in backend: the outfit diary. One photo (an uploaded file) per user and day.
 */
package stubs.backend

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/** Each user's diary entries, by id; an entry is a map of id, userId, img (ossId) and date. */
class Diaries {
    val entries = ConcurrentHashMap<Long, Map<String, Any?>>()

    fun of(user: Long) = entries.values.filter { it["userId"] == user }.sortedByDescending { it["date"] as String }
}

internal fun StubBackend.diaryRoutes() {
    fun view(entry: Map<String, Any?>) =
        mapOf("id" to entry["id"], "img" to entry["img"], "imgUrl" to fileUrl(entry["img"].toString()), "date" to entry["date"])
    route("POST", "/app/biz/diary/add") { call ->
        val body = call.json()
        val img = long(body["img"])
        if (img == null || fileUrl(img.toString()) == null) throw Refusal(400, "请上传照片")
        val date = (body["date"] as? JsonPrimitive)?.contentOrNull ?: LocalDate.now().toString()
        val user = call.user()
        // A new photo for a day replaces that day's entry.
        diaries.entries.values.filter { it["userId"] == user && it["date"] == date }.forEach { diaries.entries.remove(it["id"]) }
        val id = nextId()
        diaries.entries[id] = mapOf("id" to id, "userId" to user, "img" to img, "date" to LocalDate.parse(date).toString())
        id
    }
    route("GET", "/app/biz/diary/getByDate") { call ->
        val date = call.param("date") ?: throw Refusal(400, "缺少日期")
        diaries.of(call.user()).firstOrNull { it["date"] == date }?.let(::view)
    }
    route("GET", "/app/biz/diary/list") { call -> page(call, diaries.of(call.user()).map(::view)) }
    route("POST", "/app/biz/diary/delete/{id}") { call ->
        val id = call.param("id")!!.toLongOrNull()
        if (diaries.entries[id]?.get("userId") != call.user()) throw Refusal(404, "日记不存在")
        diaries.entries.remove(id)
        // The app reads this answer's data as Unit, which is an empty object.
        emptyMap<String, Any?>()
    }
}
