package app.mesai.util2

/** A helper the new-job form calls as `CustomScreens.updateCounter(...)` (Java: static). */
object CustomScreens {
    /** Which date dialog of the new-job form is open (CounterAction). */
    @JvmStatic
    fun updateCounter(state: androidx.compose.runtime.MutableIntState, value: Int) {
        state.intValue = value
    }
}
