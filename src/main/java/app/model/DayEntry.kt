/*
 * The effective state of one date: the shift, status, stored record and holiday that apply, each
 * null when absent, plus two flags.
 */
package app.model

import app.data.DayRecord
import app.data.DayStatus
import app.data.Holiday
import app.data.Shift
import java.time.LocalDate

/**
 * Bir gün için etkin (efektif) kayıt.
 */
data class DayEntry(
    val date: LocalDate,
    val shift: Shift?,
    val status: DayStatus?,
    val record: DayRecord?,
    val holiday: Holiday?,
    val isDefault: Boolean,
    val isOutside: Boolean
) {
    val id: LocalDate get() = date

    /**
     * Turkish labels replace the default data-class output.
     */
    override fun toString(): String =
        "EtkinGun(tarih=$date, vardiya=$shift, durum=$status, kayit=$record, tatil=$holiday, " +
            "varsayilan=$isDefault, disarida=$isOutside)"
}
