/*
 * Stand-in backend: SMS login and the user's own info. Sending an SMS is a sign-in service that
 * can't be had, so the code made for a phone number is printed to the log instead; only that code
 * logs in.
 */
package stubs.backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

internal fun StubBackend.authRoutes() {
    val codes = smsCodes
    val accounts = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    route("POST", "/app/auth/smsCode") { call ->
        val phone = call.json()["phonenumber"]?.let { (it as? JsonPrimitive)?.content }.orEmpty()
        if (!Regex("1\\d{10}").matches(phone)) throw Refusal(400, "手机号码格式不正确")
        val code = Random.nextInt(100000, 1000000).toString()
        codes[phone] = code
        println("[stub backend] SMS code for $phone: $code")
        true
    }
    route("POST", "/app/auth/smsLogin") { call ->
        val body = call.json()
        val phone = (body["phonenumber"] as? JsonPrimitive)?.content.orEmpty()
        val code = (body["smsCode"] as? JsonPrimitive)?.content.orEmpty()
        if (codes[phone] == null || codes[phone] != code) throw Refusal(400, "验证码错误")
        codes.remove(phone)
        val user = accounts.values.firstOrNull { it["phonenumber"] == phone } ?: nextId().let { id ->
            mutableMapOf<String, Any?>(
                "userId" to id, "userName" to phone, "nickName" to "用户${phone.takeLast(4)}",
                "phonenumber" to phone, "sex" to null, "height" to null, "weight" to null,
                "ageGroup" to null, "baseInfoFilled" to false, "avatar" to null,
            ).also { accounts[id] = it }
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user["userId"] as Long
        mapOf("access_token" to token, "expire_in" to 7 * 24 * 3600)
    }
    route("POST", "/app/auth/logout") { call ->
        tokens.values.removeIf { it == call.user() }
        true
    }
    route("GET", "/app/user/info") { call ->
        accounts[call.user()]
    }
    route("POST", "/app/user/updateBaseInfo") { call ->
        val user = accounts.getValue(call.user())
        for ((key, value) in call.json()) {
            if (key in listOf("nickName", "avatar", "sex", "height", "weight", "ageGroup") && value != JsonNull) {
                user[key] = value
            }
        }
        user["baseInfoFilled"] = user["sex"] != null
        true
    }
}
