/*
 * Saves a chosen day status and reports it on screen. Only outside trial mode does the status
 * reach AlarmScheduler.updateDayStatus. The message and the HAYIR answer are set in every case, so
 * a trial run shows the same result without storing it.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.DayStatus
import app.shift.AlarmScheduler
import java.time.LocalDate

class SaveResultAction(
    private val isTrial: Boolean,
    private val context: Context,
    private val date: LocalDate,
    private val dateLabel: String,
    private val messageState: MutableState<String>,
    private val answerState: MutableState<AnswerValue>
) : (DayStatus) -> Unit {
    override fun invoke(status: DayStatus) {
        if (!isTrial) {
            AlarmScheduler.updateDayStatus(context, date, status)
        }
        messageState.value = "Kaydedildi: ${status.label}\n$dateLabel için alarm ve soru yok."
        answerState.value = AnswerValue.HAYIR
    }
}
