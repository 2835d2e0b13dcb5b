/*
 * Drives the calendar tab of the main activity under Robolectric. Each test first calls
 * openCalendar, which resets the store, plans one shift on every weekday and opens the calendar.
 * The test then taps a day, adds 30 minutes in the day editor and checks the record that
 * ShiftStore saved. Every later click relies on the screen that openCalendar left open.
 */
package com.norratec.mesai.ui

import androidx.test.core.app.ApplicationProvider
import app.data.DayStatus
import app.data.Shift
import app.data.ShiftStore
import app.data.WorkPattern
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * Issue 9: the calendar tab; a day edited in the day editor (worked 08:00–18:30 = the 08:00–18:00
 * shift + 30 min) shows worked with its overtime, is deleted again, and three days are marked as
 * leave at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class CalendarJobTest {
    private val today = LocalDate.now()
    /**
     * Takes the 20th in the first half of the month and the 5th in the second, so the day is at
     * least five days from today. The day and the three days after it (up to 23) also stay inside
     * the month on screen.
     */
    private val day = today.withDayOfMonth(if (today.dayOfMonth <= 15) 20 else 5)

    private fun openCalendar(shift: Shift) {
        freshStore(ApplicationProvider.getApplicationContext())
        // setupDone skips the wizard. Seven "v1" entries plan the shift on every weekday, so
        // whichever day is picked is saved with shiftId "v1".
        ShiftStore.updateSetting { it.copy(setupDone = true, shifts = listOf(shift), layout = WorkPattern(weekly = List(7) { "v1" })) }
        Robolectric.buildActivity(AnaAktivite::class.java).setup()
        // Lets composition finish before any text is looked up.
        settle()
        click("Takvim")
    }

    @Test fun editDeleteAndMarkLeave() {
        // Times are minutes of the day: 480 is 08:00, 1080 is 18:00, 60 is the break and 405
        // (06:45) is the alarm.
        openCalendar(Shift("v1", "Gündüz", 0xFF2E7D32, 480, 1080, 60, alarmMinutes = 405))
        click(day.dayOfMonth.toString())
        click("+30 dk")
        // 30 extra minutes read as 0,5 hours, written with a Turkish decimal comma.
        assertTrue(texts().toString(), texts().any { it.trim() == "Mesai +0,5" })
        AppStart.screenshot(windows().last(), "calendar-1-editor")
        click("Kaydet")
        val saved = ShiftStore.records.getValue(day)
        // The end is 1080 + 30 = 1110, which is 18:30.
        assertEquals(listOf(DayStatus.CALISTI, 480, 1110, "v1"), listOf(saved.statusCode, saved.start, saved.end, saved.shiftId))
        assertTrue(texts().toString(), "+0,5" in texts())
        AppStart.screenshot(windows().first(), "calendar-2-worked")

        click(day.dayOfMonth.toString())
        click("Sil")
        assertNull(ShiftStore.records[day])

        // The three days after the deleted one, still inside the same month because of how the day
        // was chosen.
        val leave = (1L..3L).map { day.plusDays(it) }
        click("Toplu düzenle")
        leave.forEach { click(it.dayOfMonth.toString()) }
        assertTrue(texts().toString(), "3 gün seçili" in texts())
        click("Yıllık izin")
        assertEquals(List(3) { DayStatus.IZIN }, leave.map { ShiftStore.records[it]?.statusCode })
        AppStart.screenshot(windows().first(), "calendar-3-leave")
    }

    /** The out time at or before the in time is the next day's: a night shift ends at 06:00 + 30 min the next morning. */
    @Test fun nightShiftEndsNextDay() {
        // 1320 is 22:00 and 360 is 06:00, so the end comes before the start.
        openCalendar(Shift("v1", "Gece", 0xFF2F80ED, 1320, 360, 30, alarmMinutes = 1260))
        click(day.dayOfMonth.toString())
        click("+30 dk")
        click("Kaydet")
        val saved = ShiftStore.records.getValue(day)
        // The end is 360 + 30 = 390, which is at or before 1320, so a day is added: 390 + 1440 =
        // 1830.
        assertEquals(listOf(1320, 1830), listOf(saved.start, saved.end))
    }
}
