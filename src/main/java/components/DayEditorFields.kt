package components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.data.ShiftStore
import app.leave.ui.CustomCardText
import app.leave.ui.OptionRow
import app.leave.ui.TextInputField
import app.leave.ui.TimePickerField
import app.shift.AlarmScheduler
import java.time.LocalDate

// The day editor's names for the form widgets of app/leave/ui/FormComponents.kt.

@Composable
fun BodyText(text: String, color: Color, modifier: Modifier?) = CustomCardText(text, color, modifier ?: Modifier)

@Composable
fun NumberField(label: String, value: String, modifier: Modifier, suffix: String?, decimal: Boolean, onChange: (String) -> Unit) =
    TextInputField(label, value, modifier, suffix, decimal, onChange)

@Composable
fun SwitchRow(title: String, subtitle: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    OptionRow(title, subtitle, checked, onChange)

@Composable
fun TimeField(label: String, minutes: Int, modifier: Modifier, subtitle: String? = null, onChange: (Int) -> Unit) =
    TimePickerField(label, minutes, modifier, subtitle, onChange)

/** "Sil" of the day editor: drops the day's record (the day goes back to the plan), refreshes alarms and tracking, closes. */
class DeleteDayAction(private val date: LocalDate, private val context: Context, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        ShiftStore.deleteRecord(date)
        AlarmScheduler.refresh(context)
        onDismiss()
    }
}
