package app.overtime.model

/* The names the report's payroll block (ShiftPayContent.PayrollSummaryContent) uses. */

typealias OvertimeMode = app.data.CalculationMethod
typealias WorkSettings = app.data.Settings
