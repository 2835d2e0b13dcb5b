package app.shift

/**
 * Shared helpers that the screens and services call as `ShiftHelper.x(...)` (Java: static).
 * Members are grouped by the part that uses them.
 */
object ShiftHelper {
    // --- Month calendar tab and day editor (bodies in app/overtime/ui/CalendarScreens.kt) ---

    /** The calendar tab, called with the composer (IndexedComposableAction default). */
    @JvmStatic fun MonthCalendarScreen(changed: Int, composer: androidx.compose.runtime.Composer) =
        app.overtime.ui.runComposable(composer) { app.overtime.ui.MonthCalendar() }

    /** The tab host's name for [MonthCalendarScreen] (ScreenLambda case 0). */
    @JvmStatic fun ShiftsScreen(changed: Int, composer: androidx.compose.runtime.Composer) = MonthCalendarScreen(changed, composer)

    /** Legend row: coloured dot + label; [color] is a packed colour (`Color.value.toLong()`). */
    @JvmStatic fun SectionHeader(color: Long, label: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        SectionHeader(androidx.compose.ui.graphics.Color(color.toULong()), label, composer, changed)

    @JvmStatic @JvmName("sectionHeaderColor")
    fun SectionHeader(color: androidx.compose.ui.graphics.Color, label: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.overtime.ui.runComposable(composer) { app.overtime.ui.LegendItem(color, label) }

    /** One day of the month grid (AccountContentLambda variant 2). */
    @JvmStatic fun DayCell(
        calc: app.model.ShiftCalculator, date: java.time.LocalDate, today: java.time.LocalDate, count: Int,
        selected: Boolean, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = app.overtime.ui.runComposable(composer) { app.overtime.ui.CalendarDayCell(calc, date, today, count, selected, onClick) }

    /** The day editor dialog; Home opens it with this. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun DayEditor(date: java.time.LocalDate, onDismiss: () -> Unit) = app.overtime.ui.DayEditorContent(date, onDismiss)

    /** [DayEditor] called with the composer (ActionInvoker 3); [onSave] is not read. */
    @JvmStatic fun DayEditorDialog(
        changed: Int, date: java.time.LocalDate, composer: androidx.compose.runtime.Composer,
        onDismiss: () -> Unit, onSave: (Any?) -> Unit,
    ) = app.overtime.ui.runComposable(composer) { app.overtime.ui.DayEditorContent(date, onDismiss) }

    /** Whether the calendar's bulk edit is on (OptionsLambda label "Bitti"/"Toplu düzenle"). */
    @JvmStatic fun isBulkEditing(state: androidx.compose.runtime.MutableState<*>) = state.value as Boolean

    @JvmStatic fun booleanValue(state: androidx.compose.runtime.MutableState<*>) = state.value as Boolean

    /** An Int state's value (DaySaveAction reads the editor's minute states with these). */
    @JvmStatic fun getCountState(state: androidx.compose.runtime.MutableState<*>) = (state.value as Number).toInt()

    @JvmStatic fun getOffsetState(state: androidx.compose.runtime.MutableState<*>) = (state.value as Number).toInt()
    /**
     * A day's status as the report and the PDF list it: the status, "Çalıştı (plana göre)" for an
     * unanswered planned day, "İşte · mesai sürüyor" while today's shift has no exit, the planned
     * shift's name for a coming day, else "—".
     */
    @JvmStatic fun getShiftStatusText(entry: app.model.DayEntry, now: java.time.LocalDateTime): String {
        val status = entry.status
        val record = entry.record
        return when {
            status == null -> entry.shift?.name ?: "—"
            status == app.data.DayStatus.CALISTI && record?.start != null && record.end == null &&
                !entry.date.isBefore(now.toLocalDate().minusDays(1)) -> "İşte · mesai sürüyor"
            status == app.data.DayStatus.CALISTI && entry.isDefault -> status.label + " (plana göre)"
            else -> status.label
        }
    }
    // --- Tab bar ---
    /** The "list" tab icon, built once by TabContent. */
    @JvmField
    var cachedIconC: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** A label and its value on one line (ActionInvoker's default mode). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun LabeledText(label: String, value: String, modifier: androidx.compose.ui.Modifier) {
        androidx.compose.foundation.layout.Row(modifier) {
            androidx.compose.material3.Text(label, androidx.compose.ui.Modifier.weight(1f),
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
            androidx.compose.material3.Text(value)
        }
    }

    // --- Backup ---
    /** The calendar backup's (key, salt) on this phone, null without a set-up ([storage.AppPrefs.readBackupKeys]). */
    @JvmStatic fun readEncryptedBackup(ctx: android.content.Context): Pair<ByteArray, ByteArray>? =
        storage.AppPrefs.readBackupKeys(ctx)
}
