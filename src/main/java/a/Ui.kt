// Compose UI clip (and kotlin.ranges) under the short names the recovered code uses.
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** clip(shape) */
    @JvmStatic fun z(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** from until to */
    @JvmStatic fun d0(from: Int, to: Int): IntRange = from until to
}
