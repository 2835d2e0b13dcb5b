package app.overtime.calc

import app.data.CalculationMethod
import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.Shift
import app.data.TurkishHolidays
import app.model.DayType
import app.model.ShiftCalculator
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The day calculation (day, overnight, holiday), the overnight tracking window, and a period's pay by hand. */
class PeriodCalculationTest {

    private val night = Shift("v2", "Gece", 0xFF000000, 1320, 360, 30, alarmMinutes = 1245)
    private val base = Settings().let { it.copy(shifts = it.shifts + night) } // v1: 08:00–18:00, 60 min break

    private fun worked(d: LocalDate, start: Int, end: Int?, shift: String? = null) =
        d to DayRecord(d, DayStatus.CALISTI, shift, start, end)

    private fun day(calc: ShiftCalculator, d: LocalDate) = calc.calculateDay(d, d, d.plusDays(1).atTime(12, 0)).single()

    @Test fun dayOvernightAndHoliday() {
        val mon = LocalDate.of(2026, 6, 1)
        val tue = LocalDate.of(2026, 5, 19)      // Atatürk'ü Anma, Gençlik ve Spor Bayramı
        val arife = LocalDate.of(2026, 10, 28)   // Cumhuriyet Bayramı arifesi (half day)
        val calc = ShiftCalculator(base, mapOf(
            worked(mon, 480, 1140), worked(mon.plusDays(1), 1320, 360, "v2"),
            worked(tue, 480, 1080), worked(arife, 480, 1080)), null)

        // Day shift 08:00–19:00: 60 min meal break, one hour past the planned 9 h net.
        val d = day(calc, mon)
        assertEquals(listOf(660, 60, 600, 60, 540), listOf(d.grossMinutes, d.breakMinutes, d.netMinutes, d.overtimeMinutes, d.regularMinutes))
        // Overnight 22:00–06:00: ends the next day, 30 min break, a night shift within 7.5 h.
        val n = day(calc, mon.plusDays(1))
        assertEquals(listOf(1320, 1800, 480, 450, 0), listOf(n.clockInMinutes, n.clockOutMinutes, n.grossMinutes, n.netMinutes, n.overtimeMinutes))
        assertTrue(n.isNight)
        // Public holiday worked: one extra day's wage; on the arife after 13:00, half.
        assertNotNull(TurkishHolidays.holidayFor(tue))
        assertEquals(1.0, day(calc, tue).ubgtRate, 0.0)
        assertEquals(0.5, day(calc, arife).ubgtRate, 0.0)
        assertEquals(0.0, d.ubgtRate, 0.0)
    }

    @Test fun overnightShiftIsTrackedAndAskedUntilItsEnd() {
        val d = LocalDate.of(2026, 6, 2)
        val tracked = ShiftCalculator(base, mapOf(worked(d, 1320, null, "v2")), null)
        val at2 = tracked.activeShiftAt(d.plusDays(1).atTime(2, 0))
        assertEquals(DayType.MESAI, at2?.mode)
        assertEquals(d.plusDays(1).atTime(6, 0), at2?.shiftEnd)
        // A planned night shift with no answer is asked about from before its start until 06:00.
        val planned = base.copy(layout = base.layout.copy(weekly = List(7) { "v2" }))
        val asked = ShiftCalculator(planned, emptyMap(), null)
        assertEquals(DayType.SORU, asked.activeShiftAt(d.atTime(23, 0))?.mode)
        assertEquals(DayType.SORU, asked.activeShiftAt(d.plusDays(1).atTime(5, 0))?.mode)
    }

    @Test fun weekOfPayByHand() {
        // Mon–Sat 08:00–18:00 = 6 × 9 h = 54 h net; contract 40 h, hourly wage 100 TL.
        val mon = LocalDate.of(2026, 6, 1)
        val s = base.copy(hourlyWage = 100.0, weeklyContractHours = 40.0, overtimeMethod = CalculationMethod.HAFTALIK)
        val calc = ShiftCalculator(s, (0L..5L).associate { worked(mon.plusDays(it), 480, 1080) }, null)
        val p = calc.calculatePeriod(mon, mon.plusDays(6), mon.plusDays(7).atTime(9, 0))
        assertEquals(3240, p.netMinutes)
        assertEquals(540, p.overtimeMinutes)          // above 45 h, ×1.5
        assertEquals(300, p.extraMinutes)             // 40–45 h, ×1.25
        assertEquals(2400, p.regularMinutes())
        assertEquals(6, p.workedDays)
        assertEquals(4000.0, p.basicSalary!!.amount, 1e-9)   // 40 h × 100
        assertEquals(1350.0, p.overtimePay!!, 1e-9)           // 9 h × 100 × 1.5
        assertEquals(625.0, p.extraPay!!, 1e-9)               // 5 h × 100 × 1.25
        assertEquals(5975.0, p.totalPay()!!, 1e-9)
        // "Günlük": Saturday is a day off in the plan, so all of it is overtime; the legal figure stays.
        val daily = ShiftCalculator(s.copy(overtimeMethod = CalculationMethod.GUNLUK), calc.dayOverrides, null)
            .calculatePeriod(mon, mon.plusDays(6), mon.plusDays(7).atTime(9, 0))
        assertEquals(listOf(540, 0, 540), listOf(daily.overtimeMinutes, daily.extraMinutes, daily.legalOvertimeMinutes))
    }

    @Test fun monthlySalaryLessUnpaidLeave() {
        // June has 30 days; one unpaid leave day; gross 30 000 TL → 1 000 TL a day.
        val june = LocalDate.of(2026, 6, 1)
        val s = base.copy(grossMonthly = 30000.0)
        val calc = ShiftCalculator(s, mapOf(june.plusDays(9) to DayRecord(june.plusDays(9), DayStatus.UCRETSIZ_IZIN)), null)
        val p = calc.calculatePeriod(june, june.withDayOfMonth(30), LocalDateTime.of(2026, 7, 1, 9, 0))
        val pay = p.basicSalary!!
        assertTrue(pay.isMonthly)
        assertEquals(29.0, pay.paidDays, 1e-9)
        assertEquals(29000.0, pay.amount, 1e-9)
        assertEquals(mapOf(DayStatus.UCRETSIZ_IZIN to 1), pay.deductions)
        assertEquals(30000.0 / 225, p.hourlyRate!!, 1e-9)
        assertFalse(p.statusCounts.isEmpty())
    }
}
