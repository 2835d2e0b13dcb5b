/*
 * Renders the salary and employment section of a settings form as one spaced column. Text fields
 * write into caller-owned string states, while the wage preview, leave-rule label, quit-date
 * button and deduction toggles read the saved Settings through reportState. The controls after the
 * birth year field appear only when hideLeaveFields is false. Buttons here either change caller
 * state or hand off to shared handlers.
 */
package app.overtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Settings
import app.leave.ui.FormComponents
import app.model.TimeFormatter
import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Buttons
import app.graphics.packed

/**
 * Each input writes straight into its MutableState on every change, so text entered here is not
 * saved by this function; the caller owns parsing and saving.
 */
@Composable
fun SalaryInputContent(
    monthlyGrossState: MutableState<String>,
    hourlyWageState: MutableState<String>,
    weeklyHoursState: MutableState<String>,
    leaveState: MutableState<String>,
    birthYearState: MutableState<String>,
    hideLeaveFields: Boolean,
    reportState: State<Settings>,
    exemptionState: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        FormComponents.TextInputField("Aylık brüt maaş", monthlyGrossState.value, Modifier.fillMaxWidth(1.0f), "₺") { monthlyGrossState.value = it }
        Buttons.textButton({ StateSetterAction(monthlyGrossState, 25).invoke() }, content = SettingsLambdas.settingsLambdaE)
        FormComponents.TextInputField("Saatlik brüt ücret (boş bırakılabilir)", hourlyWageState.value, Modifier.fillMaxWidth(1.0f), "₺") { hourlyWageState.value = it }
        // Saatlik ücret girilmemişse aylık brüt 225 saate bölünür
        val hw = run {
            // The preview reads reportState, not the field states above, so typing in the fields
            // does not change it by itself. A stored hourly wage takes priority over the gross;
            // for example, a gross of 45000 with no hourly wage gives 200 per hour.
            val settings = reportState.value
            settings.hourlyWage ?: (settings.grossMonthly?.toDouble()?.div(225.0))
        }
        // When neither value is set, hw is null and the formula text is shown instead of amounts.
        // The overtime figure is the hourly wage times 1.5, so 200 becomes 300.
        Texts.text(hw?.let { "Saat ücreti: ${TimeFormatter.formatCurrency(it)} · fazla mesai saati: ${TimeFormatter.formatCurrency(it * 1.5)}" }
            ?: "Saat ücreti = aylık brüt ÷ 225", color = ThemeLocals.colorScheme.current.onSurfaceVariant.packed, style = ThemeLocals.typography.current.bodySmall)
        FormComponents.TextInputField("Sözleşmedeki haftalık çalışma süresi", weeklyHoursState.value, Modifier.fillMaxWidth(1.0f), "saat") { weeklyHoursState.value = it }
        // Tapping always sets leaveState to "Normal", whatever it held before, while the label
        // itself comes from the saved Settings.
        Buttons.textButton({ leaveState.value = "Normal" }, content = { LeaveRuleButtonContent(reportState) })
        FormComponents.TextInputField("Doğum yılı (izin hakkı için, isteğe bağlı)", birthYearState.value, Modifier.fillMaxWidth(1.0f), null, false) { birthYearState.value = it }
        if (!hideLeaveFields) {
            Texts.text("Maaş, işe giriş tarihinden itibaren gün gün işler. İşten ayrılınca son iş gününü seç; sonrası için alarm, soru ve maaş durur.", color = ThemeLocals.colorScheme.current.onSurfaceVariant.packed, style = ThemeLocals.typography.current.bodySmall)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The date button only sets exemptionState to true; the caller decides what
                // happens next.
                Buttons.textButton({ exemptionState.value = true }, Modifier.weight(1f), content = { DateButtonContent(reportState, 1)(this) })
                // Clearing is offered only once a quit date is stored.
                if (reportState.value.quitDate != null) {
                    Buttons.textButton({ SettingsButtons.clearQuitDate() }, content = SettingsLambdas.settingsLambdaF)
                }
            }
            run {
                // Each toggle shows the stored flag, and its change goes through UiActionHandler,
                // with a different id for each of the two options.
                val z = reportState.value.reportDeducted
                FormComponents.OptionRow("Rapor günleri maaştan düşülsün", "Rapor süresince ödemeyi SGK yapar (geçici iş göremezlik)", z, UiActionHandler(6))
            }

            run {
                val z = reportState.value.excuseDeducted
                FormComponents.OptionRow("Mazeret izni maaştan düşülsün", "İşverenin mazeret iznini ücretsiz sayıyorsa aç", z, UiActionHandler(7))
            }

        }
    }
}
