package com.norratec.mesai.ui

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import app.data.Settings
import app.data.ShiftStore
import app.data.SnoozeState
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norratec.mesai.AppStart
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Every window's root view, the activity's and the dialogs' (WindowManagerGlobal keeps them). */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> {
    val wmg = Class.forName("android.view.WindowManagerGlobal")
    val global = wmg.getMethod("getInstance").invoke(null)
    return (wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
}

/** The (merged) Compose nodes of every window, the topmost window's first. */
fun screenNodes(): List<SemanticsNode> {
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return windows().reversed().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/** The texts of every window. */
fun texts() = windows().flatMap { AppStart.screenTexts(it) }

/** The nodes that show [text], as text or as content description. */
fun withText(text: String) = screenNodes().filter { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** Clicks the [nth] clickable node that shows [text] (topmost window first), then lets it settle. */
fun click(text: String, nth: Int = 0) {
    val node = withText(text).filter { SemanticsActions.OnClick in it.config }.getOrNull(nth)
        ?: throw AssertionError("no clickable \"$text\" #$nth in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/**
 * Touches the topmost window at the middle of the last node showing [text]: the clock dial's numbers
 * (their click action misplaces the tap under Robolectric; a touch goes through the dial's own
 * gesture handling).
 */
fun touch(text: String) {
    val at = withText(text).last().boundsInRoot.center
    val window = windows().last()
    val t = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    settle()
}

/** Picks [hour]:00 on the time field labelled [label] (24-hour dial, see [touch]). */
fun pickHour(label: String, hour: Int) {
    click(label)
    touch("$hour hours")
    click("Select minutes")
    touch("0 minutes")
    click("Tamam")
}

/** Types [value] into the text field labelled [label]. */
fun setText(label: String, value: String) {
    val node = withText(label).first { SemanticsActions.SetText in it.config }
    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle()
}

/** Scrolls the first scrollable list down until [text] is on screen. */
fun scrollTo(text: String) {
    repeat(20) {
        if (withText(text).isNotEmpty()) return
        screenNodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
        settle()
    }
    throw AssertionError("\"$text\" not found in ${texts()}")
}

fun settle(ms: Long = 200) = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }

/**
 * The app after setup on a fresh store, [prepare]d, opened at the settings tab: the start of the
 * settings tests.
 */
fun startOnSettingsTab(prepare: () -> Unit = {}): Activity {
    freshStore(ApplicationProvider.getApplicationContext())
    ShiftStore.updateSetting { it.copy(setupDone = true) }
    prepare()
    val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
    settle()
    click("Ayarlar")
    return activity
}

/** Lets background work (PBKDF2, calendar I/O, the credential request) finish until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        if (done()) return
        Thread.sleep(50)
        settle(20)
    }
    throw AssertionError("timed out; screen: ${texts()}")
}

/** ShiftStore afresh from this test's files: the object outlives a test in the Robolectric sandbox. */
fun freshStore(ctx: Context) {
    ShiftStore::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
    ShiftStore.settingsState.value = Settings()
    ShiftStore.recordsState.value = emptyMap()
    ShiftStore.liveState.value = SnoozeState()
    ShiftStore.load(ctx)
}
