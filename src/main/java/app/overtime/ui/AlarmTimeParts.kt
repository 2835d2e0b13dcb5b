package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.data.ShiftStore
import app.shift.AlarmScheduler
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The alarm-time dialog's confirm button (AlarmTimeConfirmButton): its action and its label.
 */

/**
 * Saves the picked time for [date]: a new alarm for every work day of the shift ([everyWorkday]
 * true) or for that day only; a changed alarm keeps its kind ([singleDay]: the day's own alarm).
 */
@OptIn(ExperimentalMaterial3Api::class)
class AlarmSaveAction(
    private val state: TimePickerState,
    private val existing: LocalDateTime?,
    private val context: Context,
    private val date: LocalDate,
    private val singleDay: Boolean,
    private val onDone: () -> Unit,
    private val everyWorkday: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val minute = state.hour * 60 + state.minute
        val old = existing?.let { it.hour * 60 + it.minute }
        if (old == null && everyWorkday.value == true) {
            AlarmScheduler.toggleAlarmAt(context, date, date.atStartOfDay().plusMinutes(minute.toLong()))
        } else {
            if (old == null || singleDay) {
                ShiftStore.updateRecord(date) { it.copy(extraAlarms = (it.extraAlarms - (old ?: minute) + minute).distinct().sorted()) }
            } else {
                val shift = AlarmScheduler.createPlanner().resolveShift(date)
                ShiftStore.updateSetting { s ->
                    s.copy(shifts = s.shifts.map {
                        when {
                            it.shiftId != shift?.shiftId -> it
                            it.alarmMinutes == old -> it.copy(alarmMinutes = minute)
                            else -> it.copy(extraAlarms = (it.extraAlarms - old + minute).distinct().sorted())
                        }
                    })
                }
            }
            AlarmScheduler.rescheduleAll(context)
        }
        onDone()
    }
}

/** The confirm button's label: "Ekle" for a new alarm, "Kaydet" for a changed one. */
class EntryDialogLabel(private val existing: LocalDateTime?, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = { Text(if (existing == null) "Ekle" else "Kaydet") }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The alarm dialog's "Sil" for [time] on [date]: the day's own alarm or the shift's extra alarm at that minute goes. */
fun OpenTimeClick(context: Context, date: LocalDate, time: LocalDateTime, onDismiss: () -> Unit): () -> Unit = {
    val minute = time.hour * 60 + time.minute
    if (ShiftStore.getRecord(date)?.extraAlarms?.contains(minute) == true) {
        ShiftStore.updateRecord(date) { it.copy(extraAlarms = it.extraAlarms - minute) }
    } else {
        val shift = AlarmScheduler.createPlanner().resolveShift(date)
        ShiftStore.updateSetting { s ->
            s.copy(shifts = s.shifts.map { if (it.shiftId == shift?.shiftId) it.copy(extraAlarms = it.extraAlarms - minute) else it })
        }
    }
    AlarmScheduler.rescheduleAll(context)
    onDismiss()
}

/** The alarm dialog's button labels: "Sil" (red) and "Vazgeç". */
@Suppress("UNCHECKED_CAST")
object DayActionLabels {
    val timeAction get() = MenuEntries.menuEntryG as @Composable RowScope.() -> Unit
    val dismiss get() = MenuEntries.menuEntryH as @Composable RowScope.() -> Unit
}
