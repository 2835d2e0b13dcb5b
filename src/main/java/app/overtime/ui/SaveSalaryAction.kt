/*
 * Saves the salary form. The gross and hourly wage strings are parsed into Settings through
 * ShiftStore, together with the date in dateState. Then alarms, tracking and calendar sync are
 * refreshed and a toast reports the date. The two callbacks run last, after all of this has been
 * started.
 */
package app.overtime.ui

import android.content.Context
import android.widget.Toast
import app.data.Settings
import app.data.ShiftStore
import app.leave.ui.FormComponents
import app.mesai.util2.ScheduleUtils
import app.shift.ActionHandler
import app.shift.AlarmScheduler
import app.shift.CalendarSync
import androidx.compose.runtime.MutableState
import java.time.LocalDate

class SaveSalaryAction(
    private val context: Context,
    private val onSaved: () -> Unit,
    private val onExtraConfirm: () -> Unit,
    private val dateState: MutableState<LocalDate>,
    private val grossState: MutableState<String>,
    private val hourlyState: MutableState<String>,
    private val hoursChanged: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The change is passed along with the date from dateState, and the toast below names that
        // same date as the point from which the values were saved.
        ShiftStore.updateSettings(
            ActionHandler(
                dateState.value,
                0,
                { s: Settings ->
                    // The new gross and hourly wage from the form; a blank field is stored as
                    // null.
                    s.copy(
                        grossMonthly = FormComponents.parseAmount(grossState.value),
                        hourlyWage = FormComponents.parseAmount(hourlyState.value)
                    )
                })
        )
        // These refreshes are called only after the store update, so they start once the new wage
        // values have been handed to ShiftStore.
        AlarmScheduler.sharedInstance.rescheduleAll(context)
        ScheduleUtils.ensureTrackingRunning(context)
        CalendarSync.syncInBackground(context)
        Toast.makeText(context, ScheduleUtils.formatDate(dateState.value) + " itibarıyla kaydedildi", Toast.LENGTH_SHORT).show()
        onSaved.invoke()
        // The extra confirm runs only after onSaved, and only while hoursChanged is true.
        if (hoursChanged.value) onExtraConfirm.invoke()
    }
}
