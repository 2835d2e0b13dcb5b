/*
 * Runs one of three state changes chosen by kind, and reads its untyped fields with casts whose
 * meaning differs per kind. Kind 0 turns current Settings into a new job and archives the old one.
 * Kind 1 records a check-in and updates Compose state. Any other kind copies five trimmed profile
 * strings into Settings.
 */
package app.shift

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Settings
import app.model.TimeFormatter
import app.ui2.AnswerValue
import java.time.LocalDate

class StateUpdater(
  private val date: Any?,
  private val context: Any?,
  private val titleState: Any?,
  private val noteState: Any?,
  private val flagState: Any?,
  private val kind: Int
) : (Any?) -> Any? {
  /**
   * Fixes kind to 1: titleState holds the message, noteState the answer, and flagState the editing
   * flag.
   */
  constructor(
    context: Context,
    date: LocalDate,
    allowance: MutableState<String>,
    amountText: MutableState<AnswerValue>,
    editing: MutableState<Boolean>
  ) : this(date, context, allowance, amountText, editing, 1)

  override fun invoke(o: Any?): Any? = when (kind) {
    0 -> {
      // In this kind, date is the old job's quit date and context is the new start date.
      val currentSettings = o as Settings
      // The current settings, ended the day before the new start date, are appended to the history.
      val calculation = currentSettings.copy(quitDate = date as LocalDate).toCalculation((context as LocalDate).minusDays(1))
      // The id is "is" followed by the current epoch milliseconds in base 36.
      val newId = "is" + System.currentTimeMillis().toString(36)
      currentSettings.copy(company = (titleState as String).trim(), employeeId = newId, hireDate = context as LocalDate, history = currentSettings.history + calculation, grossMonthly = noteState as Double?, hourlyWage = flagState as Double?, settingStartDate = context as LocalDate, quitDate = null)
    }
    1 -> {
      // o is the clock-in minute of the day, used both for the write and for the message text.
      QuestionCheckIn.write((context as Context), (date as LocalDate), o as Int, 4)
      (titleState as MutableState<String>).value = "İyi çalışmalar!\nGiriş ${TimeFormatter.formatMinutesOfDay(o as Int)} olarak yazıldı."
      (noteState as MutableState<AnswerValue>).value = AnswerValue.EVET
      (flagState as MutableState<Boolean>).value = false
      // Returns Unit because this kind writes data and updates UI state instead of building a
      // model.
      Unit
    }
    else -> (o as Settings).copy(firstName = (date as State<String>).value.trim(), lastName = (context as State<String>).value.trim(), jobTitle = (titleState as State<String>).value.trim(), phone = (noteState as State<String>).value.trim(), email = (flagState as State<String>).value.trim())
  }
}
