/*
 * Unit tests for LeaveBalance.of against a fixed reference day. They check that it returns null
 * without a hire date, and where the allowance changes with years of service and with age. They
 * also check that used days are counted only from the start of the current leave year, which falls
 * on the hire-date anniversary, and only for leave status.
 */
package com.norratec.mesai.ui

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.model.LeaveBalance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate

/** The report's annual leave line (İş Kanunu m.53): entitlement by years of service and age, days used this leave year. */
class LeaveBalanceTest {
    /**
     * A fixed reference day makes the one-day-before and exact-anniversary cases exact.
     */
    private val today = LocalDate.of(2026, 6, 15)

    /**
     * Being born in 1990 makes the employee 36, outside the age rule, so only service counts.
     */
    private fun allowance(hired: LocalDate, born: LocalDate? = LocalDate.of(1990, 1, 1)) =
        LeaveBalance.of(Settings().copy(hireDate = hired, birthDate = born), emptyMap(), today)!!.allowance

    @Test fun allowanceByServiceAndAge() {
        assertNull(LeaveBalance.of(Settings().copy(hireDate = null), emptyMap(), today))
        // One day short of a full year gives no allowance, while the exact anniversary gives 14.
        assertEquals(0, allowance(LocalDate.of(2025, 6, 16)))
        assertEquals(14, allowance(LocalDate.of(2025, 6, 15)))
        // Five years minus a day still gives 14. Exactly five years gives 20, and fifteen years
        // gives 26.
        assertEquals(14, allowance(LocalDate.of(2021, 6, 16)))
        assertEquals(20, allowance(LocalDate.of(2021, 6, 15)))
        assertEquals(26, allowance(LocalDate.of(2011, 6, 15)))
        // 18 and under, 50 and over: at least 20 days, but only once the first year is done.
        assertEquals(20, allowance(LocalDate.of(2024, 1, 1), born = LocalDate.of(1976, 6, 15)))
        // This employee turns 18 the next day, so is still 17, with a year and a half of service.
        assertEquals(20, allowance(LocalDate.of(2025, 1, 1), born = LocalDate.of(2008, 6, 16)))
        // Age 56 still gives 0 until the first year of service is complete.
        assertEquals(0, allowance(LocalDate.of(2026, 1, 1), born = LocalDate.of(1970, 1, 1)))
        // Twenty-six years of service gives 26, above the age minimum of 20.
        assertEquals(26, allowance(LocalDate.of(2000, 1, 1), born = LocalDate.of(1970, 1, 1)))
    }

    @Test fun usedCountsLeaveDaysOfThisLeaveYear() {
        // A hire date of 1 March puts the current leave-year start at 2026-03-01, with six years
        // of service for an allowance of 20.
        val hired = LocalDate.of(2020, 3, 1)
        val records = listOf(
            DayRecord(LocalDate.of(2026, 2, 28), DayStatus.IZIN), // the leave year before
            DayRecord(LocalDate.of(2026, 3, 1), DayStatus.IZIN),
            DayRecord(LocalDate.of(2026, 6, 1), DayStatus.IZIN),
            DayRecord(LocalDate.of(2026, 6, 2), DayStatus.RAPOR),
        ).associateBy { it.dateKey }
        val b = LeaveBalance.of(Settings().copy(hireDate = hired), records, today)!!
        // Only the 1 March and 1 June leave days count: 28 February belongs to the earlier leave
        // year and RAPOR is not leave.
        assertEquals(listOf(20, 2, LocalDate.of(2026, 3, 1)), listOf(b.allowance, b.used, b.periodStart))
    }
}
