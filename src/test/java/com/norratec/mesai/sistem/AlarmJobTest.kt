package com.norratec.mesai.sistem

import android.app.AlarmManager
import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import app.data.DayRecord
import app.data.Settings
import app.data.ShiftStore
import app.data.WorkPattern
import app.model.ShiftCalculator
import app.shift.AlarmScheduler
import app.shift.AlarmScheduler.epochMillis
import com.norratec.mesai.sistem.TestDay.actions
import com.norratec.mesai.sistem.TestDay.ctx
import com.norratec.mesai.sistem.TestDay.today
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate
import java.time.LocalDateTime

/** Issue 5: the shift alarm from AlarmManager to the ringing service, snooze and dismiss; the next-alarm rules. */
@RunWith(RobolectricTestRunner::class)
class AlarmJobTest {
    @Before fun setUp() {
        TestDay.begin()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }
    @After fun tearDown() = TestDay.end()

    private val alarms get() = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    private fun scheduled(action: String) = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == action }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun nextService() = shadowOf(ctx as Application).nextStartedService
    private fun player(s: AlarmServisi) =
        AlarmServisi::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(s) as MediaPlayer?

    @Test fun shiftAlarmRingsSnoozesAndStops() {
        val alarmMinute = TestDay.nowMinute + 60
        TestDay.store(TestDay.shift(alarmMinute + 60, alarmMinute + 540, alarmMinute))
        AlarmScheduler.rescheduleAll(ctx)
        val alarm = scheduled("com.norratec.mesai.ALARM")
        assertEquals(today.atStartOfDay().plusMinutes(alarmMinute.toLong()).epochMillis(), alarm.triggerAtTime)

        // AlarmManager fires: OlayAlici starts the service, which rings.
        alarms.fireAlarm(alarm); idle()
        val start = nextService()
        assertEquals("baslat", start.action)
        val controller = Robolectric.buildService(AlarmServisi::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("alarm_v1", n.channelId)
        assertNotNull(n.fullScreenIntent)
        assertEquals(listOf("Ertele", "Kapat"), actions(n))
        assertEquals(today, AlarmServisi.alarmState.value)
        assertTrue(player(service)!!.isPlaying)

        // "Ertele": the sound stops and the alarm comes back snoozeMinutes (10) later.
        val before = System.currentTimeMillis()
        n.actions[0].actionIntent.send(); idle()
        val ertele = nextService()
        assertEquals("ertele", ertele.action)
        controller.withIntent(ertele).startCommand(0, 2)
        assertNull(player(service)); assertNull(AlarmServisi.alarmState.value)
        val snoozed = scheduled("com.norratec.mesai.ALARM").triggerAtTime - before
        assertTrue("snooze in $snoozed ms", snoozed in 599_000..601_000)

        // Rings again; "Kapat" stops it.
        controller.withIntent(start).startCommand(0, 3)
        assertTrue(player(service)!!.isPlaying)
        n.actions[1].actionIntent.send(); idle()
        controller.withIntent(nextService().also { assertEquals("kapat", it.action) }).startCommand(0, 4)
        assertNull(player(service)); assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** nextAlarm at a fixed moment: holidays, per-day extra alarms, alarms later than the start. */
    @Test fun nextAlarmRules() {
        val s = Settings().copy(setupDone = true, shifts = listOf(TestDay.shift(480, 1020, 405)),
            layout = WorkPattern(weekly = List(7) { "v1" }), noAlarmOnHoliday = true)
        fun next(vararg r: DayRecord, settings: app.data.Settings = s) =
            AlarmScheduler.nextAlarm(ShiftCalculator(settings, r.associateBy { it.dateKey }, null), LocalDateTime.parse("2026-04-22T12:00"))
        val d22 = LocalDate.parse("2026-04-22"); val d23 = d22.plusDays(1); val d24 = d22.plusDays(2)
        // 23 Nisan is an official holiday: its alarm is suppressed.
        assertEquals(d24 to d24.atTime(6, 45), next())
        // Unless the day was set to the shift by hand, or the holiday setting is off.
        assertEquals(d23 to d23.atTime(6, 45), next(DayRecord(d23, shiftId = "v1")))
        assertEquals(d23 to d23.atTime(6, 45), next(settings = s.copy(noAlarmOnHoliday = false, officialHolidayWork = false)))
        // A per-day extra alarm comes first; a day whose alarms are off is skipped.
        assertEquals(d22 to d22.atTime(20, 0), next(DayRecord(d22, extraAlarms = listOf(1200))))
        assertEquals(d24 to d24.atTime(6, 45), next(DayRecord(d22, extraAlarms = listOf(1200), alarmOff = true)))
        // An alarm minute later than the start rings the evening before (06:00 shift, 23:00 alarm).
        val night = s.copy(shifts = listOf(TestDay.shift(360, 840, 1380)), noAlarmOnHoliday = false, officialHolidayWork = false)
        assertEquals(d23 to d22.atTime(23, 0), next(settings = night))
    }

    /** A snooze wins only while it is pending and earlier than the next shift alarm. */
    @Test fun snoozeAgainstTheShiftAlarm() {
        val alarmMinute = TestDay.nowMinute + 60
        TestDay.store(TestDay.shift(alarmMinute + 60, alarmMinute + 540, alarmMinute))
        val shiftAlarm = today.atStartOfDay().plusMinutes(alarmMinute.toLong())
        fun next(inMinutes: Long): LocalDateTime? {
            val at = System.currentTimeMillis() + inMinutes * 60_000
            ShiftStore.updateLiveStatus { it.copy(snoozeTime = at, snoozeDate = today) }
            return AlarmScheduler.nextAlarm(AlarmScheduler.createPlanner(), LocalDateTime.now())?.second
        }
        assertTrue(next(10)!!.isBefore(shiftAlarm))
        assertEquals(shiftAlarm, next(90))
        assertEquals(shiftAlarm, next(-5))
    }
}
