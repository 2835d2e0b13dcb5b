/*
 * Takes the answer that work has started on the given date. It checks in and shows a message with
 * the saved start time, unless the grace period has already passed.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ShiftStore
import app.model.TimeFormatter
import app.shift.AlarmScheduler
import java.time.LocalDate
import java.time.LocalDateTime

class WorkingAnswerLambda(
    private val isTrial: Boolean,
    private val date: LocalDate,
    private val context: Context,
    private val lateWarning: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val answerState: MutableState<AnswerValue>
) : () -> Unit {
    override fun invoke() {
        if (!isTrial) {
            // Seconds and nanoseconds are dropped so the grace check compares whole minutes. If
            // the grace period is over, only the late warning is shown, and nothing is saved or
            // answered.
            val now = LocalDateTime.now().withSecond(0).withNano(0)
            if (AlarmScheduler.isPastGrace(date, now)) {
                lateWarning.value = true
                return
            }
        }
        if (!isTrial) {
            AlarmScheduler.checkIn(context, date)
        }
        // The start time is read back from the store after check-in. A null start leaves out the
        // time note, and in trial mode any start that was already stored is shown.
        val saved = ShiftStore.getRecord(date)?.start
        val saatNotu = saved?.let { "\nGiriş ${TimeFormatter.formatMinutesOfDay(it)} olarak yazıldı." }.orEmpty()
        messageState.value = "İyi çalışmalar!$saatNotu"
        answerState.value = AnswerValue.EVET
    }
}
