package app.overtime.model

/* The names ShiftPayContent's pattern editor uses for the data classes. */

typealias ShiftPattern = app.data.WorkPattern
typealias PatternKind = app.data.PatternKind

/** Weekday labels of the weekly pattern, Monday first. */
object WeekDays {
    val labels: List<String> get() = app.data.TurkishNames.dayNames
}
