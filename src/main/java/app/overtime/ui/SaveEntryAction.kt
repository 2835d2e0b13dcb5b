/*
 * Saves a new job entry from the form's state holders when invoked. It dispatches one payload
 * built from the two dates, the company name and the two parsed amounts, refreshes dependent
 * services, shows a toast and then calls its two callbacks.
 */
package app.overtime.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.data.ShiftStore
import app.leave.ui.FormComponents
import app.mesai.util2.ScheduleUtils
import app.shift.AlarmScheduler
import app.shift.CalendarSync
import app.shift.JobChangeSideEffectPayload
import java.time.LocalDate

class SaveEntryAction(
    private val context: Context,
    private val onSaved: () -> Unit,
    private val onClosed: () -> Unit,
    private val startDate: MutableState<LocalDate>,
    private val company: MutableState<String>,
    private val endDate: MutableState<LocalDate>,
    private val amountA: MutableState<String>,
    private val amountB: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
            // Store the new job, then refresh alarms, the tracking service and the calendar
            val nameValue = company.value
            ShiftStore.host.dispatch(JobChangeSideEffectPayload(
                startDate.value,
                endDate.value,
                nameValue,
                FormComponents.parseAmount(amountA.value),
                FormComponents.parseAmount(amountB.value),
                0
            ))
            // These three calls run only after dispatch returns, in this order, each with the same
            // context.
            AlarmScheduler.shared.refresh(context)
            ScheduleUtils.ensureTrackingRunning(context)
            CalendarSync.sync(context)

            Toast.makeText(context, "Yeni iş kaydedildi: ${nameValue}", Toast.LENGTH_SHORT).show()
            // onSaved always runs before onClosed, and both run after the toast is queued.
            onSaved()
            onClosed()
    }
}
