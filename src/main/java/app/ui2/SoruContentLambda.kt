/*
 * Builds the question screen's Compose content from the activity's date, source, trial flag and
 * notification id. Index 0 passes these to DayCard with two remembered SoruFinishAction callbacks.
 * The first only closes the activity, while the second may first update the live status and cancel
 * a notification. Other indexes draw index 0 inside AppTheme.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppTheme
import app.ui.DayCard
import com.norratec.mesai.ui.SoruAktivitesi

class SoruContentLambda(
    private val activity: SoruAktivitesi,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (index) {
            0 -> {
                val tarih = activity.tarih
                val source = activity.source
                val isTrial = activity.isTrial
                val notificationId = activity.notificationId
                val onClose = remember(activity) { SoruFinishAction(activity, 0) }
                val onFinish = remember(activity) { SoruFinishAction(activity, 1) }
                DayCard(tarih, source, isTrial, notificationId, onClose, onFinish)
            }
            // Index 1 wraps the content of index 0 in the app theme
            else -> AppTheme { SoruContentLambda(activity, 0)() }
        }
    }
}
