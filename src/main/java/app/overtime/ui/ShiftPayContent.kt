/*
 * Renders the Compose pieces of a shift-and-pay screen: dialog button rows and labels that wrap
 * their click handlers in remembered objects, a pattern editor whose layout depends on the pattern
 * kind, and a monthly payroll card. State arrives as MutableState or State holders owned by the
 * caller. Where these functions read a holder's value during composition, a later change to that
 * value recomposes them. The payroll card draws only from a PayrollSummary and WorkSettings and
 * picks its rows by which optional amounts are non-null or positive.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.overtime.calc.Formats
import app.overtime.calc.PayrollSummary
import app.data.DayStatus
import app.overtime.model.OvertimeMode
import app.overtime.model.PatternKind
import app.overtime.model.ShiftPattern
import app.overtime.model.WeekDays
import app.overtime.model.WorkSettings
import app.overtime.pattern.CycleDayChips
import app.overtime.pattern.PatternEdits
import app.overtime.theme.AppColors
import app.overtime.widgets.WarningNote
import app.ui.StatCell
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

/**
 * Shows an optional time action next to a dismiss button that is always present, so with a null
 * time the row holds only the dismiss button.
 */
@Composable
internal fun DayActionButtons(
    time: LocalDateTime?,
    context: Context,
    date: LocalDate,
    onDismiss: () -> Unit,
) {
    Row {
        // The time action is only offered when a time is known.
        if (time != null) {
            // Keyed on all four inputs, so a changed date or time builds a fresh OpenTimeClick
            // rather than keeping one that holds the old values, while unchanged inputs reuse the
            // same instance across recompositions.
            val onTimeClick = remember(context, date, time, onDismiss) {
                OpenTimeClick(context, date, time, onDismiss)
            }
            TextButton(onClick = onTimeClick, content = DayActionLabels.timeAction)
        }
        TextButton(onClick = onDismiss, content = DayActionLabels.dismiss)
    }
}

/**
 * Edits a ShiftPattern in one of two layouts chosen by pattern.kind: a fixed seven-row weekday
 * grid for HAFTALIK, or otherwise the cycle days as chips with add, remove and save buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ShiftPatternEditor(
    pattern: ShiftPattern,
    shifts: ArrayList<*>,
    selection: MutableState<*>,
    dialogState: MutableState<*>,
) {
    Column {
        // Read once here but used only in the non-weekly branch, for the day count in the hint and
        // to enable removal.
        val cycle = pattern.cycle
        if (pattern.kind == PatternKind.HAFTALIK) {
            // Weekly pattern: one row per weekday.
            for (dayIndex in 0 until 7) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        WeekDays.labels[dayIndex],
                        modifier = Modifier.width(92.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // weight(1f) gives the FlowRow the rest of the row width, so chips wrap onto
                    // new lines inside it instead of running past the edge.
                    FlowRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        WeekDayShiftChips(shifts, pattern, dayIndex, selection)
                    }
                }
            }
        } else {
            // The hint shows the cycle length, e.g. a 14-day cycle renders "Döngü (14 gün)".
            Text(
                "Döngü (${cycle.size} gün) — bir güne dokununca sıradaki vardiyaya geçer",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                CycleDayChips(pattern, selection)
            }
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val onAddDay = remember { PatternEdits(4) }
                OutlinedButton(onClick = onAddDay, content = CycleEditLabels.addDay)
                val onRemoveDay = remember { PatternEdits(5) }
                // Disabled when the cycle is empty, so the remove handler cannot be clicked when
                // there is no day to remove.
                OutlinedButton(
                    onClick = onRemoveDay,
                    enabled = cycle.isNotEmpty(),
                    content = CycleEditLabels.removeDay,
                )
            }
            Spacer(Modifier.height(8.dp))
            val onSave = remember { StateToggleClick(dialogState, 1) }
            TextButton(onClick = onSave) {
                PatternSaveLabel(pattern)
            }
        }
    }
}

/**
 * Shows "İşteyim" instead of status.label only when the status is CALISTI, the day is today or
 * later, and checkedOut is false. For example, CALISTI yesterday shows status.label, and CALISTI
 * today before checkout shows "İşteyim". Reading checkedOut.value here recomposes the label when
 * it changes.
 */
@Composable
internal fun DayStatusLabel(
    status: DayStatus,
    day: LocalDate,
    today: LocalDate,
    checkedOut: MutableState<Boolean>,
) {
    Text(
        if (status == DayStatus.CALISTI && !day.isBefore(today) && !checkedOut.value) "İşteyim" else status.label
    )
}

@Composable
internal fun ScopedActionButton(
    scope: CoroutineScope,
    context: Context,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
) {
    // The third key is a constant null, so the handler is rebuilt only when scope or context
    // change.
    val onClick = remember(scope, context, null) {
        StateLaunchClick(firstState, context, scope, secondState, 0)
    }
    TextButton(onClick = onClick, content = ScopedActionLabels.label)
}

/**
 * Lays out a PayrollSummary as stat cells, explanatory notes, an optional gross-pay breakdown and
 * an 11-hour warning. The pay block appears only when hourlyWage is non-null, and each optional
 * pay row appears only when its amount is present.
 */
