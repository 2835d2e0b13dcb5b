// Compose UI colours as the compiled-form calls take them: the packed value of a Color, as a Long.
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    /** Color(argb) */
    @JvmStatic fun of(argb: Long): Long = Color(argb).packed

    @JvmField val black: Long = Color.Black.packed

    @JvmField val white: Long = Color.White.packed

    /** color.copy(alpha = alpha) */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).packed
}

/** The packed value of this Color. */
val Color.packed: Long get() = value.toLong()
