// kotlin.text under the short names the recovered code uses.
package h6

object h_2 {
    /** trim() */
    @JvmStatic fun C0(text: CharSequence): CharSequence = text.trim()

    /** isBlank() */
    @JvmStatic fun s0(text: CharSequence): Boolean = text.isBlank()

    /** take(n) */
    @JvmStatic fun B0(n: Int, text: String): String = text.take(n)
}
