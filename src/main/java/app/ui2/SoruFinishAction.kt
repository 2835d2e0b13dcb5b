/*
 * Finishes the question activity in one of two ways chosen by the index; index 0 only calls
 * finish.
 */
package app.ui2

import androidx.core.app.NotificationManagerCompat
import app.data.ShiftStore
import app.shift.ModelUpdater
import com.norratec.mesai.ui.SoruAktivitesi

class SoruFinishAction(
    private val activity: SoruAktivitesi,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            else -> {
                // Only a non-trial screen opened with source "soru" updates the live status with
                // ModelUpdater(15, 0) and cancels notification 3. The activity finishes in every
                // case.
                if (!activity.isTrial && activity.source == "soru") {
                    ShiftStore.updateLiveStatus(ModelUpdater(15, 0))
                    val ids = intArrayOf(3)
                    val manager = NotificationManagerCompat.from(activity)
                    for (id in ids) {
                        manager.cancel(id)
                    }
                }
                activity.finish()
            }
        }
    }
}
