/*
 * Holds the resolved state of one day: the date, the optional Shift, the DayType view mode, the
 * shift's start and end, and the clock-in and clock-out moments. Apart from date and mode, any of
 * these may be null. Equality and hashing compare all seven values, so two instances built from
 * the same inputs match as set members or map keys.
 */
package app.model

import app.data.Shift
import java.time.LocalDate
import java.time.LocalDateTime

/** Bir günün çözümlenmiş hali: vardiya, vardiya saatleri, giriş/çıkış ve görünüm modu. */
class ActiveShift(
    date: LocalDate,
    shift: Shift?,
    mode: DayType,
    shiftStart: LocalDateTime?,
    shiftEnd: LocalDateTime?,
    clockIn: LocalDateTime?,
    clockOut: LocalDateTime?
) {
    @JvmField val date: LocalDate = date
    val shift: Shift? = shift
    val mode: DayType = mode
    val shiftStart: LocalDateTime? = shiftStart
    val shiftEnd: LocalDateTime? = shiftEnd
    val clockIn: LocalDateTime? = clockIn
    val clockOut: LocalDateTime? = clockOut
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveShift) return false
        return date == other.date && shift == other.shift && mode == other.mode && shiftStart == other.shiftStart && shiftEnd == other.shiftEnd && clockIn == other.clockIn && clockOut == other.clockOut
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (shift?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        result = 31 * result + (shiftStart?.hashCode() ?: 0)
        result = 31 * result + (shiftEnd?.hashCode() ?: 0)
        result = 31 * result + (clockIn?.hashCode() ?: 0)
        result = 31 * result + (clockOut?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Aktif(tarih=$date, vardiya=$shift, mod=$mode, vBas=$shiftStart, vBit=$shiftEnd, giris=$clockIn, cikisAn=$clockOut)"
    }
}
