// Compose foundation layout sizes (SizeKt) under the short name the recovered code uses.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** fillMaxWidth() */
    @JvmField val b: Modifier = Modifier.fillMaxWidth()

    /** fillMaxSize() */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction) */
    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** fillMaxWidth() */
    @JvmStatic fun c(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** height(h) */
    @JvmStatic fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** width(w) */
    @JvmStatic fun p(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** size(s) */
    @JvmStatic fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
