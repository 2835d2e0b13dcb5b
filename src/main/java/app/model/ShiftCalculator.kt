package app.model

import app.data.DayRecord
import app.data.DayStatus
import app.data.LayoutType
import app.data.Settings
import app.data.Shift
import app.data.TurkishHolidays
import app.schedule.AlarmTransition
import app.schedule.time
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Works out shifts, alarm times and day states from the settings and the
 * per-day records.
 */
class ShiftCalculator(
    val settings: Settings,
    val dayOverrides: Map<LocalDate, DayRecord>,
    val overtimeDate: LocalDate?,
) {
    val defaultDurationMinutes = 9 * 60L
    val shiftCache = HashMap<LocalDate, Settings>()

    /**
     * Settings in effect on calendar date [t]: before the settings start date, the
     * history entry covering [t], or the earliest entry if [t] lies before it;
     * otherwise the current settings.
     */
    fun effectiveSettings(t: LocalDate): Settings {
        val current = settings
        val first = current.settingStartDate
        if (current.history.isEmpty() || first == null || !t.isBefore(first)) return current
        // A date between history entries, covered by none and not before the earliest, gets the
        // current settings.
        val snap = current.history.firstOrNull {
            !t.isBefore(it.validFrom) && !t.isAfter(it.validTo)
        } ?: current.history.minByOrNull { it.validFrom }?.takeIf { t.isBefore(it.validFrom) }
            ?: return current
        // Entries are keyed by the snapshot's validFrom and are never cleared for this instance.
        return shiftCache.getOrPut(snap.validFrom) {
            current.copy(
                company = snap.company, employeeId = snap.id,
                shifts = snap.shifts, layout = snap.layout,
                hourlyWage = snap.hourlyWage, grossMonthly = snap.monthlySalary,
                weeklyContractHours = snap.weeklyHours,
                hireDate = snap.employmentStart, quitDate = snap.employmentEnd,
            )
        }
    }

    fun shiftForDate(t: LocalDate): Shift? {
        val s = effectiveSettings(t)
        val pattern = s.layout
        val cycle = pattern.cycle
        val key = when (pattern.type) {
            // Monday is index 0; a weekly list shorter than seven leaves the missing days without
            // a shift.
            LayoutType.HAFTALIK -> pattern.weekly.getOrNull(t.dayOfWeek.value - 1)
            LayoutType.DONGU -> {
                if (cycle.isEmpty()) null else {
                    val d = ChronoUnit.DAYS.between(pattern.cycleStart, t)
                    // floorMod keeps dates before cycleStart in range: with a cycle of 3, one day
                    // before the start gives index 2.
                    val i = Math.floorMod(d, cycle.size.toLong()).toInt()
                    cycle[i]
                }
            }
        }
        return s.findShift(key)
    }

    /**
     * The shift running at [time]: a recorded work day from yesterday or today whose
     * clock-in window contains [time], otherwise a planned shift that is about to
     * start or still running and needs an answer.
     */
    fun activeShiftAt(time: LocalDateTime): ActiveShift? {
        val date = time.toLocalDate()
        // Yesterday is checked first, so a night shift clocked in the day before wins over today.
        for (day in listOf(date.minusDays(1), date)) {
            val override = dayOverrides[day]
            val shift = resolveShift(day) ?: override?.shiftId?.let { effectiveSettings(day).findShift(it) }
            val dayStart = startOfDay(day)
            if (override == null || override.status != DayStatus.CALISTI) continue
            val clockInMinutes = override.clockInMinutes ?: continue
            val clockIn = dayStart.plusMinutes(clockInMinutes.toLong())
            // A clock-out at or before the clock-in belongs to the next day.
            val clockOut = override.clockOutMinutes?.let {
                // Example: clock-in 1320 (22:00), clock-out 360 becomes 1800, 06:00 the next day;
                // a clock-out equal to the clock-in means 24 hours.
                val minutes = if (it <= clockInMinutes) it + 1440 else it
                dayStart.plusMinutes(minutes.toLong())
            }
            if (clockOut != null && !time.isBefore(clockOut)) continue
            val end = shift?.let { dayStart.plusMinutes(it.endMinute.toLong()) }
                ?: clockOut ?: clockIn.plusMinutes(defaultDurationMinutes)
            val overtimeEnd = clockOut
                ?: shift?.takeIf { it.overtimeMinutes > 0 }?.let { shiftEndAt(day, it) }
            // Without a clock-out, the record stays active until eight hours past the overtime
            // end, or past the planned end.
            val until = clockOut ?: (overtimeEnd ?: end).plusHours(8)
            // The window opens two hours before clock-in.
            if (time.isBefore(until) && !time.isBefore(clockIn.minusHours(2))) {
                val type = if (time.isBefore(end)) DayType.MESAI else DayType.FAZLA
                val start = shift?.let { shiftStartAt(day, it) }
                return ActiveShift(day, shift, type, start, end, clockIn, overtimeEnd)
            }
        }
        // Only days with no recorded status, and only when askBeforeShift is on; the window runs
        // from askLeadMinutes before the start until the end.
        for (day in listOf(date.minusDays(1), date)) {
            if (dayOverrides[day]?.status != null) continue
            if (!settings.askBeforeShift) continue
            val shift = resolveShift(day) ?: continue
            val start = shiftStartAt(day, shift)
            val end = startOfDay(day).plusMinutes(shift.endMinute.toLong())
            if (!time.isBefore(start.minusMinutes(settings.askLeadMinutes.toLong())) && time.isBefore(end)) {
                return ActiveShift(day, shift, DayType.SORU, start, end, null, null)
            }
        }
        return null
    }

    fun describeDay(t: LocalDate, bugun: LocalDate): DayEntry {
        val s = effectiveSettings(t)
        val override = dayOverrides[t]
        val shift = resolveShift(t)
        val holiday = TurkishHolidays.holidayFor(t)
        val employed = s.isEmployedOn(t)
        val outside = !employed
        // A recorded status is returned even for a day outside employment.
        if (override?.status != null) {
            val sh2 = shift ?: override.shiftId?.let { s.findShift(it) }
            return DayEntry(t, sh2, override.status, override, holiday, false, outside)
        }
        if (!employed) return DayEntry(t, null, null, override, holiday, true, true)
        if (shift != null) {
            val past = t.isBefore(bugun)
            // A past planned day with no answer counts as worked only when unansweredDaysPlanned
            // is set.
            val st = if (past && settings.unansweredDaysPlanned) DayStatus.CALISTI else null
            return DayEntry(t, shift, st, override, holiday, past, false)
        }
        val fallback = if (holiday != null && !holiday.halfDay) DayStatus.RESMI_TATIL else DayStatus.HAFTA_TATILI
        return DayEntry(t, null, fallback, override, holiday, true, false)
    }

    fun getShiftStarts(t: LocalDate): List<LocalDateTime> {
        val override = dayOverrides[t]
        if (override != null && override.alarmOff) return emptyList() // alarmları kapat
        // A day with a recorded status gets no alarms.
        if (override?.status != null) return emptyList()
        val starts = mutableListOf<LocalDateTime>()
        // Özel tarihlerin kendi saatleri verilen takvim gunune denk gelir.
        for (offset in (override?.extraAlarms ?: emptyList())) {
            starts.add(startOfDay(t).plusMinutes(offset.toLong()))
        }
        val shift = resolveShift(t)
        val holiday = TurkishHolidays.holidayFor(t)
        val onHoliday = holiday != null && !holiday.halfDay
        // A shift chosen by hand is never silenced by a holiday; only the schedule's
        // own shift is.
        val manuallyWorked = override?.shiftId != null
        if (shift != null && shift.alarmOn && (!onHoliday || !settings.noAlarmOnHoliday || manuallyWorked)) {
        val base = startOfDay(t).plusMinutes(shift.start.toLong())
        for (offset in shift.alarmTimes) {
            val a = startOfDay(t).plusMinutes(offset.toLong())
            // An alarm offset later than the shift start falls on the evening before: start 360
            // (06:00) with offset 1380 gives 23:00 on the previous day.
            starts.add(if (a.isAfter(base)) a.minusDays(1) else a)
        }
        }
        // distinct drops an extra alarm that coincides with a shift alarm.
        return starts.distinct().sorted()
    }

    fun resolveShift(t: LocalDate): Shift? {
        val s = effectiveSettings(t)
        if (!s.isEmployedOn(t)) return null
        val override = dayOverrides[t]
        if (override?.shiftId != null) {
            // A shiftId that matches no shift falls through to the schedule.
            s.findShift(override.shiftId)?.let { return it }
        }
        // A recorded status that does not count as work leaves the day without a shift.
        if (override?.statusCode != null && !override.statusCode.countsAsWork) return null
        val base = shiftForDate(t)
        if (base != null) {
            val holiday = TurkishHolidays.holidayFor(t)
            val onHoliday = holiday != null && !holiday.halfDay
            // On a full official holiday the scheduled shift is dropped unless the day
            // was recorded as worked.
            if (onHoliday && settings.officialHolidayWork && override?.status != DayStatus.CALISTI) return null
            return base
        }
        return null
    }

    // Other names the callers use for these members.
    val records: Map<LocalDate, DayRecord> get() = dayOverrides
    fun findActiveShift(time: LocalDateTime): ActiveShift? = activeShiftAt(time)
    fun shiftFor(t: LocalDate): Shift? = resolveShift(t)
    fun resolve(t: LocalDate): Settings = effectiveSettings(t)
    fun jobAt(t: LocalDate): Settings = effectiveSettings(t)

    companion object {
        fun minutes(t: LocalDate, now: LocalDateTime): Int = minutesSinceStartOfDay(t, now)
        @JvmName("nextTransitionOf")
        fun findNextTransition(planner: ShiftCalculator, now: LocalDateTime): AlarmTransition? = planner.findNextTransition(now)

        fun minutesSinceStartOfDay(t: LocalDate, now: LocalDateTime): Int =
            Duration.between(startOfDay(t), now).toMinutes().toInt()

        /** The instant [shift] starts on [t]. */
        fun shiftStartAt(t: LocalDate, shift: Shift): LocalDateTime =
            startOfDay(t).plusMinutes(shift.start.toLong())

        /** The instant [t]'s shift ends according to [shift] (overtime included). */
        fun shiftEndAt(t: LocalDate, shift: Shift): LocalDateTime =
            startOfDay(t).plusMinutes(shift.endWithOvertime.toLong())

        fun startOfDay(t: LocalDate): LocalDateTime = t.atStartOfDay()

        /**
         * The first alarm transition strictly after [now], scanning pattern days from
         * yesterday. Returns the transition and its pattern day, or null.
         */
        fun ShiftCalculator.findNextTransition(now: LocalDateTime): AlarmTransition? {
            var date = now.toLocalDate().minusDays(1)
            var best: AlarmTransition? = null
            var pastInsertions = 0
            // The 400-day cap ends the search when no day has an alarm; the result is then null.
            for (i in 0 until 400) {
                // firstOrNull gives the earliest alarm only because getShiftStarts returns its
                // list sorted.
                val c = getShiftStarts(date).firstOrNull { it.isAfter(now) }
                if (c != null && (best == null || c.isBefore(best.time))) {
                    best = AlarmTransition(date, c)
                }
                // Once a candidate is found, two more pattern days are still scanned, because an
                // alarm moved to the evening before its shift can come earlier than one already
                // found; the best is returned on the third day counted.
                if (best != null && ++pastInsertions > 2) return best
                date = date.plusDays(1)
            }
            return best
        }

    }

}
