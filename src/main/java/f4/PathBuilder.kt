// Compose UI vector PathBuilder under the short name the recovered code uses.
package f4

import androidx.compose.ui.graphics.vector.PathNode

/** PathBuilder: each call appends a path node to f. */
class h_2(@Suppress("UNUSED_PARAMETER") tag: Int) {
    @JvmField val f = ArrayList<Any>()

    /** moveTo */
    fun w(x: Float, y: Float) { f.add(PathNode.MoveTo(x, y)) }

    /** verticalLineToRelative */
    fun E(dy: Float) { f.add(PathNode.RelativeVerticalTo(dy)) }

    /** horizontalLineToRelative */
    fun s(dx: Float) { f.add(PathNode.RelativeHorizontalTo(dx)) }

    /** lineTo */
    fun u(x: Float, y: Float) { f.add(PathNode.LineTo(x, y)) }

    /** lineToRelative */
    fun v(dx: Float, dy: Float) { f.add(PathNode.RelativeLineTo(dx, dy)) }

    /** curveToRelative */
    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        f.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    /** close */
    fun m() { f.add(PathNode.Close) }
}
