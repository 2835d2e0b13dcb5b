/*
 * Shows the day's question as a card over a dimmed backdrop. QuestionScreen receives the shared
 * holders (answer, route, message, late) and writes the answer into them. A LaunchedEffect keyed
 * on the answer clears the opening notification once the day is answered and runs
 * TimeoutDismissCoroutine with onClose, while the back key calls onFinish. While late is true and
 * nothing is answered, a start-time dialog sits on top, and its actions go through StateUpdater,
 * which holds the same message, answer and late holders.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import app.leave.ui.ConfirmButton
import app.model.TimeFormatter
import app.shift.AlarmScheduler
import app.shift.StateUpdater
import app.ui2.AnswerValue
import app.ui2.ButtonLabelLambda
import app.ui2.QuestionScreen
import app.ui2.TimeoutDismissCoroutine
import androidx.compose.material3.rowSlot
import java.time.LocalDate
import java.time.LocalTime

/**
 * Soru ekranının kartı: [source] rotasıyla açılır ("giris" ise önce giriş saati sorulur), cevap
 * verilince 1,6 sn sonra [onClose] ile kapanır; cevapsız geri tuşu [onFinish].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun DayCard(
    date: LocalDate,
    source: String,
    isTrial: Boolean,
    notificationId: Int,
    onClose: () -> Unit,
    onFinish: () -> Unit,
) {
    val ctx = LocalContext.current
    // YOK is the unanswered value, and both the notification cancel and the start-time dialog test
    // against it.
    val answer = remember { mutableStateOf(AnswerValue.YOK) }
    val route = remember { mutableStateOf(source) }
    val message = remember { mutableStateOf("") }
    // Only the "giris" route opens with the start-time dialog showing. Setting late to false (the
    // dialog dismissed) hides it without answering.
    val late = remember { mutableStateOf(source == "giris") }
    // Keyed on date, so the title is worked out again only for a new date: today gives "Bugün",
    // the next day "Yarın", and any other date its formatted date with weekday.
    val title = remember(date) {
        val today = LocalDate.now()
        when (date) {
            today -> "Bugün"
            today.plusDays(1) -> "Yarın"
            else -> TimeFormatter.formatDateWithWeekday(date)
        }
    }
    val shift = remember(date) { AlarmScheduler.createPlanner().resolveShift(date) }

    // The effect restarts on every answer change. A notificationId of 0 skips the cancel.
    LaunchedEffect(answer.value) {
        // The notification that opened the screen goes once the day is answered.
        if (answer.value != AnswerValue.YOK && notificationId != 0) NotificationManagerCompat.from(ctx).cancel(notificationId)
        TimeoutDismissCoroutine(onClose, answer as MutableState<Any?>, 0).invoke(this)
    }
    BackHandler(onBack = onFinish)

    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center
    ) {
        Card(Modifier.fillMaxWidth().padding(20.dp), shape = RoundedCornerShape(28.dp)) {
            QuestionScreen(ctx, title, source, date, answer, route, message, late, shift, onClose, isTrial)
                .invoke(currentComposer, 0)
        }
    }

    // Past the grace time "İşteyim" asks when the work started: the picked time or now.
    if (late.value && answer.value == AnswerValue.YOK) {
        // Remembered while the dialog stays shown, so the offered "now" keeps the minute it first
        // appeared. For example, 14:07 gives 847, and the picker starts at 847 / 60 = 14 and 847 %
        // 60 = 7.
        val nowMinute = remember { LocalTime.now().let { it.hour * 60 + it.minute } }
        val onTime = remember(ctx, date) { StateUpdater(ctx, date, message, answer, late) }
        val picker = rememberTimePickerState(nowMinute / 60, nowMinute % 60, is24Hour = true)
        AlertDialog(
            onDismissRequest = { late.value = false },
            confirmButton = { ConfirmButton(onTime, picker) },
            dismissButton = { TextButton(onClick = { onTime(nowMinute) }, content = rowSlot(ButtonLabelLambda(nowMinute, 1))) },
            title = { Text("Giriş saati") },
            text = { TimePicker(picker) }
        )
    }
}
