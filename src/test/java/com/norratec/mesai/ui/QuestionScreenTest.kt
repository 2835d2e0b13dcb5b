package com.norratec.mesai.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.DayStatus
import app.data.Shift
import app.data.ShiftStore
import app.mesai.util2.ScheduleUtils
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalTime

/** Issue 6, the question screen: yes clocks in, no asks the reason and saves it, later mutes; a trial saves nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class QuestionScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val today = LocalDate.now()

    @Before fun shiftStartingNow() {
        freshStore(app)
        val now = LocalTime.now().let { it.hour * 60 + it.minute }
        ShiftStore.updateSetting { it.copy(setupDone = true, shifts = it.shifts + Shift("t", "Deneme", 0xFF2F80ED, now, now + 480, 0, alarmMinutes = now)) }
        ShiftStore.updateRecord(today) { it.copy(shiftId = "t") }
    }

    private fun ask(date: LocalDate, trial: Boolean = false) =
        Robolectric.buildActivity(SoruAktivitesi::class.java, ScheduleUtils.buildQuestionIntent(app, date, "soru", trial)).setup().get()
            .also { settle() }

    private fun texts(a: SoruAktivitesi) = AppStart.screenTexts(a.window.decorView)

    @Test fun answersAreSaved() {
        // "Evet, işteyim": clocked in as worked, then the screen closes by itself.
        var screen = ask(today)
        assertTrue(texts(screen).toString(), "Bugün çalışıyor musun?" in texts(screen))
        AppStart.screenshot(screen.window.decorView, "question-screen")
        click("Evet, işteyim")
        val day = ShiftStore.getRecord(today)!!
        assertEquals(DayStatus.CALISTI, day.statusCode)
        assertNotNull(day.start)
        assertTrue(texts(screen).toString(), texts(screen).any { it.startsWith("İyi çalışmalar!\nGiriş ") })
        // The close waits 1.6 s of wall-clock time (a coroutine delay outside the main looper).
        Thread.sleep(1700)
        settle()
        assertTrue(screen.isFinishing)

        // "Hayır" -> the reason -> the day's status.
        val tomorrow = today.plusDays(1)
        screen = ask(tomorrow)
        click("Hayır")
        assertTrue(texts(screen).toString(), "Yarın neden çalışmıyorsun?" in texts(screen))
        AppStart.screenshot(screen.window.decorView, "question-reason")
        click("Rapor")
        assertEquals(DayStatus.RAPOR, ShiftStore.getRecord(tomorrow)?.statusCode)
        assertTrue(texts(screen).toString(), "Kaydedildi: Rapor\nYarın için alarm ve soru yok." in texts(screen))
        // This screen closes by itself 1.6 s of wall-clock time later too; a close left waiting
        // would land in the next test and stop its screen from redrawing.
        Thread.sleep(1700)
        settle()

        // "Sonra sor": questions muted for 30 minutes.
        screen = ask(today.plusDays(2))
        click("Sonra sor")
        assertTrue(screen.isFinishing)
        val muted = ShiftStore.liveStatus.lastQuestionTime - System.currentTimeMillis()
        assertTrue("muted for $muted ms", muted in 29 * 60_000L..30 * 60_000L)
    }

    @Test fun trialSavesNothing() {
        val screen = ask(today, trial = true)
        click("Hayır")
        click("Rapor")
        assertNull(ShiftStore.getRecord(today)?.statusCode)
        assertTrue(texts(screen).toString(), "(Deneme — kaydedilmedi)" in texts(screen))
    }
}
