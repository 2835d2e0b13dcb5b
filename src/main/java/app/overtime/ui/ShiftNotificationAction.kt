/*
 * Runs as a no-argument action for a shift notification. Kind 0 checks out of the held shift date
 * through AlarmScheduler. Any other kind applies ShiftEditFunction code 3 to that date, cancels
 * notification id 4, reschedules alarms and starts TakipServisi, in that order.
 */
package app.overtime.ui

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.data.ShiftStore
import app.model.ActiveShift
import app.model.ShiftEditFunction
import app.shift.AlarmScheduler
import com.norratec.mesai.sistem.TakipServisi

class ShiftNotificationAction(
    private val context: Context,
    private val dateHolder: ActiveShift,
    private val kind: Int
) : () -> Unit {
    /**
     * Kind 0 only checks out of the shift date.
     */
    override fun invoke() {
        when (kind) {
            0 -> AlarmScheduler.checkOut(context, dateHolder.date)
            else -> {
                ShiftStore.update(ShiftEditFunction(dateHolder.date, 3))
                NotificationManagerCompat.from(context).cancel(4)
                AlarmScheduler.reschedule(context)
                TakipServisi.start(context)
            }
        }
    }
}
