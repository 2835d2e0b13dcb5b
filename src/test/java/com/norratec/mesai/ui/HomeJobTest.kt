package com.norratec.mesai.ui

import androidx.test.core.app.ApplicationProvider
import app.data.Shift
import app.data.ShiftStore
import app.data.WorkPattern
import app.model.TimeFormatter
import com.norratec.mesai.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/**
 * Issue 8: a fresh install runs the setup wizard through to Home; Home shows today's shift and asks
 * "Bugün çalışıyor musun?"; answering and checking out turns today's card into "Bugün çalıştın".
 * Issue 21: the next alarm reads "Yarın" for tomorrow's alarm and "Bugün" for one later today.
 * Issue 29 (4): with the question off, today's card counts a started shift as ended only at its
 * start plus its length.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class HomeJobTest {

    @Test fun wizardThenHomeAnswerAndCheckOut() {
        freshStore(ApplicationProvider.getApplicationContext())
        // Today's shift started an hour ago (inside the day), every day of the week.
        val now = LocalDateTime.now()
        val start = (now.hour * 60 + now.minute - 60).coerceIn(0, 1380)
        ShiftStore.updateSetting {
            it.copy(shifts = listOf(Shift("v1", "Gündüz", 0xFF2E7D32, start, minOf(start + 480, 1440), 0, alarmMinutes = start)),
                layout = WorkPattern(weekly = List(7) { "v1" }))
        }
        val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
        settle()
        assertTrue(texts().toString(), "Başlayalım" in texts())
        AppStart.screenshot(activity.window.decorView, "home-1-wizard")
        click("Başlayalım")
        repeat(3) { click("İleri") }
        click("Bitir")
        assertTrue(ShiftStore.settings.setupDone)
        // Today's alarm (at the start) has passed: the next one is tomorrow's.
        assertTrue(texts().toString(), "⏰ Yarın ${TimeFormatter.formatMinutesOfDay(start)}" in texts())

        // Home: the question card of today's shift.
        assertTrue(texts().toString(), "Bugün çalışıyor musun?" in texts())
        assertTrue(texts().any { it.startsWith("Gündüz") })
        AppStart.screenshot(activity.window.decorView, "home-2-question")
        click("Evet, işteyim")
        // An hour past the start: the start time is asked; the shift's start is taken.
        assertTrue(texts().toString(), "İşe kaçta başladın?" in texts())
        AppStart.screenshot(windows().last(), "home-3-start-time")
        click("Gündüz")
        assertTrue(texts().toString(), "Mesaidesin" in texts())
        AppStart.screenshot(activity.window.decorView, "home-4-running")
        click("Bitiş Et")
        // The home clock reads the time every 15 s: when the minute has just turned, the check-out
        // minute is still ahead of it until the next reading.
        settle(3000)
        assertTrue(texts().toString(), "Bugün çalıştın" in texts())
        AppStart.screenshot(activity.window.decorView, "home-5-worked")
        // Tomorrow's alarm moved to this evening (an alarm after the start rings the evening before).
        val later = minOf(now.hour * 60 + now.minute + 60, 1439)
        ShiftStore.updateSetting { it.copy(shifts = it.shifts.map { s -> s.copy(alarmMinutes = later) }) }
        settle()
        assertTrue(texts().toString(), "⏰ Bugün ${TimeFormatter.formatMinutesOfDay(later)}" in texts())
    }

    @Test fun startedShiftIsNotOverBeforeItsEnd() {
        freshStore(ApplicationProvider.getApplicationContext())
        // A 61-minute shift that started half an hour ago: counted from midnight it would be over
        // from 01:01 on.
        val now = LocalDateTime.now()
        val start = (now.hour * 60 + now.minute - 30).coerceIn(0, 1379)
        ShiftStore.updateSetting {
            it.copy(setupDone = true, askWhenLocked = false, layout = WorkPattern(weekly = List(7) { "v1" }),
                shifts = listOf(Shift("v1", "Gündüz", 0xFF2E7D32, start, start + 61, 0, alarmMinutes = start)))
        }
        Robolectric.buildActivity(AnaAktivite::class.java).setup()
        settle()
        assertTrue(texts().toString(), "Bugün iş günü" in texts())
        assertTrue(texts().toString(), "Bugün çalıştın mı?" !in texts())
    }
}
