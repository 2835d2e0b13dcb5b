/*
 * Holds one workplace record: its id, company, dates, salary list, current flag and history
 * indices.
 */
package app.overtime.ui

import java.time.LocalDate

data class Workplace(
    val isId: String,
    val firma: String,
    @JvmField val startDate: LocalDate?,
    val cikis: LocalDate?,
    val maaslar: List<Any?>,
    val guncel: Boolean,
    val gecmisIndeksleri: List<Any?>
)
