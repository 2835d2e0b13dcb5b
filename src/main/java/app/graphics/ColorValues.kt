// Compose UI graphics under the names the recovered code uses. Colours are the packed value of a
// Color as a Long, as in the compiled code.
package app.graphics

object ColorValues {
    /** Color(argb) */
    @JvmStatic fun of(argb: Long): Long = d1.l0_2.d(argb)
}
