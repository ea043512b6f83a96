/*
 * Stand-in backend: the text parameters the app shows (the user agreement) and the FAQ.
 */
package stubs.backend

import java.util.concurrent.CopyOnWriteArrayList

/** The FAQ entries, in the order they are listed: each a map of id, question, answer, sortOrder. */
class Faqs {
    val faqs = CopyOnWriteArrayList<Map<String, Any?>>()

    fun add(question: String, answer: String) =
        faqs.add(mapOf("id" to faqs.size + 1L, "question" to question, "answer" to answer, "sortOrder" to faqs.size + 1))
}

internal fun StubBackend.commonRoutes() {
    route("GET", "/app/biz/todo") {
        "《用户协议》\n\n一、本应用为用户提供衣橱管理、穿搭记录与AI穿搭建议服务。\n" +
            "二、用户上传的照片与资料仅用于向用户本人提供上述服务。\n" +
            "三、用户可随时在“设置”中退出登录。"
    }
    route("GET", "/app/common/faq/list") { call -> page(call, faqs.faqs.sortedBy { it["sortOrder"] as Int }) }
    faqs.add("如何添加衣服？", "在衣橱页点右下角的按钮，拍照或从相册选择，再选分类即可。")
    faqs.add("如何创建搭配？", "在穿搭页点“创建”，从下方选衣服放到画布上，调整后保存。")
}
