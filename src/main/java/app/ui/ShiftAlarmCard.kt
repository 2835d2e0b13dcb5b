/*
 * Draws the full-screen alarm: a live clock, the day's shift and the actions, with every action
 * left to the caller's callbacks. askReason swaps the button column for ReasonOptions, whose pick
 * goes to onNotGoingToday. A planner built once per date supplies the shift and the count of that
 * day's alarm times still ahead. That count decides whether the cancel-the-rest button shows and
 * feeds its label.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.DayStatus
import app.model.TimeFormatter
import app.reason.ReasonOptions
import app.shift.AlarmScheduler
import app.ui2.ButtonLabelLambda
import app.ui2.ClockTickerCoroutine
import app.ui2.AlarmCardLabels
import androidx.compose.material3.rowSlot
import java.time.LocalDate
import java.time.LocalDateTime


/**
 * Tam ekran vardiya alarmı: saat, günün vardiyası, "Kapat", "Ertele", günün kalan alarmlarını
 * iptal etme ve "Bugün işe gitmiyorum" ile neden seçimi.
 */
@Composable
fun ShiftAlarmCard(
    date: LocalDate,
    onSnooze: () -> Any?,
    onDismiss: () -> Any?,
    onCloseAndCancelToday: () -> Unit,
    onNotGoingToday: (DayStatus) -> Any?,
) {
    // ClockTickerCoroutine kind 0 moves the clock, and the big time and the remaining count follow
    // it.
    val now by produceState(LocalDateTime.now(), producer = ClockTickerCoroutine(0))
    // Keyed on date, so the planner and the shift are built once per date, not on every clock
    // tick.
    val planner = remember(date) { AlarmScheduler.createPlanner() }
    val shift = remember(date) { planner.resolveShift(date) }
    // The day's alarms still ahead (the ringing one is already past).
    val remaining = remember(date, now.hour, now.minute) { planner.getShiftStarts(date).count { it.isAfter(now) } }
    // False shows the alarm buttons, and true shows the reason list in their place.
    var askReason by remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(48.dp))
                Text(TimeFormatter.formatTime(now), fontSize = 80.sp, fontWeight = FontWeight.Light)
                Text(TimeFormatter.formatWeekdayDate(date), style = MaterialTheme.typography.titleMedium)
                // Without a resolved shift, the shift line and its spacer are left out.
                shift?.let {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "${it.name} · ${TimeFormatter.formatMinutesOfDay(it.start)}",
                        color = Color(it.color),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                if (askReason) {
                    // A chosen status goes straight to onNotGoingToday.
                    ReasonOptions(onNotGoingToday, filled = true)
                    // Returns to the alarm buttons without choosing a status.
                    TextButton(
                        onClick = { askReason = false },
                        content = rowSlot(AlarmCardLabels.backLabel)
                    )
                } else {
                    // The callbacks' return values are not used, since the lambdas only call them.
                    // The same holds for snooze.
                    Button(
                        onClick = { onDismiss() },
                        modifier = Modifier.fillMaxWidth().height(72.dp),
                        shape = RoundedCornerShape(24.dp),
                        content = rowSlot(AlarmCardLabels.closeLabel)
                    )
                    OutlinedButton(
                        onClick = { onSnooze() },
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(1.dp, Color.White),
                        content = rowSlot(AlarmCardLabels.snoozeLabel)
                    )
                    // Hidden once no alarm of the day is left ahead. ButtonLabelLambda kind 0 gets
                    // the count for the label.
                    if (remaining > 0) {
                        TextButton(onClick = onCloseAndCancelToday, content = rowSlot(ButtonLabelLambda(remaining, 0)))
                    }
                    // Switches to the reason list instead of acting right away, so a status must
                    // be picked first.
                    TextButton(
                        onClick = { askReason = true },
                        content = rowSlot(AlarmCardLabels.notGoingLabel)
                    )
                }
            }
        }
    }
}
