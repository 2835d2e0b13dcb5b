/*
 * Two composable cards for an overtime screen. OvertimeSummaryCard reads a PeriodSummary to show
 * worked days, normal and extra hours, pay, yearly overtime against a 270-hour cap and, when
 * given, the leave balance. StartTimeCard offers ways to pick a shift start time. Neither card
 * keeps state of its own: user choices go back through callbacks, and the one shared MutableState,
 * showPicker, belongs to the caller.
 */
package app.overtime.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Shift
import app.model.LeaveBalance
import app.model.PeriodSummary
import app.model.TimeFormatter
import app.ui.StatCell
import app.ui.theme.LimitWarningColor
import app.ui.theme.OvertimeColor
import app.ui.theme.ProgressColor
import app.widgets.ProgressBar
import java.time.LocalDate

/** Aylık ek mesai özeti. */
@Composable
internal fun OvertimeSummaryCard(
    date: LocalDate,
    s: PeriodSummary,
    onSetSalary: () -> Unit,
    yearlyOvertimeMinutes: Int,
    leaveBalance: LeaveBalance? = null,
) {
    Column {
        Text(
            text = TimeFormatter.formatDayMonth(date.year, date.monthValue),
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(10.dp))
        // Three equally weighted cells. The overtime cell gets OvertimeColor only when
        // extraMinutes is positive; otherwise it passes null.
        Row(Modifier.fillMaxWidth()) {
            StatCell("Çalışılan gün", s.workedDays.toString(), Modifier.weight(1f))
            StatCell("Normal", TimeFormatter.formatHours(s.normalMinutes()) + " sa", Modifier.weight(1f))
            StatCell(
                "Mesai",
                "+" + TimeFormatter.formatHours(s.extraMinutes) + " sa",
                Modifier.weight(1f),
                if (s.extraMinutes > 0) OvertimeColor else null,
            )
        }
        Spacer(Modifier.height(10.dp))
        // The pay section needs basicSalary. Without it, a text button calls onSetSalary so the
        // user can add pay data.
        if (s.basicSalary != null) {
            // The local copy lets the null check below narrow payment to a non-null type.
            val payment = s.payment
            if (payment != null) {
                val amount = payment.amount
                // The headline shows totalPay(). The line under it splits that into a base amount
                // plus extraPayTotal(). A salary base is labelled with its day count out of 30
                // (for example, dayCount 15 gives "(15/30 gün)"); otherwise the base is labelled
                // as normal-hours pay.
                Text(
                    text = "Bu ay şu ana kadar: " + TimeFormatter.formatCurrency(s.totalPay()) + " brüt",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = (if (payment.isSalary) {
                        "Maaş " + TimeFormatter.formatCurrency(amount) + " (" + TimeFormatter.formatNumber(payment.dayCount) + "/30 gün)"
                    } else {
                        "Normal saatler " + TimeFormatter.formatCurrency(amount)
                    }) + " + ek " + TimeFormatter.formatCurrency(s.extraPayTotal()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // With a salary but no payment breakdown, only the estimated extra pay is shown.
                Text(
                    text = "Tahmini ek ücret (brüt): " + TimeFormatter.formatCurrency(s.extraPayTotal()),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // This line appears only for a positive holidayMultiplier, and the value is shown as a
            // day count.
            if (s.holidayMultiplier > 0.0) Text(
                text = "Resmi tatilde çalışma: " + TimeFormatter.formatNumber(s.holidayMultiplier) + " gün",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            TextButton(onClick = onSetSalary, contentPadding = PaddingValues(0.dp)) {
                Text("Ücret bilgisi ekle")
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Yıllık mesai", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // The 270-hour cap is written here and again in the percent below, so the two must
            // change together.
            Text(
                text = TimeFormatter.formatHours(yearlyOvertimeMinutes) + " / 270 sa",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Yıllık 270 saat sınırına göre doluluk oranı
        val percent = yearlyOvertimeMinutes / 60f / 270
        // The warning color starts above 0.85, which is about 229.5 hours. Example: 15,000 minutes
        // is 250 h, a ratio of 0.93, so LimitWarningColor is used.
        ProgressBar(
            percent,
            if (percent > 0.85f) LimitWarningColor else ProgressColor,
            height = 8.dp,
        )
        if (leaveBalance != null) {
            val allowance = leaveBalance.allowance
            Spacer(Modifier.height(12.dp))
            // An allowance of 0 means no entitlement yet, so the text shows the date one year
            // after periodStart. Otherwise the remaining days are allowance minus used: allowance
            // 14 and used 5 gives 9. The result is not clamped, so overuse shows a negative
            // number.
            Text(
                text = if (allowance == 0) {
                    "Yıllık izin: 1. yılını " + TimeFormatter.formatDate(leaveBalance.periodStart.plusYears(1)) + "'de dolduruyorsun"
                } else {
                    val kalan = allowance - leaveBalance.used
                    "Yıllık izin: " + kalan.toString() + " gün kaldı (hak " + allowance.toString() + ", kullanılan " + leaveBalance.used.toString() + ")"
                },
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** İşe başlama saati seçim kartı. */
@Composable
internal fun StartTimeCard(
    lastShift: Shift?,
    onStart: (Int) -> Unit,
    defaultStartMinutes: Int,
    onDismiss: () -> Unit,
    showPicker: MutableState<Boolean>,
) {
    // Every start choice reaches onStart as minutes, except the custom-time button, which only
    // opens the picker.
    Surface(
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
    ) {
        Column(Modifier.padding(20.dp)) {
            Text("İşe kaçta başladın?", style = MaterialTheme.typography.titleLarge)
            Text(
                "Mesai bu saatten itibaren sayılır.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(16.dp))
            // The last-shift shortcut appears only when lastShift exists. It is labelled with the
            // shift's name and sends that shift's startMinutes.
            if (lastShift != null) {
                Button(
                    onClick = { onStart(lastShift.startMinutes) },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text(lastShift.name)
                }
                Spacer(Modifier.height(8.dp))
            }
            OutlinedButton(
                onClick = { onStart(defaultStartMinutes) },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(16.dp),
            ) {
                // The minutes are shown as zero-padded HH:MM. For example, 510 is shown as
                // "08:30".
                Text("%02d:%02d".format(defaultStartMinutes / 60, defaultStartMinutes % 60))
            }
            Spacer(Modifier.height(8.dp))
            // Setting showPicker does not call onStart. The caller must watch this state, show a
            // picker and report the chosen time.
            OutlinedButton(
                onClick = { showPicker.value = true },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(16.dp),
            ) {
                Text("Başka saat seç")
            }
            Spacer(Modifier.height(4.dp))
            // Vazgeç only calls onDismiss and sends no time.
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("Vazgeç")
            }
        }
    }
}
