/*
 * Stand-in backend: the AI pages. A try-on renderer and a stylist model can't be had here, so
 * these are plain: a try-on task reports progress over a few polls and then gives an image it
 * makes by setting the sent pictures side by side; review and helper answer from what they are
 * sent, the same input always giving the same answer.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

/** A try-on task: the pictures it was sent, and how many times it was polled. */
class TryOn(val pictures: List<ByteArray?>, var polls: Int = 0, var result: String? = null)

private const val POLLS_TO_FINISH = 3

private val STYLES = listOf("简约休闲", "通勤干练", "甜美温柔", "街头潮流", "运动活力")
private val TIPS = listOf(
    "上下装颜色深浅对比，比例会更好看", "加一件配饰（包、帽子或围巾）提亮整体", "鞋子与上衣同色系会更协调",
    "外套选中性色，百搭又显气质", "高腰下装配短上衣能拉长腿部比例", "同一套里的主色不超过三种",
)

/** A stable number from [text], so the same input picks the same answers. */
private fun seed(text: String) = text.hashCode().let { if (it < 0) -it else it }

/** [pictures] (a missing or unreadable one drawn as grey) side by side, as a PNG. */
private fun sideBySide(pictures: List<ByteArray?>): ByteArray = synchronized(ImageIO::class.java) {
    val images = pictures.map { bytes -> bytes?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() } }
    val out = BufferedImage(160 * images.size, 200, BufferedImage.TYPE_INT_RGB)
    val graphics = out.createGraphics()
    images.forEachIndexed { i, image ->
        if (image != null) graphics.drawImage(image, 160 * i, 0, 160, 200, null)
        else graphics.apply { color = Color.GRAY; fillRect(160 * i, 0, 160, 200) }
    }
    graphics.dispose()
    out
}.let(::png)

internal fun StubBackend.aiRoutes() {
    fun strings(value: Any?) = (value as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
    route("POST", "/app/ai/changeCloth") { call ->
        call.user()
        val body = call.json()
        val clothes = strings(body["clothOssIds"])
        if (clothes.isEmpty()) throw Refusal(400, "请先添加衣服")
        val modelType = (body["modelType"] as? JsonPrimitive)?.intOrNull ?: 1
        val model = (body["modelOssId"] as? JsonPrimitive)?.contentOrNull
        if (modelType == 0 && model == null) throw Refusal(400, "请先上传模特照片")
        val taskId = "task${nextId()}"
        tryOns[taskId] = TryOn(listOf(model?.let { file(it) }) + clothes.map { file(it) })
        mapOf("taskId" to taskId)
    }
    route("POST", "/app/ai/changeClothResult") { call ->
        call.user()
        val taskId = (call.json()["taskId"] as? JsonPrimitive)?.contentOrNull
        val task = tryOns[taskId] ?: throw Refusal(404, "任务不存在")
        synchronized(task) {
            task.polls++
            if (task.polls >= POLLS_TO_FINISH && task.result == null) task.result = store("image/png", sideBySide(task.pictures))
            mapOf("progress" to minOf(100, 100 * task.polls / POLLS_TO_FINISH), "img" to task.result?.let { fileUrl(it) })
        }
    }
    route("POST", "/app/ai/review") { call ->
        call.user()
        val body = call.json()
        val url = (body["outfitImgUrl"] as? JsonPrimitive)?.contentOrNull
        if (url.isNullOrBlank()) throw Refusal(400, "请先选择穿搭照片")
        val ossId = (body["outfitOssId"] as? JsonPrimitive)?.contentOrNull
        val n = seed(ossId?.let { file(it)?.contentHashCode()?.toString() } ?: url)
        mapOf(
            "score" to 60 + n % 40,
            "style" to STYLES[n % STYLES.size],
            "review" to "整体是${STYLES[n % STYLES.size]}风格，搭配完成度${if (n % 40 >= 20) "较高" else "尚可"}。",
            "suggestions" to listOf(TIPS[n % TIPS.size], TIPS[(n / 7 + 1) % TIPS.size]).distinct(),
        )
    }
    route("POST", "/app/ai/helper") { call ->
        call.user()
        val message = (call.json()["message"] as? JsonPrimitive)?.contentOrNull?.trim()
        if (message.isNullOrEmpty()) throw Refusal(400, "请输入问题")
        val n = seed(message)
        mapOf(
            "reply" to "关于「$message」：${TIPS[n % TIPS.size]}。",
            "suggestions" to listOf("${STYLES[n % STYLES.size]}风格怎么搭？", "这样搭适合什么场合？"),
        )
    }
}
