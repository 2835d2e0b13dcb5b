package app.overtime.calc

import app.data.ActiveBreak
import app.data.CalculationMethod
import app.data.DayStatus
import app.data.Settings
import app.model.DayCalculation
import app.model.DayEntry
import app.model.Payment
import app.model.PeriodSummary
import app.model.ShiftCalculator
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The period calculation that Home, the report and the PDF read, following the rules the app
 * explains under "Nasıl hesaplanıyor?" (Turkish labour law, İş Kanunu):
 *  - net = clock-in to clock-out minus the breaks: the day's entered total break, else the shift's
 *    deducted breaks where they fall inside the worked time, else the legal minimum (m.68:
 *    up to 4 h 15 min, up to 7.5 h 30 min, longer 1 h);
 *  - "Günlük": net beyond the planned shift's net is overtime, all of it on a day off;
 *    "Haftalık" (and always the legal figure): beyond 45 h in a Monday–Sunday week is overtime
 *    (×1.5, m.41), between the contract's weekly hours and 45 h is "fazla süre" (×1.25, m.63);
 *  - mostly-night work (20:00–06:00): what exceeds 7.5 h that day is overtime (m.69);
 *  - work on a public holiday earns one more day's wage, on an arife after 13:00 half (m.47);
 *  - hourly wage = monthly gross ÷ 225 unless an hourly wage is set; a day's wage = 7.5 h;
 *  - salary = gross ÷ 30 per paid day (a whole month counts 30), less unpaid leave, sick report
 *    and excuse leave as set; with only an hourly wage, normal hours × hourly wage.
 * Each day is paid with the settings in effect on that day.
 */

private const val WEEK_LIMIT = 45 * 60
private const val NIGHT_LIMIT = 450
private const val DAILY_LIMIT = 11 * 60

/** A day's worked interval, before overtime is assigned. */
private class Work(
    val entry: DayEntry, val start: Int?, val end: Int?, val gross: Int, val breaks: Int, val net: Int,
    val running: Boolean, val activeBreak: ActiveBreak?, val isNight: Boolean, val ubgt: Double,
)

/** Legal minimum break for a working time of [gross] minutes (İş Kanunu m.68). */
internal fun legalBreak(gross: Int): Int = when {
    gross <= 0 -> 0
    gross <= 240 -> 15
    gross <= 450 -> 30
    else -> 60
}

private fun overlap(a: Int, b: Int, c: Int, d: Int) = maxOf(0, minOf(b, d) - maxOf(a, c))

/**
 * Break minutes deducted from work between [start] and [end] (minutes from the day's start): the
 * day's entered total, else the shift's deducted breaks inside that time, else the legal minimum.
 */
fun calculateBreakMinutes(entry: DayEntry, start: Int, end: Int): Int {
    val gross = maxOf(0, end - start)
    val pause = entry.record?.pause
    val shift = entry.shift
    return when {
        pause != null -> minOf(pause, gross)
        shift != null -> shift.buildBreaks().filter { it.deducted }.sumOf { overlap(start, end, it.start, it.end()) }
        else -> legalBreak(gross)
    }
}

private fun work(entry: DayEntry, now: LocalDateTime): Work {
    val none = Work(entry, null, null, 0, 0, 0, false, null, false, 0.0)
    if (entry.status != DayStatus.CALISTI) return none
    val rec = entry.record
    val shift = entry.shift
    val nowMin = ShiftCalculator.minutesSinceStartOfDay(entry.date, now)
    val start = rec?.start ?: shift?.start ?: return none
    var running = false
    val end: Int = when {
        rec?.end != null -> if (rec.end <= start) rec.end + 1440 else rec.end
        rec?.start != null && nowMin - start in 0 until 1440 -> { running = true; nowMin }
        rec?.start != null && nowMin < start -> start
        shift != null -> start + shift.duration
        else -> start
    }
    val gross = maxOf(0, end - start)
    val items = shift?.buildBreaks().orEmpty()
    val breaks = calculateBreakMinutes(entry, start, end)
    val activeBreak = if (running) items.firstOrNull { nowMin >= it.start && nowMin < it.end() } else null
    val night = (-1..1).sumOf { k -> overlap(start, end, k * 1440 + 1200, k * 1440 + 1800) }
    val holiday = entry.holiday
    val ubgt = when {
        gross == 0 || holiday == null -> 0.0
        !holiday.halfDay -> 1.0
        end > 13 * 60 -> 0.5
        else -> 0.0
    }
    return Work(entry, start, end, gross, breaks, maxOf(0, gross - breaks), running, activeBreak, night * 2 > gross, ubgt)
}

/**
 * The computed days from [from] to [to] (both included); [now] ends a running day. Weekly
 * overtime counts the whole Monday–Sunday week, also its days before [from].
 */
