/*
 * Builds the alarm screen's Compose content for one activity and date. Index 0 needs a non-null
 * date. Its four callbacks are remembered against their inputs, so recomposition keeps the same
 * instances and ShiftAlarmCard sees the same objects. Other indexes draw index 0 inside
 * AppTheme(true).
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.shift.ActionHandler
import app.theme.AppTheme
import app.ui.ShiftAlarmCard
import com.norratec.mesai.ui.AlarmAktivitesi
import java.time.LocalDate

class AlarmScreenLambda(
    private val date: LocalDate?,
    private val activity: AlarmAktivitesi,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (index) {
            0 -> {
                val day = date!!
                val onSnooze = remember(activity) { AlarmActionLambda(activity, 0) }
                val onDismiss = remember(activity) { AlarmActionLambda(activity, 1) }
                // Closing runs branch 0 of AlarmActionRunner, which flags the day and reschedules
                // alarms before it finishes the activity.
                val onClose = remember(activity, day) { AlarmActionRunner(activity, 0, day) }
                val onNotGoingToday = remember(activity, day) { ActionHandler(activity, day, 1) }
                ShiftAlarmCard(day, onSnooze, onDismiss, onClose, onNotGoingToday)
            }
            // Index 1 wraps the content of index 0 in the app theme
            else -> AppTheme(true) { AlarmScreenLambda(date, activity, 0)() }
        }
    }
}
