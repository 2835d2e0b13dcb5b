// Compose UI graphics under the short names the recovered code uses. Colours are the packed
// value of a Color as a Long, as in the compiled code.
package d1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

object l0_2 {
    /** Color(argb) */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmField val a_3: Shape = RectangleShape
}

/** A boxed colour. */
class v_2(@JvmField val a: Long) {
    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()

        /** color.copy(alpha = alpha) */
        @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** SolidColor(color) */
class s0_2(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}
