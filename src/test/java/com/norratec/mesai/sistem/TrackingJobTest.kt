/*
 * Covers the tracking service's ongoing notification: asking before the shift, the at-work mode
 * and the shift-over/overtime mode. It also covers the question shown on unlock. startTracking
 * lets the code under test request the service, takes the queued start intent from the shadow
 * application, and creates and starts TakipServisi by hand. Only after that does the foreground
 * notification exist. Later states are read as notification 2, the tracking one, and notification
 * 3, the question, from the shadow NotificationManager.
 */
package com.norratec.mesai.sistem

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.data.DayRecord
import app.data.DayStatus
import app.data.ShiftStore
import com.norratec.mesai.sistem.TestDay.actions
import com.norratec.mesai.sistem.TestDay.ctx
import com.norratec.mesai.sistem.TestDay.nowMinute
import com.norratec.mesai.sistem.TestDay.title
import com.norratec.mesai.sistem.TestDay.today
import com.norratec.mesai.ui.SoruAktivitesi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 6: the tracking notification in its three modes, its actions, and the question on unlock. */
@RunWith(RobolectricTestRunner::class)
class TrackingJobTest {
    @Before fun setUp() = TestDay.begin()
    @After fun tearDown() = TestDay.end()

    private val nm get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun notification(id: Int): Notification? = nm.getNotification(id)
    private fun tap(n: Notification, label: String) { n.actions.single { it.title == label }.actionIntent.send(); idle() }

    /**
     * Robolectric does not run services by itself. refreshTracking only queues the start intent,
     * so the service is built from that intent and onStartCommand is driven here.
     */
    private fun startTracking(): TakipServisi {
        tracking.refreshTracking(ctx)
        val intent = shadowOf(ctx as Application).nextStartedService
        return Robolectric.buildService(TakipServisi::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test fun askThenClockInThenAtWork() {
        // The shift starts in 10 minutes, so the service is in its asking mode.
        val shift = TestDay.shift(nowMinute + 10, nowMinute + 490)
        TestDay.store(shift)
        val service = startTracking()
        var n = shadowOf(service).lastForegroundNotification
        assertEquals("takip_v1", n.channelId)
        assertTrue(title(n).startsWith("Bugün · Gündüz"))
        assertEquals(listOf("İşteyim", "Çalışmıyorum"), actions(n))
        // "Çalışmıyorum" opens the reason screen for today.
        val neden = shadowOf(n.actions[1].actionIntent).savedIntent
        assertEquals(SoruAktivitesi::class.java.name, neden.component!!.className)

        // "İşteyim" before the grace time clocks in (snapped to the start in PLAN mode).
        tap(n, "İşteyim")
        val r = ShiftStore.getRecord(today)!!
        // The start is the planned shift start, not the current minute, even though the tap
        // happens 10 minutes early.
        assertEquals(DayStatus.CALISTI, r.statusCode); assertEquals(shift.start, r.start); assertNull(r.end)
        // The service posts the at-work state under id 2, replacing the asking notification.
        n = notification(2)!!
        assertEquals("Mesaidesin · Gündüz", title(n))
        // The chronometer flag makes the notification count the time since clock-in.
        assertTrue(n.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER))
        assertEquals(listOf("Çıkış yap"), actions(n))
    }

    @Test fun shiftOverThenOvertimeThenCheckOut() {
        // The shift ended 20 minutes ago (before the 30 minute automatic check-out).
        TestDay.store(TestDay.shift(nowMinute - 500, nowMinute - 20),
            DayRecord(today, DayStatus.CALISTI, start = nowMinute - 500))
        val service = startTracking()
        var n = shadowOf(service).lastForegroundNotification
        assertTrue(title(n).startsWith("Mesai bitti · "))
        assertEquals(listOf("Çıktım", "Mesaiye kaldım"), actions(n))
        tap(n, "Mesaiye kaldım")
        assertEquals(today, ShiftStore.getLiveStatus().overtimeDate)
        n = notification(2)!!
        assertEquals("Mesai +", title(n))
        assertEquals(listOf("Çıkış yap"), actions(n))
        // Same one-minute slack as in the reminder tests, because the end is taken from the clock
        // at the time of the tap.
        val m = nowMinute
        tap(n, "Çıkış yap")
        assertTrue(ShiftStore.getRecord(today)!!.end!! in m..m + 1)
        assertNull(ShiftStore.getLiveStatus().overtimeDate)
        // Nothing left to track: the service stops.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test fun unlockAsksOnceThenLaterMutes() {
        TestDay.store(TestDay.shift(nowMinute + 10, nowMinute + 490))
        val service = startTracking()
        // promptIfDue posts the question as notification 3 because today has no answer yet.
        TakipServisi.promptIfDue(service)
        val q = notification(3)!!
        assertEquals("Bugün çalışıyor musun?", title(q))
        assertEquals(listOf("İşteyim", "Çalışmıyorum", "Sonra"), actions(q))
        // Within 90 s it is not asked again.
        ctx.getSystemService(NotificationManager::class.java)!!.cancelAll(); TakipServisi.promptIfDue(service)
        assertNull(notification(3))
        // "Sonra" mutes it for 30 minutes.
        ShiftStore.updateLiveStatus { it.copy(lastQuestionTime = 0L) }
        TakipServisi.promptIfDue(service)
        tap(notification(3)!!, "Sonra")
        assertNull(notification(3))
        TakipServisi.promptIfDue(service)
        assertNull(notification(3))
        // "Sonra" mutes the question by storing a lastQuestionTime more than 29 minutes in the
        // future.
        assertTrue(ShiftStore.getLiveStatus().lastQuestionTime > System.currentTimeMillis() + 29 * 60_000)
    }

    /** A night shift (22:00–06:00) worked from yesterday is still "at work" at 02:xx. */
    @Test fun nightShiftIsTrackedPastMidnight() {
        // A second begin moves the zone so that it is about 02:00 now. It keeps the zone saved by
        // setUp, so tearDown still restores the original.
        TestDay.begin(2)
        // Shift from minute 1320 to 360 (22:00 to 06:00), crossing midnight, clocked in yesterday
        // with no end.
        TestDay.store(TestDay.shift(1320, 360), DayRecord(today.minusDays(1), DayStatus.CALISTI, start = 1320))
        // The title uses the shift's name from TestDay.shift, "Gündüz", even for this night shift.
        assertEquals("Mesaidesin · Gündüz", title(shadowOf(startTracking()).lastForegroundNotification))
    }
}
