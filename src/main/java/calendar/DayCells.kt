package calendar

import androidx.compose.runtime.Composer
import app.model.ShiftCalculator
import app.shift2.ShiftHelper
import java.time.LocalDate

/** The month grid's name for [ShiftHelper.DayCell]. */
object DayCells {
    fun dayCell(
        calc: ShiftCalculator, date: LocalDate, today: LocalDate, count: Int, selected: Boolean, onClick: () -> Unit,
        composer: Composer, changed: Int,
    ) = ShiftHelper.DayCell(calc, date, today, count, selected, onClick, composer, changed)
}
