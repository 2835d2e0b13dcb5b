/*
 * A day's optional start and end minutes, its gross minutes, and whether work is still running.
 */
package app.model

/**
 * Günün saat aralığı, brüt süresi ve şu an süren bir mesai olup olmadığı.
 */
data class DayDuration(
    val startMinutes: Int?,
    val endMinutes: Int?,
    val grossMinutes: Int,
    val isRunning: Boolean
) {
    /**
     * Short Turkish labels replace the default output.
     */
    override fun toString(): String =
        "GunSure(g=$startMinutes, c=$endMinutes, brut=$grossMinutes, suruyor=$isRunning)"
}
