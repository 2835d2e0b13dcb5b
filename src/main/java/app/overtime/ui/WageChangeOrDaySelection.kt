/*
 * Renders one of two form bodies, picked by the constructor that built the object. Mode 0 is a
 * wage change form that edits an effective date, a new monthly gross, a new hourly gross and a
 * work-hours-changed flag. Mode 1 is a panel for picking days in a month. All input lives in
 * MutableState objects the caller supplies, so invoke only reads and writes them and the caller
 * sees every edit. Each constructor sets only the lateinit fields of its own mode, and invoke
 * reads only those fields.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ShiftCalculator
import app.overtime.components.MoneyField
import java.time.LocalDate

class WageChangeOrDaySelection {
  /**
   * Set exactly once by whichever constructor runs. It is the sole switch in invoke, so it must
   * match the fields that constructor initialized.
   */
  private val mode: Int

  private lateinit var showDatePicker: MutableState<Boolean>

  private lateinit var effectiveDate: MutableState<LocalDate>

  private lateinit var newSalaryStr: MutableState<String>

  private lateinit var newHourlyStr: MutableState<String>

  private lateinit var workHoursChanged: MutableState<Boolean>

  private lateinit var month: LocalDate

  private lateinit var today: LocalDate

  private lateinit var calc: ShiftCalculator

  private lateinit var selectedDays: MutableState<Set<LocalDate>>

  private lateinit var context: Context

  constructor(
    showDatePicker: MutableState<Boolean>,
    effectiveDate: MutableState<LocalDate>,
    newSalaryStr: MutableState<String>,
    newHourlyStr: MutableState<String>,
    workHoursChanged: MutableState<Boolean>,
  ) {
    this.mode = 0
    this.showDatePicker = showDatePicker
    this.effectiveDate = effectiveDate
    this.newSalaryStr = newSalaryStr
    this.newHourlyStr = newHourlyStr
    this.workHoursChanged = workHoursChanged
  }

  constructor(
    month: LocalDate,
    today: LocalDate,
    calc: ShiftCalculator,
    selectedDays: MutableState<Set<LocalDate>>,
    context: Context,
  ) {
    this.mode = 1
    this.month = month
    this.today = today
    this.calc = calc
    this.selectedDays = selectedDays
    this.context = context
  }

  /**
   * FlowRow, used in the mode 1 branch, needs this opt-in.
   */
  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke() {
    when (this.mode) {
      0 -> {
        // Copying the states into locals lets the click and change lambdas below capture the state
        // objects directly.
        val showDatePicker = this.showDatePicker
        val effectiveDate = this.effectiveDate
        val newSalaryStr = this.newSalaryStr
        val newHourlyStr = this.newHourlyStr
        val workHoursChanged = this.workHoursChanged
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Text(
            "O günden önceki hesaplar eski maaş/saatlerle kalır.",
            style = MaterialTheme.typography.bodySmall,
          )
          // The button only raises showDatePicker and never changes effectiveDate itself. Its
          // label is the LocalDate toString, in ISO year-month-day form.
          OutlinedButton(
            onClick = { showDatePicker.value = true },
            modifier = Modifier.fillMaxWidth(),
          ) {
            Text(effectiveDate.value.toString())
          }
          // The field's change lambda stores the raw text as typed. No parsing or validation
          // happens at this point.
          MoneyField(
            "Yeni brüt aylık maaş",
            newSalaryStr.value,
            Modifier.fillMaxWidth(),
            "₺",
            false,
            { newSalaryStr.value = it },
          )
          // Per its label this field may be left blank, and an empty string is then stored
          // unchanged in newHourlyStr.
          MoneyField(
            "Saatlik brüt (boş bırakılabilir)",
            newHourlyStr.value,
            Modifier.fillMaxWidth(),
            "₺",
            false,
            { newHourlyStr.value = it },
          )
          // The whole row toggles the checkbox
          Row(
            modifier = Modifier.clickable { workHoursChanged.value = !workHoursChanged.value },
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // The row click flips the flag and the checkbox writes the new value, so either tap
            // path leaves the same state.
            Checkbox(
              checked = workHoursChanged.value,
              onCheckedChange = { workHoursChanged.value = it },
            )
            Text(
              "Çalışma saatlerim / mesaim de değişti",
              style = MaterialTheme.typography.bodyMedium,
            )
          }
        }
      }

      else -> {
        // This branch reads the mode 1 fields, which only the second constructor sets.
        val month = this.month
        val today = this.today
        val calc = this.calc
        val context = this.context
        val selectedDays = this.selectedDays
        Column {
          Row(verticalAlignment = Alignment.CenterVertically) {
            // The header counts the set's size. Because selectedDays is a Set, a day can never be
            // counted twice.
            Text(
              "${selectedDays.value.size} gün seçili",
              modifier = Modifier.weight(1f),
              style = MaterialTheme.typography.titleMedium,
            )
            // Passes month, today, calc and the selection state to selectWorkedDays, which can
            // update selectedDays for the whole month in one tap.
            TextButton(
              onClick = { selectWorkedDays(month, today, calc, selectedDays) },
              content = DayButtonLabels.selectRange,
            )
            // The clear button appears only while at least one day is selected. Pressing it sets
            // an empty set, so the header drops to 0 and the button disappears on the next
            // composition.
            if (selectedDays.value.isNotEmpty()) {
              TextButton(
                onClick = { selectedDays.value = emptySet() },
                content = DayButtonLabels.clearSelection,
              )
            }
          }
          Text(
            "Çalıştım (vardiya saatleri) + mesai:",
            style = MaterialTheme.typography.labelLarge,
          )
          FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
          ) {
            // Both chip groups get the same selectedDays state and differ only by the first
            // argument, 0 here and 1 below.
            DayChips(0, context, selectedDays)
          }
          // Separates the two chip groups before the "ya da:" label.
          Spacer(Modifier.height(6.dp))
          Text("ya da:", style = MaterialTheme.typography.labelLarge)
          FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
          ) {
            DayChips(1, context, selectedDays)
          }
        }
      }
    }
  }
}
