/*
 * Stand-in backend: outfits. Each user's own outfits (the canvas image, the clothes placed on it
 * and where), their occasion and seasons, and up to three photos of the outfit worn.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap

/** Each user's outfits, by id; an outfit is a map of its fields. */
class Outfits {
    val outfits = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    fun of(user: Long) = outfits.values.filter { it["userId"] == user }.sortedByDescending { it["id"] as Long }
}

private fun StubBackend.outfitOf(call: Call, id: Long?) =
    outfits.outfits[id]?.takeIf { it["userId"] == call.user() } ?: throw Refusal(404, "搭配不存在")

private fun StubBackend.view(outfit: Map<String, Any?>) = mapOf(
    "id" to outfit["id"], "title" to "", "img" to outfit["img"], "imgUrl" to fileUrl(outfit["img"] as String),
    "occasionId" to (outfit["occasionId"] ?: 0), "seasonIds" to outfit["seasonIds"], "remark" to outfit["remark"],
    "items" to outfit["items"], "createTime" to outfit["createTime"],
    "outfitPhotos" to (outfit["photos"] as List<*>).map { mapOf("ossId" to it, "url" to fileUrl(it as String)) },
)

internal fun StubBackend.outfitRoutes() {
    route("POST", "/app/biz/outfit/add") { call ->
        val body = call.json()
        val img = (body["img"] as? JsonPrimitive)?.contentOrNull
        if (img == null || fileUrl(img) == null) throw Refusal(400, "请上传搭配图片")
        val id = nextId()
        outfits.outfits[id] = mutableMapOf(
            "id" to id, "userId" to call.user(), "img" to img, "items" to body["items"], "seasonIds" to null,
            "photos" to emptyList<String>(), "createTime" to LocalDateTime.now().toString(),
        )
        id
    }
    route("GET", "/app/biz/outfit/list") { call ->
        val occasion = call.param("occasionId")?.toLongOrNull()?.takeIf { it != 0L }
        page(call, outfits.of(call.user()).filter { occasion == null || it["occasionId"] == occasion }.map { view(it) })
    }
    route("GET", "/app/biz/outfit/detail/{id}") { call -> view(outfitOf(call, call.param("id")!!.toLongOrNull())) }
    route("POST", "/app/biz/outfit/edit") { call ->
        val body = call.json()
        val outfit = outfitOf(call, long(body["id"]))
        long(body["occasionId"])?.let { outfit["occasionId"] = it }
        body["seasonIds"]?.takeIf { it != JsonNull }?.let { outfit["seasonIds"] = it }
        (body["remark"] as? JsonPrimitive)?.contentOrNull?.let { outfit["remark"] = it }
        true
    }
    route("POST", "/app/biz/outfit/editPhoto") { call ->
        val body = call.json()
        val outfit = outfitOf(call, long(body["id"]))
        val photos = (body["outfitPhotos"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
        if (photos.size > 3) throw Refusal(400, "最多只能上传3张穿搭照")
        if (photos.any { fileUrl(it) == null }) throw Refusal(400, "图片不存在")
        outfit["photos"] = photos
        true
    }
    route("POST", "/app/biz/outfit/delete/{id}") { call ->
        val outfit = outfitOf(call, call.param("id")!!.toLongOrNull())
        outfits.outfits.remove(outfit["id"])
        true
    }
}
