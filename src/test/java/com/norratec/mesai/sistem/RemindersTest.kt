/*
 * Fires each reminder broadcast through the PendingIntent that AlarmScheduler builds, then reads
 * the resulting notification from the shadow NotificationManager by its fixed id: 4 for the end of
 * the shift, 5 for the evening question and 7 for a break. Actions are tapped by their visible
 * label. Each test checks the day record that ShiftStore holds afterwards. TestDay.store has to
 * run before fire, because the receiver reads the shift and records from the store when the
 * broadcast arrives.
 */
package com.norratec.mesai.sistem

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.data.DayRecord
import app.data.DayStatus
import app.data.ShiftStore
import app.shift.AlarmScheduler
import com.norratec.mesai.sistem.TestDay.actions
import com.norratec.mesai.sistem.TestDay.ctx
import com.norratec.mesai.sistem.TestDay.nowMinute
import com.norratec.mesai.sistem.TestDay.text
import com.norratec.mesai.sistem.TestDay.title
import com.norratec.mesai.sistem.TestDay.today
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Issue 7: the reminder broadcasts AlarmScheduler sets, their actions, and the restore after boot. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    /**
     * TestDay.begin moves the default zone so that it is about noon now and loads a fresh store.
     * Shift times derived from nowMinute, such as nowMinute - 520, therefore stay inside today.
     */
    @Before fun setUp() = TestDay.begin()
    @After fun tearDown() = TestDay.end()

    private val nm get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** The broadcast as AlarmManager sends it. */
    private fun fire(action: String, date: LocalDate = today) { AlarmScheduler.intent(1, ctx, "com.norratec.mesai.$action", date).send(); idle() }
    /**
     * `single` fails the test if no action, or more than one, has this label.
     */
    private fun tap(n: Notification, label: String) { n.actions.single { it.title == label }.actionIntent.send(); idle() }
    private fun record(d: LocalDate = today) = ShiftStore.getRecord(d)

    @Test fun endOfShiftOnAWorkedDay() {
        // The shift ends exactly now and started eight hours ago. The record is clocked in 10
        // minutes after the start and has no end, which leads to the "did you check out" wording.
        TestDay.store(TestDay.shift(nowMinute - 480, nowMinute), DayRecord(today, DayStatus.CALISTI, start = nowMinute - 470))
        fire("BITIS")
        val n = nm.getNotification(4)!!
        assertEquals("hatirlatma_v1", n.channelId)
        assertEquals("Mesai bitti 🎉 Çıkış yaptın mı?", title(n))
        assertEquals(listOf("Çıktım", "Mesaiye kaldım"), actions(n))
        // The minute is taken before the tap, because the stored end may fall on the next minute
        // if the clock crosses a minute boundary.
        val m = nowMinute
        tap(n, "Çıktım")
        assertTrue(record()!!.end!! in m..m + 1)
        // Answering an action removes the reminder.
        assertNull(nm.getNotification(4))
    }

    /**
     * With no record for today, the same broadcast asks whether the day was worked at all.
     */
    @Test fun endOfShiftOnAnUnmarkedDay() {
        val shift = TestDay.shift(nowMinute - 480, nowMinute)
        TestDay.store(shift)
        fire("BITIS")
        val n = nm.getNotification(4)!!
        assertEquals("Bugün çalıştın mı?", title(n))
        assertEquals(listOf("Evet, tam gün", "Hayır"), actions(n))
        tap(n, "Evet, tam gün")
        val r = record()!!
        assertEquals(DayStatus.CALISTI, r.statusCode)
        // "Evet, tam gün" copies the planned start and end into the record, and it is not flagged
        // as automatic.
        assertEquals(shift.start to shift.endMinute, r.start to r.end)
        assertFalse(r.autoEnd)
    }

    @Test fun automaticCheckOut() {
        // 40 minutes after the end: closed at the planned end, marked automatic.
        val shift = TestDay.shift(nowMinute - 520, nowMinute - 40)
        TestDay.store(shift, DayRecord(today, DayStatus.CALISTI, start = shift.start))
        fire("OTO_CIKIS")
        assertEquals(shift.endMinute, record()!!.end); assertTrue(record()!!.autoEnd)
        // On a day the user stayed for overtime it is closed only 8 h after the end, keeping the 8 h.
        val long = TestDay.shift(60, nowMinute - 490)
        TestDay.store(long, DayRecord(today, DayStatus.CALISTI, start = 60))
        // overtimeDate = today tells the receiver that the user chose to stay.
        ShiftStore.updateLiveStatus { it.copy(overtimeDate = today) }
        fire("OTO_CIKIS")
        assertEquals(long.endMinute + 480, record()!!.end); assertTrue(record()!!.autoEnd)
        // The overtime mark is cleared once the day is closed.
        assertNull(ShiftStore.getLiveStatus().overtimeDate)
    }

    @Test fun eveningQuestionTurnsTomorrowsAlarmOff() {
        // Day shift 08:00–17:00 with its alarm at 07:00 (minute 420).
        TestDay.store(TestDay.shift(480, 1020, 420))
        val tomorrow = today.plusDays(1)
        fire("AKSAM")
        val n = nm.getNotification(5)!!
        assertEquals("Yarın işe gidiyor musun?", title(n))
        assertEquals(listOf("Evet, gidiyorum", "İzinliyim", "Alarmı kapat"), actions(n))
        tap(n, "Alarmı kapat")
        // "Alarmı kapat" writes alarmOff into tomorrow's record, not today's.
        assertTrue(record(tomorrow)!!.alarmOff)
        assertNull(nm.getNotification(5))
        // After the answer the alarms are rescheduled. The only pending shift alarm skips tomorrow
        // and carries the day after in its "tarih" extra.
        val alarm = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.action == "com.norratec.mesai.ALARM" }
        assertEquals(today.plusDays(2).toString(), shadowOf(alarm.operation).savedIntent.getStringExtra("tarih"))
    }

    @Test fun breakStartAndEnd() {
        TestDay.store(TestDay.shift(480, 1020))
        fun mola(starts: Boolean) {
            // This broadcast goes straight to OlayAlici instead of through AlarmScheduler. bas 600
            // and bit 615 are minutes of the day, 10:00 and 10:15.
            ctx.sendBroadcast(Intent(ctx, OlayAlici::class.java).setAction("com.norratec.mesai.MOLA")
                .putExtra("tarih", today.toString()).putExtra("ad", "Çay molası")
                .putExtra("bas", 600).putExtra("bit", 615).putExtra("basliyor", starts))
            idle()
        }
        mola(true)
        var n = nm.getNotification(7)!!
        assertEquals("mola_bas_v1", n.channelId)
        assertEquals("☕ Çay molası başladı", title(n))
        assertEquals("10:00–10:15 · 15 dk · afiyet olsun", text(n))
        // The break notification removes itself after the 15 minutes of the break (900 000 ms).
        assertEquals(15 * 60_000L, n.timeoutAfter)
        // The end notice reuses id 7, so it replaces the start notice and moves to its own
        // channel.
        mola(false)
        n = nm.getNotification(7)!!
        assertEquals("mola_bit_v1", n.channelId)
        assertEquals("Mola 10:15'de bitti", text(n))
    }

    @Test fun bootRestoresAlarmsAndTracking() {
        // The shift starts two hours from now, so its alarm is still in the future.
        TestDay.store(TestDay.shift(nowMinute + 120, nowMinute + 600))
        val app = shadowOf(ctx as Application)
        // After a locked (direct boot) start only the alarms are set again. The tracking service
        // is not started.
        SistemAlici().onReceive(ctx, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.action == "com.norratec.mesai.ALARM" })
        assertNull(app.nextStartedService)
        // The full boot completion also starts TakipServisi.
        SistemAlici().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(TakipServisi::class.java.name, app.nextStartedService.component!!.className)
        // The question window (PENCERE) starts tracking as well.
        fire("PENCERE")
        assertEquals(TakipServisi::class.java.name, app.nextStartedService.component!!.className)
    }

    /** A new day status (leave, from the alarm or question screen) drops the old clock times. */
    @Test fun statusChangeClearsTheTimes() {
        // The record has both clock times and a note before its status changes.
        TestDay.store(TestDay.shift(480, 1020), DayRecord(today, DayStatus.CALISTI, start = 480, end = 1020, note = "not"))
        AlarmScheduler.updateDayStatus(ctx, today, DayStatus.IZIN)
        val r = record()!!
        assertEquals(DayStatus.IZIN, r.statusCode)
        // Both times are dropped, while the note survives the change to IZIN.
        assertEquals(null to null, r.start to r.end)
        assertEquals("not", r.note)
    }
}
