/*
 * Starts the main activity in Robolectric the way a launcher would, advances the main looper so
 * the first screen can settle, then reads every text from the Compose semantics tree and saves a
 * PNG of the window. The two helpers in the companion object are shared with other UI tests.
 * screenTexts walks from the decor view down to each Compose host and flattens its semantics
 * nodes. screenshot draws the same decor view into a bitmap.
 */
package com.norratec.mesai

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norratec.mesai.ui.AnaAktivite
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app's start (README): launches AnaAktivite as the launcher would, lets it settle, saves a
 * screenshot to target/screenshots/start.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppStart {

    @Test fun start() {
        val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
        // Five idles of 200 ms each move the paused main looper's clock on by one second in total,
        // which runs delayed posts and animation frames queued by the first composition. A single
        // idle() would run only the tasks already due.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }
        // Both the text read and the screenshot use the decor view, so dialogs and other windows
        // are not included.
        val texts = screenTexts(activity.window.decorView)
        println("Screen texts:\n" + texts.joinToString("\n") { "  $it" })
        screenshot(activity.window.decorView, "start")
        // The test fails only when no Compose node on the screen carries any text or description.
        assertTrue(texts.isNotEmpty())
    }

    companion object {
        /** Every text, text field value and content description of the Compose semantics tree under [root]. */
        fun screenTexts(root: View): List<String> {
            // Walks depth first with the parent before its children, so the result is in view-tree
            // order.
            fun views(v: View): List<View> =
                listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
            fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
            // Only views that implement ViewRootForTest host Compose content. The unmerged tree is
            // used so that text inside merged buttons is reported node by node, and a button label
            // can be matched exactly.
            return views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .flatMap { n ->
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                }
        }

        fun screenshot(decor: View, name: String): File {
            // createBitmap throws when width or height is zero, so the view must already have been
            // laid out.
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            // The path is relative to the working directory of the test run. The parent directory
            // is never null here because the path has directory parts.
            val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality argument has no effect. `use` closes the file stream
            // even if compress throws.
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
            return out
        }
    }
}
