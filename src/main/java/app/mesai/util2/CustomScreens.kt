package app.mesai.util2

/**
 * Shared helpers that the screens and services call as `CustomScreens.x(...)` (Java: static).
 * Members are grouped by the screens that use them.
 */
object CustomScreens {
    // --- İşim ---
    /** Which date dialog of the new-job form is open (CounterAction). */
    @JvmStatic
    fun updateCounter(state: androidx.compose.runtime.MutableIntState, value: Int) {
        state.intValue = value
    }

    // --- bell choice ---
    /** [ScheduleUtils.applySettings]. */
    @JvmStatic
    fun applySettings(ctx: android.content.Context, change: (app.data.Settings2) -> Any?) =
        ScheduleUtils.applySettings(ctx, change)

    // --- Home ---
    /** Rethrows the failure a coroutine resumed with (kotlin.ResultKt.throwOnFailure). */
    @JvmStatic
    fun throwIfFailure(result: Any?) = CoroutineResults.throwOnFailure(result)

    /** Starts or refreshes the tracking service ([app.mesai.util2.ScheduleUtils.ensureTrackingRunning]). */
    @JvmStatic
    fun ensureTrackingRunning(ctx: android.content.Context) = app.mesai.util2.ScheduleUtils.ensureTrackingRunning(ctx)
}
