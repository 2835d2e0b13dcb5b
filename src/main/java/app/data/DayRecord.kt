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

    // Other names the callers use for these fields.
    val date: LocalDate get() = dateKey
    val status: DayStatus? get() = statusCode
    val checkInMinute: Int? get() = start
    val clockIn: Int? get() = start
    val clockInMinutes: Int? get() = start
    val startMinute: Int? get() = start
    val checkOut: Int? get() = end
    val clockOut: Int? get() = end
    val clockOutMinutes: Int? get() = end
    val cikis: Int? get() = end
    /** The day's own alarm minutes. */
    val singleDayMinutes: List<Int> get() = extraAlarms

    /** copy with the status given, under the callers' names for the times and the auto flag. */
    fun copy(
        status: DayStatus?,
        clockIn: Int? = start,
        clockOut: Int? = end,
        note: String = this.note,
        autoMarked: Boolean = autoEnd,
    ): DayRecord = copy(statusCode = status, start = clockIn, end = clockOut, note = note, autoEnd = autoMarked)

    /** copy under the other names only (none of them is a field name). */
    fun copy(
        clockIn: Int? = start,
        checkInMinute: Int? = clockIn,
        clockOut: Int? = end,
        checkOut: Int? = clockOut,
        autoMarked: Boolean = autoEnd,
        alarmOn: Boolean = !alarmOff,
    ): DayRecord = copy(start = checkInMinute, end = checkOut, autoEnd = autoMarked, alarmOff = !alarmOn)
}
