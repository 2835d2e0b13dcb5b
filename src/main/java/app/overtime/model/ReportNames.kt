package app.overtime.model

/* The names the report's payroll block (ShiftPayContent.PayrollSummaryContent) uses (U-CALREP). */

typealias OvertimeMode = app.data.CalculationMethod
typealias WorkSettings = app.data.Settings2