fun ShiftCalculator.calculateDay(from: LocalDate, to: LocalDate, now: LocalDateTime): List<DayCalculation> {
    val today = now.toLocalDate()
    val method = settings.overtimeMethod
    val out = ArrayList<DayCalculation>()
    var day = from.with(DayOfWeek.MONDAY)
    var weekTotal = 0
    while (!day.isAfter(to)) {
        if (day.dayOfWeek == DayOfWeek.MONDAY) weekTotal = 0
        val w = work(describeDay(day, today), now)
        val s = effectiveSettings(day)
        val nightOvertime = if (w.isNight) maxOf(0, w.net - NIGHT_LIMIT) else 0
        val counted = w.net - nightOvertime
        val legal = nightOvertime + overlap(weekTotal, weekTotal + counted, WEEK_LIMIT, Int.MAX_VALUE)
        val contract = (s.weeklyContractHours * 60).toInt()
        val weeklyExcess = overlap(weekTotal, weekTotal + counted, contract, WEEK_LIMIT)
        weekTotal += counted
        val (overtime, excess) = if (method == CalculationMethod.HAFTALIK) legal to weeklyExcess else {
            val planned = shiftForDate(day)?.netWorkMinutes
            maxOf(nightOvertime, if (planned == null) w.net else maxOf(0, w.net - planned)) to 0
        }
        if (!day.isBefore(from)) out += DayCalculation(
            w.entry, w.net, w.gross, w.breaks, w.isNight, overtime, excess, w.ubgt, w.net > DAILY_LIMIT,
            w.start, w.end, legal, w.running, w.activeBreak != null, w.activeBreak,
        )
        day = day.plusDays(1)
    }
    return out
}

/** Hourly wage in effect on a day: the hourly wage, else monthly gross ÷ 225. */
internal fun hourlyRate(s: Settings): Double? = s.hourlyWage ?: s.grossMonthly?.let { it / 225.0 }

/** Gross pay of one computed day at that day's hourly wage; null without a wage. */
fun ShiftCalculator.calculateEarnings(day: DayCalculation): Double? {
    val rate = hourlyRate(effectiveSettings(day.entry.date)) ?: return null
    return rate * (day.regularMinutes + day.overtimeMinutes * 1.5 + day.excessMinutes * 1.25) / 60.0 +
        day.ubgtRate * rate * 7.5
}

/** The totals and pay of the period from [from] to [to]; days after [now] add nothing. */
fun ShiftCalculator.calculatePeriod(from: LocalDate, to: LocalDate, now: LocalDateTime): PeriodSummary {
    val today = now.toLocalDate()
    val days = ArrayList(calculateDay(from, to, now))
    val past = days.filter { !it.entry.date.isAfter(today) && !it.entry.isOutside }
    val statusCounts = LinkedHashMap<DayStatus, Int>()
    for (st in DayStatus.entries) past.count { it.entry.status == st }.takeIf { it > 0 }?.let { statusCounts[st] = it }

    val rates = days.map { hourlyRate(effectiveSettings(it.entry.date)) }
    fun pay(part: (DayCalculation) -> Double): Double? =
        if (rates.all { it == null }) null else days.indices.sumOf { i -> rates[i]?.let { it * part(days[i]) } ?: 0.0 }

    // Salary: gross ÷ 30 per paid day; a whole month in the period counts as 30 days.
    var amount = 0.0
    var paidDays = 0.0
    var periodDays = 0.0
    val deductions = LinkedHashMap<DayStatus, Int>()
    for (d in past) {
        val s = effectiveSettings(d.entry.date)
        val gross = s.grossMonthly ?: continue
        val date = d.entry.date
        val monthStart = date.withDayOfMonth(1)
        val monthEnd = date.withDayOfMonth(date.lengthOfMonth())
        val wholeMonth = !monthStart.isBefore(from) && !monthEnd.isAfter(to) && !monthEnd.isAfter(today) &&
            past.count { it.entry.date.month == date.month && it.entry.date.year == date.year } == date.lengthOfMonth()
        val weight = if (wholeMonth) 30.0 / date.lengthOfMonth() else 1.0
        periodDays += weight
        val st = d.entry.status
        val deducted = st == DayStatus.UCRETSIZ_IZIN || (st == DayStatus.RAPOR && s.reportDeducted) ||
            (st == DayStatus.MAZERET && s.excuseDeducted)
        if (deducted) deductions[st!!] = (deductions[st] ?: 0) + 1 else {
            paidDays += weight
            amount += gross / 30.0 * weight
        }
    }
    val regular = days.sumOf { it.regularMinutes }
    val basic = when {
        periodDays > 0 -> Payment(amount, true, paidDays, periodDays, deductions, regular)
        else -> pay { it.regularMinutes / 60.0 }?.let { Payment(it, false, 0.0, 0.0, emptyMap(), regular) }
    }
    return PeriodSummary(
        from, to, days, days.sumOf { it.netMinutes }, days.sumOf { it.overtimeMinutes },
        days.sumOf { it.excessMinutes }, days.sumOf { it.ubgtRate }, past.count { it.netMinutes > 0 },
        statusCounts, hourlyRate(effectiveSettings(minOf(to, today))) ?: rates.lastOrNull { it != null },
        pay { it.overtimeMinutes / 60.0 * 1.5 }, pay { it.excessMinutes / 60.0 * 1.25 },
        pay { it.ubgtRate * 7.5 }, basic, days.sumOf { it.legalOvertimeMinutes }, settings.overtimeMethod,
        pay { it.legalOvertimeMinutes / 60.0 * 1.5 },
    )
}
