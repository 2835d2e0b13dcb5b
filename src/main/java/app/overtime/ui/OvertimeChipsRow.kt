package app.overtime.ui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.data.Shift

/**
 * Renders one selectable chip per overtime offset for a shift. The invoke parameters are not read,
 * and Unit is returned because the function type's result is Any.
 */
class OvertimeChipsRow(
    private val baseMinute: Int,
    private val endMinutes: MutableState<Int>,
    private val startMinutes: MutableState<Int>,
    private val touched: MutableState<Int>,
    private val ended: MutableState<Int>,
    private val target: Shift,
) {
    @Composable operator fun invoke(): Any {
        val options = listOf(
            Pair(0, "Yok"), Pair(30, "+30 dk"),
            Pair(60, "+1 sa"), Pair(90, "+1,5 sa"),
            Pair(120, "+2 sa"), Pair(150, "+2,5 sa"),
            Pair(180, "+3 sa"), Pair(240, "+4 sa"),
        )
        options.forEach { (offset, label) ->
            // Minutes are compared modulo one day
            val sel = (endMinutes.value.mod(1440) == (baseMinute + offset).mod(1440) &&
                startMinutes.value == target.start)
            FilterChip(
                selected = sel,
                onClick = { overtimeChipClick(target, baseMinute, offset, startMinutes, endMinutes, touched, ended) },
                label = { Text(label) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = Color(0xFFE07B39).copy(alpha = 0.25f)),
            )
        }
        return Unit
    }
}
