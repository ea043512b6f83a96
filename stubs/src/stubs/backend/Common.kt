/*
 * Stand-in backend: the text parameters the app shows (the user agreement).
 */
package stubs.backend

internal fun StubBackend.commonRoutes() {
    route("GET", "/app/biz/todo") {
        "《用户协议》\n\n一、本应用为用户提供衣橱管理、穿搭记录与AI穿搭建议服务。\n" +
            "二、用户上传的照片与资料仅用于向用户本人提供上述服务。\n" +
            "三、用户可随时在“设置”中退出登录。"
    }
}
