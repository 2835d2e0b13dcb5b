package app.leave.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.DayStatus
import app.data.ShiftStore
import app.overtime.ui.runComposable
import app.shift.AlarmScheduler
import java.time.LocalDate

// The calendar's bulk edit: chip labels and the status action of ChipRowLambda.

/** A plain chip label (kind 7). */
class TextLambda(private val text: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(text) }
}

/** A status chip label (kind 5): the status colour's dot and the label; no dot for "delete the record". */
class StatusChipLabel(private val label: String, private val kind: Int, private val status: DayStatus?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (status != null) {
                SpacerVertical(Color(status.color), 8)
                Spacer(Modifier.width(6.dp))
            }
            Text(label)
        }
    }
}

/**
 * Bulk edit status chip (kind 9): every selected day gets [status] (the shift and times are
 * dropped, the note kept), or with null its record is deleted and the day goes back to the plan;
 * then alarms and tracking are refreshed and the selection is cleared.
 */
class ContextAction(
    private val context: Context,
    private val status: DayStatus?,
    private val selected: MutableState<Set<Any>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        for (day in selected.value) {
            val date = day as LocalDate
            if (status == null) ShiftStore.deleteRecord(date)
            else ShiftStore.updateRecord(date) { it.copy(statusCode = status, shiftId = null, start = null, end = null, pause = null) }
        }
        AlarmScheduler.refresh(context)
        selected.value = emptySet()
    }
}
