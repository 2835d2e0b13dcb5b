package app.model

import app.data.DayStatus
import app.data.PatternKind
import app.data.Settings
import app.data.Shift
import app.data.TurkishNames
import app.data.newShiftId
import java.time.LocalDate
import java.util.Locale

/*
 * Model types the files name but nobody defined, and the other names they use for the model
 * classes.
 */

typealias OvertimeSummary = DayCalculation

/** How [ActiveShift] shows a day; the order is read by TakipServisi (`ordinal`). */
enum class DayType { SORU, MESAI, FAZLA }

/**
 * The fixed part of a period's pay: a monthly salary for the paid days (gross ÷ 30 per day) or,
 * with only an hourly wage, the normal hours at that wage.
 */
class Payment(
    val amount: Double,
    val isMonthly: Boolean,
    /** Paid days out of a 30-day month. */
    val paidDays: Double,
    /** Days of the period the job covered (before deductions). */
    val periodDays: Double,
    /** Deducted days by status (unpaid leave, sick report, excuse leave per settings). */
    val deductions: Map<DayStatus, Int>,
    val normalMinutes: Int,
) {
    val isSalary: Boolean get() = isMonthly
    val dayCount: Double get() = paidDays
    val monthDays: Double get() = paidDays
    /** Normal minutes paid at the hourly wage. */
    val hours: Int get() = normalMinutes
    fun deductions(): List<Pair<DayStatus, Int>> = deductions.toList()

    override fun equals(other: Any?) = other is Payment && amount == other.amount &&
        isMonthly == other.isMonthly && paidDays == other.paidDays && periodDays == other.periodDays &&
        deductions == other.deductions && normalMinutes == other.normalMinutes

    override fun hashCode() = amount.hashCode() * 31 + deductions.hashCode()

    override fun toString() =
        "Odeme(tutar=$amount, aylik=$isMonthly, ucretliGun=$paidDays, donemGun=$periodDays, kesinti=$deductions, normalDk=$normalMinutes)"
}

/** Formats under the names the schedule templates use: minutes are clock times here. */
object Formats {
    fun formatMinutes(minutes: Int): String = TimeFormatter.formatMinutesOfDay(minutes)
    fun formatNumber(d: Double): String = TimeFormatter.formatNumber(d)
    fun formatMonth(date: LocalDate): String = TurkishNames.monthNames[date.monthValue - 1]
}

val turkishLocale: Locale get() = TimeFormatter.turkishLocale
fun formatHours(minutes: Int): String = TimeFormatter.formatHours(minutes)
fun formatMinutes(minutes: Int): String = TimeFormatter.formatMinutes(minutes)
fun formatMinutesOfDay(minutes: Int): String = TimeFormatter.formatMinutesOfDay(minutes)

/**
 * Adds shifts for the schedule templates (ScheduleTemplateFunction 0–9). Each call returns the
 * new settings and the id of the shift the template assigns.
 */
object TemplateBuilder {
    private val colors = listOf(0xFF2E7D32, 0xFF2F80ED, 0xFFE07B39, 0xFFB04BD1, 0xFF00897B, 0xFFC62828)

    /** The settings' main (first) shift, or a 08:00–18:00 day shift when there is none. */
    fun addDefaultShift(s: Settings): Pair<Settings, String> =
        s.shifts.firstOrNull()?.let { s to it.shiftId } ?: addShift(s, "Gündüz", 480, 1080, 60)

    /** The main shift, ending at [endMinute]. */
    fun addShiftWithEnd(s: Settings, endMinute: Int): Pair<Settings, String> {
        val (base, id) = addDefaultShift(s)
        return base.copy(shifts = base.shifts.map { if (it.shiftId == id) it.copy(end = endMinute) else it }) to id
    }

    /** A new shift; its alarm rings 75 minutes before the start. */
    fun addShift(s: Settings, name: String, start: Int, end: Int, breakMinutes: Int): Pair<Settings, String> {
        val id = newShiftId(s.shifts)
        val shift = Shift(
            id, name, colors[s.shifts.size % colors.size], start, end, breakMinutes,
            alarmMinutes = Math.floorMod(start - 75, 1440),
        )
        return s.copy(shifts = s.shifts + shift) to id
    }
}
