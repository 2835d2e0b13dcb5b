package app.mesai.util2

import androidx.compose.foundation.clickable

/**
 * Shared helpers that the screens and services call as `ScheduleUtils.x(...)` (Java: static).
 * Members are grouped by the screens that use them.
 */
object ScheduleUtils {
    // --- question screen ---

    /** The intent that opens the question screen (SoruAktivitesi) for [date]. */
    @JvmStatic
    @JvmOverloads
    fun buildQuestionIntent(
        ctx: android.content.Context, date: java.time.LocalDate, source: String, isTrial: Boolean,
        notificationId: Int = 0,
    ): android.content.Intent =
        com.norratec.mesai.ui.SoruAktivitesi.buildIntent(ctx, date, source, isTrial, notificationId)


    // --- sounds, settings rows ---
    /** Writes one settings change, then reschedules the alarms and refreshes tracking. */
    @JvmStatic
    fun applySettings(ctx: android.content.Context, change: (app.data.Settings) -> Any?) {
        app.data.ShiftStore.updateSettings(change)
        app.shift.AlarmScheduler.refresh(ctx)
    }

    // --- core: the JSON of the store files and of the backup (app.data.StoreJson) ---

    @JvmStatic fun settingsToJson(s: app.data.Settings): org.json.JSONObject = app.data.StoreJson.settingsToJson(s)
    @JvmStatic fun parseSettings(o: org.json.JSONObject): app.data.Settings = app.data.StoreJson.parseSettings(o)
    @JvmStatic fun recordsToJson(records: Map<java.time.LocalDate, app.data.DayRecord>): org.json.JSONArray =
        app.data.StoreJson.recordsToJson(records)
    @JvmStatic fun recordsFromJson(a: org.json.JSONArray): Map<java.time.LocalDate, app.data.DayRecord> =
        app.data.StoreJson.parseRecords(a)

    // --- İşim, work history ---
    /** "15 Mayıs 2024"; a missing date gives "—". */
    @JvmStatic
    fun formatDate(date: java.time.LocalDate?): String =
        if (date == null) "—" else app.model.TimeFormatter.formatDate(date) + " " + date.year

    /** Time worked between two dates: "2 yıl 3 ay", "5 ay", "12 gün". */
    @JvmStatic
    fun formatPeriod(start: java.time.LocalDate, end: java.time.LocalDate): String {
        val p = java.time.Period.between(start, end)
        return listOfNotNull(
            if (p.years > 0) "${p.years} yıl" else null,
            if (p.months > 0) "${p.months} ay" else null,
        ).joinToString(" ").ifEmpty { "${p.days} gün" }
    }

    /** Start or refresh the tracking service after a settings change (= TakipServisi.start). */
    @JvmStatic
    fun ensureTrackingRunning(ctx: android.content.Context) = com.norratec.mesai.sistem.TakipServisi.start(ctx)

    // --- main screen ---
    /**
     * A row showing [text] that runs [action] when tapped (ActionInvoker mode 4, its only caller;
     * [onChange] is not read).
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun buildActionRow(text: String, action: () -> Unit, onChange: (String) -> Unit) {
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier.clickable(onClick = action),
        ) { androidx.compose.material3.Text(text) }
    }

    /** The settings tab in compiled form (ScreenLambda case 0): [app.overtime.ui.SettingsTab]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SettingsTab(
        onLeaves: () -> Unit, onLayout: () -> Unit, onProfile: () -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.overtime.ui.SettingsTab(onLeaves, onLayout, onProfile)
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    // --- tracking ---
    /** Asks the day's question now ([tracking.askWorkQuestion]). */
    @JvmStatic
    fun askWorkQuestion(ctx: android.content.Context, active: app.model.ActiveShift) = tracking.askWorkQuestion(ctx, active)

    // --- backup ---
    /** Runs a backup [task] off the main thread while [busy] is true ([app.util.runWithProgress]). */
    @JvmStatic
    fun runWithProgress(scope: kotlinx.coroutines.CoroutineScope, busy: androidx.compose.runtime.MutableState<*>, task: () -> Unit) =
        app.util.runWithProgress(scope, busy, task)
}
