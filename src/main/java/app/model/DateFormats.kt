package app.model

/** The report header's name for the month title ("Mayıs 2025", [TimeFormatter.formatDayMonth]). */
object DateFormats {
    fun monthTitle(year: Int, month: Int): String = TimeFormatter.formatDayMonth(year, month)
}
