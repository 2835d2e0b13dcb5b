/*
 * One break's name, start, minute length and two flags; duration mirrors durationMin.
 */
package app.data

data class BreakRecord(
    val name: String,
    val start: Int,
    val durationMin: Int,
    val deducted: Boolean,
    val remind: Boolean = false,
) {
    val duration: Int get() = durationMin
}
