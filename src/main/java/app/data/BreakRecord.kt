package app.data

import java.time.LocalDate

/**
 * cycleStart defaults to the date at construction, so defaults change by day.
 */
data class WorkPattern(
    val type: PresetIndex = PresetIndex.HAFTALIK,
    val weekly: List<String?> = listOf("v1","v1","v1","v1","v1",null,null),
    val cycle: List<String?> = emptyList(),
    val cycleStart: LocalDate = LocalDate.now(),
)
