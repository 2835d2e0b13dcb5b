package app.payroll

import app.model.DayCalculation
import app.model.ShiftCalculator
import app.overtime.calc.calculateDay
import app.overtime.calc.calculateEarnings as earningsOf
import java.time.LocalDate
import java.time.LocalDateTime

/* The names the running-shift card (WorkdaySummaryScreen) uses for the period calculation. */

fun ShiftCalculator.calculateWorkPeriod(from: LocalDate, to: LocalDate, now: LocalDateTime): List<DayCalculation> =
    calculateDay(from, to, now)

fun ShiftCalculator.calculateEarnings(day: DayCalculation): Double? = earningsOf(day)
