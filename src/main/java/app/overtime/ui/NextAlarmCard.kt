/*
 * Draws the card that shows the next planned alarm, the alarms of a selected day and recent days
 * without alarms, as a function object that Compose calls with a composer. The constructor fixes
 * every input for one instance. The `addAlarm` and `chip` states, the context and the day records
 * go to click handlers, which change state outside the card. The card first draws a header with an
 * add button, then either an empty-state message or the selected alarm's date, countdown, shift
 * and snooze note. Below that come chips for the selected date's shift starts and up to three rows
 * of alarmless days.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.DayRecord
import app.data.SnoozeState
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.shift.DayAlarmsToggle
import app.ui2.AlarmActionRunner
import app.ui2.StateActionLambda
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Only the `MutableState` fields and the `ObjectRef` element can change while an instance lives,
 * and the element is read each time the card is composed.
 */
class NextAlarmCard(
    private val selectedAlarm: kotlin.jvm.internal.Ref.ObjectRef<Pair<LocalDate, LocalDateTime>?>,
    private val calc: ShiftCalculator,
    private val selectedDate: LocalDate?,
    private val alarmlessDays: List<DayRecord>,
    private val addAlarm: MutableState<LocalDate?>,
    private val today: LocalDate?,
    private val now: LocalDateTime,
    private val snoozeInfo: SnoozeState,
    private val context: Context,
    private val chip: MutableState<Int>,
) : (Composer, Int) -> Unit {
    /**
     * The opt-in is needed because `FlowRow`, used for the day's chips, is marked as an
     * experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The card is composable content run on the given composer.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Sonraki alarm",
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge
                )
                // With no keys, `remember` keeps the first handler across recompositions, so the
                // handler keeps the `addAlarm` state it was built with.
                val onAdd = remember { StateActionLambda(addAlarm, 27) }
                Button(onClick = onAdd) { Text("+ Alarm ekle") }
            }
            if (selectedAlarm.element == null) {
                Text("Planlı alarm yok", style = MaterialTheme.typography.titleLarge)
                Text(
                    "\"+ Alarm ekle\" ile her iş günü ya da yalnız bir gün için alarm kurabilirsin.",
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                // The unchecked cast holds because the null case is handled above; the pair gives
                // the alarm's day and its exact time.
                val (alarmDay, alarmTime) = selectedAlarm.element as Pair<LocalDate, LocalDateTime>
                val shift = calc.resolveShift(alarmDay)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // today must be non-null whenever an alarm is selected, or this
                        // throws.
                        Text(
                            "⏰ " + TimeFormatter.formatRelativeDate(today!!, alarmTime),
                            style = MaterialTheme.typography.headlineSmall
                        )
                        val timeText = TimeFormatter.formatDuration(now, alarmTime)
                        // With a shift, the line reads like "<duration> sonra · <name> <start>".
                        // When `resolveShift` returns null, only the duration and any snooze note
                        // remain.
                        val sub = if (shift != null) " · ${shift.name} ${TimeFormatter.formatMinutesOfDay(shift.start)}" else ""
                        // The snooze note shows only when the stored snooze day equals the alarm's
                        // day and a snooze time is set.
                        val snoozeNote = if (snoozeInfo.snoozeDate == alarmDay && snoozeInfo.snoozeTime != null) " · ertelendi" else ""
                        Text(
                            "$timeText sonra${sub}$snoozeNote",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The keys are context and `alarmDay`, so a fresh toggle is built when the
                        // next alarm moves to another day. The box is drawn checked, and a tap
                        // passes the new value to this toggle.
                        val onToggleAll = remember(context, alarmDay) { DayAlarmsToggle(context, alarmDay, 4) }
                        Checkbox(checked = true, onCheckedChange = onToggleAll)
                        Text("O günün hepsi", style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            // `selectedDate` must be non-null here or composition throws. It can be a different
            // day from the alarm shown above.
            val displayDay = selectedDate!!
            val dayAlarms = calc.getShiftStarts(displayDay)
            // When the selected day has no shift starts, its heading and chips are both left out.
            if (dayAlarms.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(
                    "${TimeFormatter.formatDate(displayDay)} alarmları (dokun: değiştir/sil)",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    app.leave.ui.AlarmChips(dayAlarms, chip, displayDay, 1)
                }
            }
            if (alarmlessDays.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                // Only the last three records are shown, in list order. With fewer than three,
                // every record gets a row.
                alarmlessDays.takeLast(3).forEach { rec ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Alarmsız: ${TimeFormatter.formatDate(rec.date)}",
                            Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The keys are context and the record, so each row keeps its own handler
                        // and a row for a new record gets a new one.
                        val onRemove = remember(context, rec) { AlarmActionRunner(context, 6, rec) }
                        Button(onClick = onRemove) { Text("Kaldır") }
                    }
                }
            }
        }
        }
        // The composable lambda is called directly with the caller's composer and change flags, so
        // its content joins the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}
