/*
 * Stand-in backend: the wardrobe. Categories, and each user's own clothes with the attributes the
 * detail page edits; the index groups them by category after applying every filter it is sent.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap

/** Parent categories and their sub-categories: id to name. */
private val CATEGORIES = linkedMapOf(
    1L to ("上装" to linkedMapOf(11L to "T恤", 12L to "衬衫", 13L to "卫衣", 14L to "毛衣")),
    2L to ("下装" to linkedMapOf(21L to "裤子", 22L to "裙子", 23L to "短裤")),
    3L to ("外套" to linkedMapOf(31L to "夹克", 32L to "大衣", 33L to "羽绒服")),
    4L to ("鞋子" to linkedMapOf(41L to "运动鞋", 42L to "皮鞋", 43L to "凉鞋")),
    5L to ("配饰" to linkedMapOf(51L to "包", 52L to "帽子", 53L to "围巾")),
)

private fun parentOf(subId: Long): Long? = CATEGORIES.entries.firstOrNull { subId in it.value.second }?.key

private fun nameOf(subId: Long): String =
    CATEGORIES.values.firstNotNullOfOrNull { it.second[subId] } ?: CATEGORIES[subId]?.first.orEmpty()

/** The fields cloth/edit may change, as the app sends them. */
private val EDITABLE = listOf(
    "categoryId", "colorIds", "status", "sourceId", "materialId", "thicknessId", "seasonIds",
    "brandName", "buyTime", "price", "remark",
)

/** Each user's clothes, by id; a cloth is a map of its fields. */
class Wardrobe {
    val clothes = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    fun of(user: Long) = clothes.values.filter { it["userId"] == user }.sortedByDescending { it["id"] as Long }
}

private fun item(cloth: Map<String, Any?>) = mapOf(
    "id" to cloth["id"], "img" to cloth["img"], "imgUrl" to cloth["img"],
    "category" to nameOf(cloth["categoryId"] as Long), "addTime" to cloth["addTime"],
    "wearTime" to "", "name" to nameOf(cloth["categoryId"] as Long),
)

private fun ids(value: Any?): List<Long> = (value as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.longOrNull }.orEmpty()

internal fun long(value: Any?): Long? = (value as? JsonPrimitive)?.longOrNull

/** Whether [cloth] passes every filter of the index call. */
private fun Call.matches(cloth: Map<String, Any?>): Boolean {
    fun set(name: String) = query[name].orEmpty().mapNotNull { it.toLongOrNull() }.toSet()
    fun oneOf(name: String, value: Long?) = set(name).let { it.isEmpty() || value in it }
    fun anyOf(name: String, values: List<Long>) = set(name).let { it.isEmpty() || values.any(it::contains) }
    val category = cloth["categoryId"] as Long
    val buyTime = (cloth["buyTime"] as? JsonPrimitive)?.content
    return oneOf("categoryIds", category) &&
        oneOf("primaryCategoryIds", parentOf(category)) &&
        anyOf("colorIds", ids(cloth["colorIds"])) &&
        anyOf("seasonIds", ids(cloth["seasonIds"])) &&
        oneOf("statusIds", long(cloth["status"])) &&
        oneOf("thicknessIds", long(cloth["thicknessId"])) &&
        oneOf("materialIds", long(cloth["materialId"])) &&
        oneOf("sourceIds", long(cloth["sourceId"])) &&
        query["brands"].let { it.isNullOrEmpty() || (cloth["brandName"] as? JsonPrimitive)?.content in it } &&
        param("purchaseDateStart").let { it == null || (buyTime != null && buyTime >= it) } &&
        param("purchaseDateEnd").let { it == null || (buyTime != null && buyTime <= it) }
}

internal fun StubBackend.clothRoutes() {
    route("GET", "/app/biz/category/allCategories") {
        CATEGORIES.map { (id, parent) ->
            mapOf("id" to id, "name" to parent.first, "subCategories" to parent.second.map { (subId, name) ->
                mapOf("id" to subId, "name" to name, "parentId" to id)
            })
        }
    }
    route("POST", "/app/biz/cloth/add") { call ->
        val body = call.json()
        val categoryId = long(body["categoryId"]) ?: throw Refusal(400, "请选择分类")
        if (parentOf(categoryId) == null) throw Refusal(400, "分类不存在")
        val img = (body["img"] as? JsonPrimitive)?.content.orEmpty()
        val id = nextId()
        wardrobe.clothes[id] = mutableMapOf(
            "id" to id, "userId" to call.user(), "img" to (fileUrl(img) ?: img), "categoryId" to categoryId,
            "addTime" to LocalDateTime.now().toString(),
        )
        id
    }
    route("GET", "/app/biz/cloth/index") { call ->
        val mine = wardrobe.of(call.user()).filter { call.matches(it) }
        mapOf(
            "isLoggedIn" to true,
            "recentClothes" to mine.take(10).map(::item),
            "allItems" to mine.groupBy { parentOf(it["categoryId"] as Long) }.map { (parent, clothes) ->
                mapOf("categoryName" to CATEGORIES[parent]?.first, "count" to clothes.size, "items" to clothes.map(::item))
            },
        )
    }
    route("GET", "/app/biz/cloth/list") { call ->
        val wanted = (call.param("categoryIds")?.split(",").orEmpty() + listOfNotNull(call.param("categoryId")))
            .mapNotNull { it.toLongOrNull() }.toSet()
        val mine = wardrobe.of(call.user()).filter {
            val category = it["categoryId"] as Long
            wanted.isEmpty() || category in wanted || parentOf(category) in wanted
        }
        page(call, mine.map(::item))
    }
    route("POST", "/app/biz/cloth/edit") { call ->
        val body = call.json()
        val cloth = wardrobe.clothes[long(body["id"])]?.takeIf { it["userId"] == call.user() }
            ?: throw Refusal(404, "衣服不存在")
        for (field in EDITABLE) {
            val value = body[field]
            if (value != null && value != JsonNull) cloth[field] = if (field == "categoryId") long(value) else value
        }
        true
    }
    route("POST", "/app/biz/cloth/delete/{id}") { call ->
        val id = call.param("id")!!.toLong()
        if (wardrobe.clothes[id]?.get("userId") != call.user()) throw Refusal(404, "衣服不存在")
        wardrobe.clothes.remove(id)
        true
    }
    route("GET", "/app/biz/cloth/{id}") { call ->
        val cloth = wardrobe.clothes[call.param("id")!!.toLongOrNull()]?.takeIf { it["userId"] == call.user() }
            ?: throw Refusal(404, "衣服不存在")
        cloth.filterKeys { it != "userId" && it != "categoryId" && it != "addTime" } + mapOf(
            "imgUrl" to cloth["img"], "categoryDesc" to nameOf(cloth["categoryId"] as Long),
            "colorIds" to (cloth["colorIds"] ?: emptyList<Long>()), "seasonIds" to (cloth["seasonIds"] ?: emptyList<Long>()),
            "status" to (cloth["status"] ?: 0),
        )
    }
}
