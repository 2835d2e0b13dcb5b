package app.ui2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.data.ShiftStore
import app.shift.ModelUpdater

class CancelNotificationAction(
    private val isExceptional: Boolean,
    private val context: Context,
    private val isSubmitting: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Non-exceptional calls update the live status and cancel notification 3; the callback
        // runs in every case.
        if (!isExceptional) {
            ShiftStore.updateLiveStatus(ModelUpdater(30, 0))
            val ids = intArrayOf(3)
            val manager = NotificationManagerCompat.from(context)
            for (id in ids) {
                manager.cancel(id)
            }
        }
        isSubmitting()
    }
}