@Composable
internal fun PayrollSummaryContent(
    summary: PayrollSummary,
    month: LocalDate,
    today: LocalDate,
    settings: State<WorkSettings>,
) {
    Column {
        Row(Modifier.fillMaxWidth()) {
            StatCell("Çalışılan gün", summary.workedDays.toString(), Modifier.weight(1f))
            StatCell("Normal çalışma", Formats.hours(summary.normalMinutes()) + " sa", Modifier.weight(1f))
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth()) {
            StatCell(
                "Mesai (×1,5)",
                "+" + Formats.hours(summary.overtimeMinutes) + " sa",
                Modifier.weight(1f),
                AppColors.overtime,
            )
            // Below a 45-hour week the extended-hours share is shown instead of holidays.
            if (settings.value.weeklyHours < 45.0) {
                StatCell(
                    "Fazla süreli (%25)",
                    Formats.hours(summary.extendedMinutes) + " sa",
                    Modifier.weight(1f),
                    AppColors.extended,
                )
            } else {
                // Reached when weeklyHours is 45.0 or more. For example, a value of 45.0 shows
                // holiday days here, while 40.0 shows the extended-hours cell.
                StatCell(
                    "Resmi tatilde",
                    Formats.days(summary.holidayDays) + " gün",
                    Modifier.weight(1f),
                    Color(0xFFB04BD1),
                )
            }
        }
        // The suffix follows overtimeMode: GUNLUK describes overtime as hours beyond the shift,
        // and every other mode as hours beyond 45 a week.
        Text(
            "Toplam net " + Formats.hours(summary.netMinutes) +
                " sa (yemek molaları düşüldü) · " +
                if (summary.overtimeMode == OvertimeMode.GUNLUK) "mesai: vardiyayı aşan saatler"
                else "mesai: haftalık 45 saati aşan",
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        val lawOvertimeMinutes = summary.lawOvertimeMinutes
        // Shown only when the law-based figure differs from the displayed overtime. payText stays
        // empty when lawOvertimePay is null, so the line then shows hours alone.
        if (lawOvertimeMinutes != summary.overtimeMinutes) {
            val lawOvertimePay = summary.lawOvertimePay
            val payText = lawOvertimePay?.let { " · " + Formats.money(it.toDouble()) } ?: ""
            Text(
                "İş Kanunu'na göre (haftalık 45 sa üstü) fazla çalışma: " +
                    Formats.hours(lawOvertimeMinutes) + " sa" + payText,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        val hourlyWage = summary.hourlyWage
        if (hourlyWage != null) {
            Spacer(Modifier.height(14.dp))
            HorizontalDivider()
            Spacer(Modifier.height(12.dp))
            // Compares only year and month, so any month date in today's year and month marks the
            // heading as to-date.
            val sameMonth = month.year == today.year && month.monthValue == today.monthValue
            Text(
                "Brüt kazanç" + if (sameMonth) " (bugüne kadar)" else "",
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(4.dp))
            val salary = summary.salary
            // A monthly salary shows its paid days over a fixed 30. A non-monthly salary instead
            // shows normal hours times the hourly wage, and a null salary shows neither row.
            if (salary != null && salary.isMonthly) {
                AmountRow("Maaş (" + Formats.days(salary.paidDays) + " / 30 gün)", Formats.money(salary.amount))
                val periodDays = salary.periodDays
                // Only a partial period strictly between 0 and 30 days is listed, e.g. 18 days.
                // Exactly 30 or 0 adds no line.
                if (periodDays < 30.0 && periodDays > 0.0) {
                    AmountRow("  · çalışılan dönem", Formats.days(periodDays) + " gün")
                }
                // Each deduction entry becomes one row, with its day count prefixed by a minus
                // sign.
                for ((status, days) in salary.deductions) {
                    AmountRow("  · " + status.label + " kesintisi", "−$days gün")
                }
            } else if (salary != null) {
                AmountRow(
                    "Normal saatler (" + Formats.hours(salary.normalMinutes) + " sa × " +
                        Formats.money(hourlyWage) + ")",
                    Formats.money(salary.amount),
                )
            }
            // Unlike the extended and holiday rows, the overtime pay row is shown whenever the pay
            // block is, even when the overtime is zero.
            AmountRow(
                "Mesai (" + Formats.hours(summary.overtimeMinutes) + " sa × 1,5)",
                Formats.money(summary.overtimePay),
            )
            val extendedPay = summary.extendedPay
            // Needs a non-null and positive value, so a zero extended pay adds no row.
            if (extendedPay != null && extendedPay > 0.0) {
                AmountRow("Fazla süreli (× 1,25)", Formats.money(extendedPay))
            }
            val holidayPay = summary.holidayPay
            if (holidayPay != null && holidayPay > 0.0) {
                AmountRow(
                    "Resmi tatil eki (" + Formats.days(summary.holidayDays) + " gün)",
                    Formats.money(holidayPay),
                )
            }
            Spacer(Modifier.height(6.dp))
            Row {
                Text(
                    "Toplam brüt",
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    Formats.money(summary.grossTotal() ?: summary.extrasTotal()),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Text(
                "Saat ücreti " + Formats.money(hourlyWage) + " · ek ücretler toplamı " +
                    Formats.money(summary.extrasTotal()),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The warning appears only for a positive count, and the same call then supplies the
        // number of days in its text.
        if (summary.daysOver11h() > 0) {
            Spacer(Modifier.height(10.dp))
            WarningNote(
                summary.daysOver11h().toString() + " gün 11 saati aştı (yasal günlük sınır)",
                AppColors.warning,
            )
        }
    }
}
