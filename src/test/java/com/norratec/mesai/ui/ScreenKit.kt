package com.norratec.mesai.ui

import android.app.Activity
import android.content.Context
import app.data.Settings
import app.data.ShiftStore
import app.data.SnoozeState
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Clicks the (merged) Compose node that shows [text] and has a click action, then lets it settle. */
fun Activity.clickText(text: String) {
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    val node = views(window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in n.config }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

fun settle(ms: Long = 200) = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }

/** ShiftStore afresh from this test's files: the object outlives a test in the Robolectric sandbox. */
fun freshStore(ctx: Context) {
    ShiftStore::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
    ShiftStore.settingsState.value = Settings()
    ShiftStore.recordsState.value = emptyMap()
    ShiftStore.liveState.value = SnoozeState()
    ShiftStore.load(ctx)
}
