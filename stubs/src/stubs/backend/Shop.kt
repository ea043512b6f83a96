/*
 * Stand-in backend: the shop leftovers the Me page reaches. Each user's orders (made for them on
 * first sight, one per status, as no page of the app places orders) and their delivery addresses.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import java.util.concurrent.ConcurrentHashMap

private val ORDER_TITLES = listOf("法式衬衫", "直筒牛仔裤", "针织开衫", "小白鞋", "托特包", "羊毛大衣")
private val ORDER_STATUSES = listOf(0, 1, 2, 3, 4, 6)

/** Orders and addresses per user id. */
class Shop {
    val orders = ConcurrentHashMap<Long, MutableList<Map<String, Any?>>>()
    val addresses = ConcurrentHashMap<Long, MutableList<Map<String, Any?>>>()
}

internal fun StubBackend.shopRoutes() {
    fun ordersOf(user: Long) = shop.orders.getOrPut(user) {
        ORDER_STATUSES.mapIndexed { i, status ->
            val id = nextId()
            mapOf(
                "orderId" to id, "userId" to user, "title" to ORDER_TITLES[i], "orderNum" to "DO$user${1000 + i}",
                "status" to status, "price" to 199 + 10 * i, "discountPrice" to if (i % 2 == 0) 10 else 0,
                "address" to mapOf("id" to 0, "consignee" to "收货人$user", "phone" to "13800001111", "region" to "上海市 徐汇区", "detail" to "漕溪北路${i + 1}号"),
                "details" to listOf(mapOf("id" to id, "chefName" to ORDER_TITLES[i], "title" to "默认款", "price" to 199 + 10 * i)),
                "createTime" to "2026-12-${10 + i} 10:00:00",
            )
        }.reversed().toMutableList()
    }
    route("GET", "/app/biz/order/list") { call ->
        val statuses = call.query["orderStatusList"]?.mapNotNull { it.toIntOrNull() }
        page(call, ordersOf(call.user()).filter { statuses.isNullOrEmpty() || it["status"] in statuses })
    }
    route("GET", "/app/biz/order/{id}") { call ->
        ordersOf(call.user()).firstOrNull { it["orderId"].toString() == call.param("id") } ?: throw Refusal(404, "订单不存在")
    }

    fun addressesOf(user: Long) = shop.addresses.getOrPut(user) { mutableListOf() }
    fun text(body: JsonObject, name: String) = (body[name] as? JsonPrimitive)?.contentOrNull.orEmpty()
    /** The sent address as stored; a default one (or the user's first) takes the mark from the rest. */
    fun save(user: Long, body: JsonObject, id: Long) = synchronized(shop) {
        val list = addressesOf(user)
        val isDefault = (body["isDefault"] as? JsonPrimitive)?.booleanOrNull == true || list.none { it["id"] != id }
        if (isDefault) list.replaceAll { it + ("isDefault" to false) }
        val address = mapOf(
            "id" to id, "consignee" to text(body, "consignee"), "phone" to text(body, "phone"),
            "region" to text(body, "region"), "detail" to text(body, "detail"), "isDefault" to isDefault,
        )
        val index = list.indexOfFirst { it["id"] == id }
        if (index >= 0) list[index] = address else list.add(address)
        // The app reads this answer's data as Unit, which is an empty object.
        emptyMap<String, Any?>()
    }
    route("GET", "/app/biz/address/list") { call -> addressesOf(call.user()) }
    route("GET", "/app/biz/address/default") { call -> addressesOf(call.user()).firstOrNull { it["isDefault"] == true } }
    route("POST", "/app/biz/address/add") { call -> save(call.user(), call.json(), nextId()) }
    route("POST", "/app/biz/address/edit") { call ->
        val body = call.json()
        val id = (body["id"] as? JsonPrimitive)?.longOrNull
        if (addressesOf(call.user()).none { it["id"] == id }) throw Refusal(404, "地址不存在")
        save(call.user(), body, id!!)
    }
    route("POST", "/app/biz/address/delete/{id}") { call ->
        if (!addressesOf(call.user()).removeIf { it["id"].toString() == call.param("id") }) throw Refusal(404, "地址不存在")
        emptyMap<String, Any?>()
    }
    route("GET", "/app/biz/address/{id}") { call ->
        addressesOf(call.user()).firstOrNull { it["id"].toString() == call.param("id") } ?: throw Refusal(404, "地址不存在")
    }
}
