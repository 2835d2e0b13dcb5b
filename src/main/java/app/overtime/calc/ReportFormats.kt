package app.overtime.calc

import app.model.TimeFormatter

/* The names the report's payroll block (ShiftPayContent.PayrollSummaryContent) uses. */

typealias PayrollSummary = app.model.PeriodSummary

/** Hours, days and money as the payroll block prints them ([TimeFormatter]). */
object Formats {
    fun hours(minutes: Int): String = TimeFormatter.formatHours(minutes)
    fun days(d: Double): String = TimeFormatter.formatNumber(d)
    fun money(amount: Double?): String = TimeFormatter.formatCurrency(amount)
}
