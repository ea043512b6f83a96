/*
 * Stand-in backend: what the home page reads. The app config (banners, latest version), the
 * weather, and the posts of the feed with their details; plus the web pages and pictures these
 * link to, the guide's pictures and the privacy policy, served by the stand-in itself.
 */
package stubs.backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/**
 * The latest version the config announces, and the home banners (each a map with id, title,
 * imageUrl, link, sort).
 */
class AppConfig {
    @Volatile var versionCode = 10000
    val banners = mutableListOf<Map<String, Any?>>()
}

/** Today's weather as the service reports it; detailUrl is a page of the stand-in. */
class Weather {
    @Volatile var cityName = "上海"
    @Volatile var temp = "22"
    @Volatile var text = "晴"
}

/** A post of the feed: its pictures (paths of the stand-in) and text. */
data class Post(
    val id: Long,
    val title: String,
    val userNick: String,
    val content: String,
    val pictures: List<String>,
    val viewCnt: Long = 0,
)

/** The posts, newest first. */
class Posts {
    val posts = CopyOnWriteArrayList<Post>()

    fun add(post: Post) = posts.add(0, post)
}

/** [image] as PNG bytes; ImageIO is used by one thread at a time. */
internal fun png(image: BufferedImage): ByteArray = synchronized(ImageIO::class.java) {
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** A PNG of one solid colour made from [name] (never too dark), for the pictures the stand-in serves. */
private fun picture(name: String): ByteArray {
    val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = Color(name.hashCode() * 0x9E3779B1.toInt() or 0x404040); fillRect(0, 0, 120, 160); dispose() }
    return png(image)
}

internal fun StubBackend.homeRoutes() {
    route("GET", "/app/common/appConfig") {
        mapOf("banners" to appConfig.banners.toList(), "versionCode" to appConfig.versionCode)
    }
    route("GET", "/app/common/getWeather") {
        mapOf(
            "cityName" to weather.cityName, "temp" to weather.temp, "text" to weather.text,
            "detailUrl" to "$url/pages/weather",
        )
    }
    route("GET", "/app/biz/post/list") { call ->
        page(call, posts.posts.map {
            mapOf(
                "id" to it.id, "title" to it.title, "userNick" to it.userNick, "viewCnt" to it.viewCnt,
                "mainImgUrl" to url + it.pictures.firstOrNull().orEmpty(), "userAvatarUrl" to "$url/pictures/avatar.png",
            )
        })
    }
    route("GET", "/app/biz/post/{id}") { call ->
        val post = posts.posts.firstOrNull { it.id == call.param("id")?.toLongOrNull() } ?: throw Refusal(404, "帖子不存在")
        mapOf(
            "id" to post.id, "title" to post.title, "userNick" to post.userNick, "viewCnt" to post.viewCnt,
            "userAvatarUrl" to "$url/pictures/avatar.png", "imgListUrl" to post.pictures.map { url + it },
            "content" to post.content,
        )
    }
    serve("/pages/weather") {
        html("<h1>${weather.cityName}天气</h1><p>${weather.text} ${weather.temp}°C</p>")
    }
    serve("/pages/banner/{id}") { id ->
        html("<h1>${appConfig.banners.firstOrNull { it["id"].toString() == id }?.get("title") ?: "活动"}</h1>")
    }
    serve("/pictures/{name}.png") { name -> "image/png" to picture(name) }
    serve("/guide{n}.png") { n -> "image/png" to picture(n) }
    serve("/static/policy.htm") {
        html(
            "<h1>隐私政策</h1><p>我们重视您的隐私。本政策说明我们收集哪些信息、如何使用以及您享有的权利。</p>" +
                "<h2>一、我们收集的信息</h2><p>手机号（用于验证码登录）；您上传的衣物、穿搭和日记照片及其属性；" +
                "您填写的性别、身高、体重等资料；您向AI顾问提出的问题；设备信息与使用统计。</p>" +
                "<h2>二、信息的使用</h2><p>上述信息仅用于提供衣橱管理、穿搭记录与AI穿搭建议服务，以及改进服务，" +
                "不会出售给任何第三方。</p>" +
                "<h2>三、相机与相册</h2><p>仅在您拍照或从相册选择照片时使用，照片只上传您选择的那一张。</p>" +
                "<h2>四、您的权利</h2><p>您可以随时修改资料、删除上传的内容，或在“设置”中退出登录。</p>" +
                "<h2>五、联系我们</h2><p>如有疑问，请通过“意见反馈”与我们联系。</p>",
        )
    }
    // Something to show on a first start: two banners (a post, a web page) and a page and a half
    // of posts.
    for (i in 1..15) {
        posts.add(Post(nextId(), "穿搭分享 $i", "用户$i", "今日穿搭 $i：简单舒适。", listOf("/pictures/post$i.png", "/pictures/post${i}b.png"), 100L * i))
    }
    appConfig.banners += mapOf("id" to 1, "title" to "本周穿搭", "imageUrl" to "$url/pictures/banner1.png", "link" to "post://detail/${posts.posts.first().id}", "sort" to 1)
    appConfig.banners += mapOf("id" to 2, "title" to "换季指南", "imageUrl" to "$url/pictures/banner2.png", "link" to "$url/pages/banner/2", "sort" to 2)
}

private fun html(body: String) = "text/html; charset=utf-8" to "<html><body>$body</body></html>".toByteArray()
