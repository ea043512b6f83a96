package org.solvarix.dress

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): the stand-in backend, then MainApplication and MainActivity in
 * Robolectric; once the first screen settles it prints the texts on it and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Order 0 runs before the compose rule, so the server property is set before MainActivity
     * starts.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Must run before the first composition, while still on the test's thread.
        warmUpNativeGraphics()
        // Moves the compose clock 3 s, so timed startup steps finish before the screen is read.
        compose.mainClock.advanceTimeBy(3000)
        compose.waitForIdle()
        println("Screen texts:")
        screenTexts(compose).forEach { println("  $it") }
        val file = File("target/start-screen.png")
        // The target directory must already exist, or outputStream throws FileNotFoundException.
        screenshot(compose.activity.window.decorView.rootView).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        println("Screenshot: ${file.absolutePath}")
    }
}

/** Every text of every window (the activity, dialogs, sheets), in order. */
fun screenTexts(compose: androidx.compose.ui.test.junit4.ComposeTestRule): List<String> =
    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { root ->
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        // Depth-first, parent text before its children's, and window after window.
        walk(root)
    }

/** The activity's window with every other window (dialogs, sheets) drawn over it at its gravity. */
fun screenshot(activityRoot: android.view.View): Bitmap {
    val bitmap = Bitmap.createBitmap(activityRoot.width, activityRoot.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val global = WindowManagerGlobal.getInstance()
    // The activity root sorts first, so dialogs and sheets are drawn over it.
    val views = global.viewRootNames.map { global.getRootView(it) }.sortedBy { if (it === activityRoot) 0 else 1 }
    for (view in views) {
        // Windows without WindowManager.LayoutParams are treated as centred.
        val gravity = (view.layoutParams as? WindowManager.LayoutParams)?.gravity ?: Gravity.CENTER
        // Windows are always centred horizontally; only vertical gravity is honoured.
        val x = if (view === activityRoot) 0f else (bitmap.width - view.width) / 2f
        val y = when {
            view === activityRoot -> 0f
            // Example: a 1080-high bitmap and a 400-high bottom sheet give y = 680.
            gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> (bitmap.height - view.height).toFloat()
            gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP -> 0f
            else -> (bitmap.height - view.height) / 2f
        }
        canvas.save()
        canvas.translate(x, y)
        view.draw(canvas)
        canvas.restore()
    }
    return bitmap
}

/**
 * Robolectric's native graphics look up their Java classes on first use; when that first use is
 * an image decode on a loader thread the lookup fails and the process aborts, so it is made here,
 * on the test's thread.
 */
fun warmUpNativeGraphics() {
    // A 2×2 ARGB bitmap holds 2×2×4 = 16 bytes, which matches the buffer below.
    val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    val png = java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size)
    bitmap.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16))
}
