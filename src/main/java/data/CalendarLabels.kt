package data

import app.data.TurkishNames

/** The month grid's weekday header: short names, Monday first. */
object CalendarLabels {
    val weekdayNames: List<String> get() = TurkishNames.weekdayNames
}
