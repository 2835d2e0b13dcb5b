@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

// ComposeUiNode (androidx.compose.ui.node) setters under the short names the recovered code uses.
// The node type is internal to Compose UI, so they are typed on Any here.
package v1

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object j_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val f = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    @JvmField val e = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @JvmField val g = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    @JvmField val d = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit

    // The same, as functions, in the naming found in ShiftEditorContent.
    @JvmStatic fun a() = b
    @JvmStatic fun c() = f
    @JvmStatic fun e() = e
    @JvmStatic fun b() = g
    @JvmStatic fun d() = d
}
