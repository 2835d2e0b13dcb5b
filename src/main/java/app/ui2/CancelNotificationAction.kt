package app.ui2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.data.ShiftStore
import app.shift.ModelUpdater

class CancelNotificationAction(
    private val isTrial: Boolean,
    private val context: Context,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Non-trial calls update the live status and cancel notification 3; the callback
        // runs in every case.
        if (!isTrial) {
            ShiftStore.updateLiveStatus(ModelUpdater(30, 0))
            val ids = intArrayOf(3)
            val manager = NotificationManagerCompat.from(context)
            for (id in ids) {
                manager.cancel(id)
            }
        }
        onDone()
    }
}
