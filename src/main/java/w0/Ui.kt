// Compose UI (androidx.compose.ui) under the short names the recovered code uses.
package w0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The empty Modifier. */
object l_2 {
    @JvmField val a: Modifier = Modifier
}

/** Alignment constants, in the order Alignment declares them. */
object b_2 {
    @JvmField val e: Alignment = Alignment.TopStart
    @JvmField val f: Alignment = Alignment.TopCenter
    @JvmField val g: Alignment = Alignment.TopEnd
    @JvmField val h: Alignment = Alignment.CenterStart
    @JvmField val i: Alignment = Alignment.Center
    @JvmField val j: Alignment = Alignment.CenterEnd
    @JvmField val k: Alignment = Alignment.BottomStart
    @JvmField val l: Alignment = Alignment.BottomCenter
    @JvmField val m: Alignment = Alignment.BottomEnd
    @JvmField val n: Alignment.Vertical = Alignment.Top
    @JvmField val o: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val p: Alignment.Vertical = Alignment.Bottom
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val s: Alignment.Horizontal = Alignment.End
}

/** Modifier.then */
fun Modifier.j(other: Modifier): Modifier = then(other)
