/*
 * Holds a pattern kind, a weekly list of shift codes, a cycle list and its start date, with alias
 * getters and narrow copy overloads.
 */
package app.data

import java.time.LocalDate

/**
 * cycleStart defaults to the day each instance is built without one.
 */
data class WorkPattern(
    val type: PatternKind = PatternKind.HAFTALIK,
    val weekly: List<String?> = listOf("v1","v1","v1","v1","v1",null,null),
    val cycle: List<String?> = emptyList(),
    val cycleStart: LocalDate = LocalDate.now(),
) {
    // Other names the callers use for these fields.
    val tip: PatternKind get() = type
    val kind: PatternKind get() = type
    val atama: List<String?> get() = weekly
    val selections: List<String?> get() = weekly
    val dongu: List<String?> get() = cycle
    val codes: List<String?> get() = cycle

    fun copy(dongu: List<String?>): WorkPattern = copy(cycle = dongu)
    fun copy(pattern: PatternKind): WorkPattern = copy(type = pattern)
}
