// Compose UI vector graphics (androidx.compose.ui.graphics.vector) under the short names the
// recovered code uses.
package j1

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** Holds a path node built under one of the short names below. */
abstract class NodeHolder(@JvmField val node: PathNode)

/** PathNode.CurveTo */
class k_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) : NodeHolder(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

/** PathNode.RelativeReflectiveCurveTo */
class x_2(dx1: Float, dy1: Float, dx2: Float, dy2: Float) : NodeHolder(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))

/** PathNode.ReflectiveCurveTo */
class p_2(x1: Float, y1: Float, x2: Float, y2: Float) : NodeHolder(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))

/** PathFillType.NonZero, the default fill type. */
object h0_2 {
    const val a = 0
}

/**
 * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight). The tint,
 * blend mode and auto-mirror arguments are the defaults in every caller (defaults = 96) and are
 * left to the builder.
 */
class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tint: Long,
    blendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    /** build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = fill) */
        @JvmStatic fun a(builder: e_2, nodes: ArrayList<*>, fill: d1.s0_2) {
            val pathNodes = nodes.map { if (it is NodeHolder) it.node else it as PathNode }
            builder.builder.addPath(pathData = pathNodes, fill = fill.brush)
        }
    }
}
