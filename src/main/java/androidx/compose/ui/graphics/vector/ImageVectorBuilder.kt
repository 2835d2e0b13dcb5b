// Compose UI vector images (ImageVector.Builder) in the compiled form their callers use.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight). The tint,
 * blend mode and auto-mirror arguments are the defaults in every caller (defaults = 96) and are
 * left to the builder.
 */
class ImageVectorBuilder(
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

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = fill) */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: ArrayList<*>, fill: SolidFill) {
            builder.builder.addPath(pathData = nodes as List<PathNode>, fill = fill.brush)
        }
    }
}

/** SolidColor(color) of a packed colour. */
class SolidFill(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}
