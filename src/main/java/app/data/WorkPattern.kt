package app.data

import java.time.LocalDate

/**
 * gross and hourly may be null, but weeklyHours is always required.
 */
data class JobSettings(
    val id: String,
    val company: String,
    val from: LocalDate,
    val to: LocalDate,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val gross: Double?,
    val hourly: Double?,
    val weeklyHours: Double,
    val shifts: List<ShiftType>,
    val pattern: WorkPattern,
)
