package app.leave.ui

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.ShiftCalculator
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The names the Home files (ScheduleListContent, NextAlarmCard) use for two of their pieces.
 */

/** The Home list's month item (ScreenLambda case 2: HomeComposables.DayDetails). */
fun MonthSoFarItem(calc: ShiftCalculator, kind: Int, now: LocalDateTime) = app.ui2.ScreenLambda(calc, kind, now)

/** One chip per alarm of [day] (" · yalnız bu gün" for that day's own alarms); a tap selects it. */
@Composable
fun AlarmChips(times: List<LocalDateTime>, selected: MutableState<Int>, day: LocalDate, kind: Int) {
    times.forEachIndexed { i, time ->
        FilterChip(selected = selected.value == i, onClick = { selected.value = i }, label = { TimeLabel(time, day) })
    }
}

/** The question card's day pill (WorkStatusDialog): [CustomCardText] in the shift's ARGB [color]. */
@Composable
fun BodyText(text: String, color: Long, modifier: Modifier?) = CustomCardText(text, Color(color), modifier ?: Modifier)
