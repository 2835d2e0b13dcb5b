/*
 * Draws the running-workday card in Compose from an ActiveShift and a moment in time. Net minutes
 * come from the first period ShiftCalculator.calculateWorkPeriod returns, or else from the plain
 * clock difference. Minutes beyond the shift's own net time switch the card from a normal timer
 * with a progress bar to an overtime timer. The shift's breaks, the active break and the gross
 * earnings so far follow, then the finish button and either a return-to-shift or an overtime
 * button. The internal WorkdaySummary wrapper picks the start time from the clock-in, the shift
 * start or now, and passes showLeave as false.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.ActiveShift
import app.model.DayType
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.payroll.calculateEarnings
import app.payroll.calculateWorkPeriod
import app.ui.components.WorkdayHeader
import app.ui.components.WorkdayProgressBar
import app.ui.theme.OvertimeColor
import app.ui.theme.TimerTextStyle
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.max

/**
 * Mesaidesin / Fazla mesai ekranlarının gövdesi.
 */
@Composable
private fun WorkdaySummaryScreen(
    dayInfo: ActiveShift,
    startTime: LocalDateTime,
    endTime: LocalDateTime,
    exitTime: LocalDateTime?,
    note: String?,
    color: Color,
    calculator: ShiftCalculator,
    context: Context,
    showLeave: Boolean,
    onStartTimeClick: (ActiveShift) -> Unit,
    onOvertimeTap: (ActiveShift) -> Unit
) {
    val shift = dayInfo.shift
    // The start and end dates are both the day's date and the period is cut at endTime. Only the
    // first returned period is used, and an empty list leaves result null, which later hides the
    // earnings line and the active break.
    val result = calculator.calculateWorkPeriod(dayInfo.date, dayInfo.date, endTime)
        .firstOrNull()
    // Without a period, net is the raw minutes from start to end, clamped at zero. Start 08:00
    // with end 07:50 gives -10, shown as 0, while end 10:30 gives 150.
    val net = result?.netMinutes ?: run {
        val m = Duration.between(startTime, endTime).toMinutes().toInt()
        if (m > 0) m else 0
    }
    val shiftNet: Int? = shift?.getNetWorkMinutes()
    // Only the surplus over the shift's net time counts as extra. With shiftNet 480, a net of 510
    // gives 30, while 480 fails takeIf and gives 0. A day without a shift also gives 0, so it
    // always takes the normal branch.
    val extra = shiftNet?.let { (net - it).takeIf { e -> e > 0 } } ?: 0

    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title switches on the day mode, and the weighted spacer pushes the note, if any,
            // to the far right.
            WorkdayHeader(
                if (dayInfo.mode == DayType.FAZLA) "Fazla mesai" else "Mesaidesin",
                color = color,
                selectedDate = null
            )
            Spacer(Modifier.weight(1f))
            if (note != null) {
                Text(
                    note,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Spacer(Modifier.height(8.dp))

        val breaks = shift?.getBreaks()
        val dto = result?.activeBreak

        // Minutes are split into hours and a remainder, each as two digits, so 90 extra minutes
        // show as Mesai +01:30. The same format drives the net timer in the other branch.
        if (extra > 0) {
            // ── Fazla mesai ────────────────────────────────────────────
            Text(
                "Mesai +" + String.format("%02d:%02d", extra.toLong() / 60, extra.toLong() % 60),
                style = TimerTextStyle,
                color = OvertimeColor
            )
            Text(
                "Normal ${TimeFormatter.formatMinutes(shiftNet ?: 0)} tamam · " +
                        "toplam net ${TimeFormatter.formatMinutes(net)}",
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // ── Mesaidesin ─────────────────────────────────────────────
            Text(
                String.format("%02d:%02d", net.toLong() / 60, net.toLong() % 60),
                style = TimerTextStyle,
                color = color
            )
            // Both labels collapse to an empty string when there is no shift or no exit time,
            // leaving only the net label and the start time.
            val normalLabel =
                shiftNet?.let { " · ${TimeFormatter.formatMinutes(it)} normal" }
                    ?: ""
            val endLabel = exitTime?.let { " · biti\u015f ${TimeFormatter.formatTime(it)}" } ?: ""
            Text(
                "Net \u00e7al\u0131\u015fma$normalLabel · giri\u015f ${TimeFormatter.formatTime(startTime)}$endLabel",
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Mola vurgusu
        if (shift != null && breaks != null && breaks.isNotEmpty()) {
            // The highlighted break comes from the calculated period, not from the shift's list,
            // so it shows only when a period exists and reports an active break.
            if (dto != null) {
                val icon = if (dto.isMeal) {
                    "\uD83C\uDF7D "
                } else {
                    "\u2615 "
                }
                // The tag tells whether this break stops the counter or is still counted as
                // working time, following the paused flag.
                val pausedTag = if (dto.paused) {
                    " · saya\u00E7 duraklat\u0131ld\u0131"
                } else {
                    " · çalışmadan sayılıyor"
                }
                Text(
                    "$icon${dto.name} ${TimeFormatter.formatMinutesOfDay(dto.startTime)}"
                            + "\u2013${TimeFormatter.formatMinutesOfDay(dto.endTime)}$pausedTag",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            // Every break of the shift is listed in list order, each as its name and start–end
            // times.
            Text(
                "Molalar: ${
                    breaks.joinToString("  ·  ") {
                        "${it.name} ${TimeFormatter.formatMinutesOfDay(it.startTime)}" +
                                "\u2013${TimeFormatter.formatMinutesOfDay(it.endTime)}"
                    }
                }",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // İlerleme çubuğu (yalnız normal mesaide)
        if (shiftNet != null && extra == 0) {
            Spacer(Modifier.height(10.dp))
            // The divisor is at least 1, so a zero-length shift cannot divide by zero. There,
            // extra 0 forces net 0 and the bar is empty. Otherwise net 240 of 480 fills half, and
            // the ratio stays at most 1 because extra is 0 here.
            WorkdayProgressBar((net.toFloat()) / max(1, shiftNet).toFloat(), color)
        }

        // Giriş saati
        TextButton(
            onClick = { onStartTimeClick(dayInfo) },
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(TimeFormatter.formatTime(startTime))
        }

        // Earnings come only from a calculated period; the fallback minutes never produce an
        // earnings line.
        val kazanc = result?.let { calculator.calculateEarnings(it) }
        if (kazanc != null) {
            Spacer(Modifier.height(10.dp))
            Text(
                "Bugün şu ana kadar: ${TimeFormatter.formatCurrency(kazanc)} brüt",
                style = MaterialTheme.typography.titleSmall,
                color = color
            )
        }

        Spacer(Modifier.height(14.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(
                onClick = { finishWorkday(context, dayInfo) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = color)
            ) {
                Text(if (showLeave) "\u0130zne Ayr\u0131l" else "Biti\u015f Et")
            }

            // The second button offers a return to the shift only on an overtime day with the
            // leave option off. Every other case offers overtime instead.
            if (dayInfo.mode == DayType.FAZLA && !showLeave) {
                OutlinedButton(
                    onClick = { returnToShift(context, dayInfo) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Nöbete Dön")
                }
            } else {
                OutlinedButton(
                    onClick = { onOvertimeTap(dayInfo) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("+ Fazla mesai")
                }
            }
        }
    }
}

/** The running-shift card of Home: [WorkdaySummaryScreen] for [day] at [now]. */
@Composable
internal fun WorkdaySummary(
    day: ActiveShift,
    now: LocalDateTime,
    color: Color,
    calculator: ShiftCalculator,
    context: Context,
    onStartTimeClick: (ActiveShift) -> Unit,
    onOvertimeTap: (ActiveShift) -> Unit,
) = WorkdaySummaryScreen(
    day, day.clockIn ?: day.shiftStart ?: now, now, day.shiftEnd, day.shift?.name, color, calculator, context,
    false, onStartTimeClick, onOvertimeTap,
)
