/*
 * Rings the alarm service directly with a "baslat" intent, opens AlarmAktivitesi on top of it and
 * works the screen through its Compose labels. Each button press finishes the activity and queues
 * an intent for AlarmServisi, which the test delivers to the running service by hand. The snooze
 * is checked through AlarmManager's next alarm clock. Dismissing is checked through stopSelf and
 * the cleared alarmState. The ring must start before the screen is built, because the service sets
 * alarmState.
 */
package com.norratec.mesai.ui

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.ShiftStore
import com.norratec.mesai.AppStart
import com.norratec.mesai.sistem.AlarmServisi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

/** Issue 5, the alarm screen: it shows over the ringing alarm; Ertele snoozes N minutes, Kapat stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AlarmScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * nextStartedService pops one intent from the shadow's queue on each call, so other started
     * services are skipped and consumed. When the queue runs dry the sequence ends and first()
     * throws.
     */
    private fun nextAlarmServiceIntent(): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AlarmServisi::class.java.name }

    @Test fun alarmScreenSnoozesAndStops() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        freshStore(app)
        // No shift alarm of its own, so the snooze is the next alarm.
        ShiftStore.updateSetting { s -> s.copy(setupDone = true, snoozeMinutes = 7, shifts = s.shifts.map { it.copy(alarmOn = false) }) }
        val today = LocalDate.now()
        // The same intent, with action "baslat" and the date in "tarih", is reused for the second
        // ring.
        val ring = Intent(app, AlarmServisi::class.java).setAction("baslat").putExtra("tarih", today.toString())
        val service = Robolectric.buildService(AlarmServisi::class.java, ring).create().startCommand(0, 1)
        assertEquals(today, AlarmServisi.alarmState.value)

        var screen = Robolectric.buildActivity(AlarmAktivitesi::class.java, AlarmAktivitesi.buildAlarmIntent(app, today)).setup().get()
        settle()
        val texts = AppStart.screenTexts(screen.window.decorView)
        // The snooze label shows the configured 7 minutes. The message lists all texts when it
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Kapat", "Ertele · 7 dk", "Bugün işe gitmiyorum")))
        AppStart.screenshot(screen.window.decorView, "alarm-screen")

        // Ertele: the screen closes and the service sets the next alarm 7 minutes later.
        click("Ertele · 7 dk")
        assertTrue(screen.isFinishing)
        val snooze = nextAlarmServiceIntent()
        assertEquals("ertele", snooze.action)
        // The time is taken before the service handles the snooze, so the expected trigger is
        // before + 7 × 60 000 ms, with 2 s of slack either way.
        val before = System.currentTimeMillis()
        service.withIntent(snooze).startCommand(0, 2)
        assertNull(AlarmServisi.alarmState.value)
        val next = app.getSystemService(AlarmManager::class.java)!!.nextAlarmClock!!.triggerTime
        assertTrue("next alarm at $next, expected ~${before + 7 * 60_000}", next - before in 7 * 60_000L - 2_000..7 * 60_000L + 2_000)

        // It rings again; Kapat stops the service.
        val again = Robolectric.buildService(AlarmServisi::class.java, ring).create().startCommand(0, 1)
        screen = Robolectric.buildActivity(AlarmAktivitesi::class.java, AlarmAktivitesi.buildAlarmIntent(app, today)).setup().get()
        settle()
        click("Kapat")
        val dismiss = nextAlarmServiceIntent()
        assertEquals("kapat", dismiss.action)
        again.withIntent(dismiss).startCommand(0, 2)
        assertNull(AlarmServisi.alarmState.value)
        // Kapat ends the service itself and also closes the screen.
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
        assertTrue(screen.isFinishing)
    }
}
