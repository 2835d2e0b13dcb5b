/*
 * Bridges a compiled Surface call to material3, resolving each argument from its default-mask bit
 * before emitting Surface in the caller's Composer.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** material3 Surface. */
object Surfaces {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content) in
     * compiled form (border, position 6, left out); content is position 7 of the default mask.
     */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        composer.emit {
            // Resolved first because a defaulted content colour is derived from it via
            // contentColorFor; defaulted, it reads MaterialTheme.colorScheme.surface.
            val surfaceColor = if (default.defaulted(2)) MaterialTheme.colorScheme.surface else color(color)
            // Bits start at 0 for modifier, unlike the button calls; defaulted shape is
            // RectangleShape, defaulted elevations are 0 dp, and null content makes !! throw.
            Surface(
                modifier = if (default.defaulted(0)) Modifier else modifier ?: Modifier,
                shape = (if (default.defaulted(1)) null else shape) ?: RectangleShape,
                color = surfaceColor,
                contentColor = if (default.defaulted(3)) contentColorFor(surfaceColor) else color(contentColor),
                tonalElevation = if (default.defaulted(4)) 0.dp else tonalElevation.dp,
                shadowElevation = if (default.defaulted(5)) 0.dp else shadowElevation.dp,
                content = slot(content)!!,
            )
        }
    }
}
