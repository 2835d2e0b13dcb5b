package app.overtime.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.OvertimeColor

/** Colours of the summary cells and notes of the report and the today card. */
object AppColors {
    /** Mesai (×1,5). */
    val overtime = OvertimeColor
    /** Fazla süreli çalışma (%25). */
    val extended = Color(0xFFF2B233)
    /** Yasal sınır uyarıları (11 saat). */
    val warning = Color(0xFFE53935)
    /** Çalışılan vardiya. */
    val shiftColor = Color(0xFF2E7D32)
    val overtimeColor = OvertimeColor
}
