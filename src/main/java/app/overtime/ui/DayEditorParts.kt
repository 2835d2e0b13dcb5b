package app.overtime.ui

import androidx.compose.runtime.MutableState
import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.ShiftStore
import app.model.ShiftCalculator
import java.time.LocalDate

// The day editor's record update and the member names DayEditorForm uses.

/**
 * The day editor's edit of one day record ("Kaydet", [DaySaveAction]): status, shift, in and
 * out minutes, break, note and "no alarm this day". Times and break are kept only for a worked day,
 * the out time only once the day has ended; a blank or non-numeric break leaves it to the rules.
 */
class EventUpdater(
    private val worked: Boolean,
    private val endAdjusted: Int,
    private val record: DayRecord?,
    private val status: MutableState<*>,
    private val shiftName: MutableState<*>,
    private val start: MutableState<*>,
    private val ended: MutableState<*>,
    private val breakText: MutableState<*>,
    private val note: MutableState<*>,
    private val skipAlarm: MutableState<*>,
) : (DayRecord) -> DayRecord {
    override fun invoke(current: DayRecord): DayRecord {
        // The chips hold the shift's name; the record keeps its id.
        val name = shiftName.value as String
        val shiftId = ShiftStore.settings.shifts.firstOrNull { it.name == name || it.shiftId == name }?.shiftId
        return (record ?: current).copy(
            statusCode = status.value as DayStatus,
            shiftId = if (worked) shiftId else null,
            start = if (worked) start.value as Int else null,
            end = if (worked && ended.value as Boolean) endAdjusted else null,
            pause = if (worked) (breakText.value as String).trim().toIntOrNull() else null,
            note = (note.value as String).trim(),
            alarmOff = skipAlarm.value as Boolean,
        )
    }
}

/** The day editor's "Kaydet" ([DaySaveAction]) as a click handler. */
internal fun SaveDayAction(
    date: LocalDate, context: android.content.Context, onDone: () -> Unit, mode: MutableState<*>, startMinutes: MutableState<*>,
    endMinutes: MutableState<*>, store: DayRecord, shiftName: MutableState<*>, ended: MutableState<*>, breakText: MutableState<*>,
    note: MutableState<*>, skipAlarm: MutableState<*>,
): () -> Unit {
    val action = DaySaveAction(date, context, onDone, mode, startMinutes, endMinutes, store, shiftName, ended, breakText, note, skipAlarm)
    return { action.invoke() }
}

/** A day the plan gives a shift (not a rest day, not a full public holiday off). */
internal fun Settings.isWorkDay(date: LocalDate) = ShiftCalculator(this, emptyMap(), null).resolveShift(date) != null
