// Compose foundation (and kotlin.comparisons) under the short names the recovered code uses.
// Colours are the packed value of a Color as a Long, text sizes the packed value of a TextUnit,
// as in the compiled code.
package n

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object l_2 {
    /** border(width, color, shape) */
    @JvmStatic fun p(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /** kotlin.comparisons.compareValues */
    @JvmStatic fun <T : Comparable<*>> r(a: T?, b: T?): Int = compareValues(a, b)
}

object r_2 {
    /** value.sp, packed as in TextUnit: the unit type (sp = 1) in the high 32 bits, the value's float bits in the low. */
    @JvmStatic fun w(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
