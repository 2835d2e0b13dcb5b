package app.mesai.util2

/**
 * Shared helpers that the screens and services call as `CustomScreens.x(...)` (Java: static).
 * Members are grouped by the part that uses them.
 */
object CustomScreens {
    // --- part U-SET1 (İşim) ---
    /** Which date dialog of the new-job form is open (CounterAction). */
    @JvmStatic
    fun updateCounter(state: androidx.compose.runtime.MutableIntState, value: Int) {
        state.intValue = value
    }
}
