package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.OvertimeColor

/** Colours of the calendar legend: worked days and overtime hours. */
object ShiftColors {
    val workedColor = Color(0xFF2E7D32)
    val overtimeColor = OvertimeColor
}
