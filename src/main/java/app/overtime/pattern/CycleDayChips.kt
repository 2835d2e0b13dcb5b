package app.overtime.pattern

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.data.Settings
import app.data.WorkPattern
import app.overtime.ui.StringEventAction

/** "+ Gün" / "− Son gün" of the cycle as click handlers: DismissLambda 4 and 5. */
fun PatternEdits(action: Int): () -> Unit {
    val edit = app.ui2.DismissLambda(action)
    return { edit.invoke() }
}

/**
 * One chip per cycle day: "N. gün" and the day's shift (or "Boş"); a tap moves the day to the next
 * shift (PatternDayUpdate mode 1 through StringEventAction mode 1).
 */
@Composable
fun CycleDayChips(pattern: WorkPattern, settings: MutableState<*>) {
    val s = settings.value as Settings
    pattern.cycle.forEachIndexed { index, shiftId ->
        val onClick = remember(index, shiftId) { StringEventAction(index, 1, shiftId) }
        FilterChip(
            selected = shiftId != null,
            onClick = { onClick.invoke() },
            label = { Text("${index + 1}. gün · " + (s.findShift(shiftId)?.name ?: "Boş")) },
        )
    }
}
