package app.data

import java.time.LocalDate

data class DayRecord(
    val dateKey: LocalDate,
    val statusCode: DayStatus? = null,
    val shiftId: String? = null,
    val start: Int? = null,
    val end: Int? = null,
    val pause: Int? = null,
    val note: String = "",
    val autoEnd: Boolean = false,
    val alarmOff: Boolean = false,
    val extraAlarms: List<Int> = emptyList(),
) {
    /**
     * Builds an empty record: every optional field null, note blank, flags off.
     */
    constructor(dateKey: LocalDate) : this(dateKey, null, null)
}
