// Compose foundation shapes under the short names the recovered code uses.
package y

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    /** RoundedCornerShape(radius) */
    @JvmStatic fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** RoundedCornerShape(percent) */
    @JvmStatic fun b(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
