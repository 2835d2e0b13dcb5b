/*
 * Holds one job's settings over a from–to date range: optional gross and hourly pay, weekly hours,
 * shift types and a work pattern, plus read-only aliases that read the same fields.
 */
package app.data

import java.time.LocalDate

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
) {
    // Other names the callers use for these fields.
    val validFrom: LocalDate get() = from
    /**
     * validTo and validUntil both read to.
     */
    val validTo: LocalDate get() = to
    val validUntil: LocalDate get() = to
    val workplaceId: String get() = id
    val name: String get() = company
    val monthlySalary: Double? get() = gross
    val salary: Double? get() = gross
    val hourlyWage: Double? get() = hourly
    val employmentStart: LocalDate? get() = startDate
    val employmentEnd: LocalDate? get() = endDate
    val layout: WorkPattern get() = pattern
}
