package com.norratec.mesai.sistem

import android.app.Notification
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.SoundType
import app.data.DayRecord
import app.data.Settings
import app.data.Shift
import app.data.ShiftStore
import app.data.SnoozeState
import app.data.WorkPattern
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * Test state for the alarm, tracking and reminder tests: a device zone in which it is now about
 * [hour]:xx local time (12 by default, so a day shift around now never crosses midnight), one
 * shift "v1" on every day, no holiday rules, and a fresh store.
 */
object TestDay {
    private var savedZone: TimeZone? = null
    val ctx: Context get() = ApplicationProvider.getApplicationContext()

    fun begin(hour: Int = 12) {
        if (savedZone == null) savedZone = TimeZone.getDefault()
        val offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
        // The store loads once per process; a new test gets a new data directory.
        ShiftStore::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(ShiftStore, false)
        ShiftStore.load(ctx)
        ShiftStore.liveState.value = SnoozeState()
        TakipServisi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AlarmServisi.alarmState.value = null
    }

    fun end() { TimeZone.setDefault(savedZone); savedZone = null }

    fun shift(start: Int, end: Int, alarm: Int = start - 60) =
        Shift("v1", "Gündüz", 0xFF2E7D32, start, end, 0, alarmMinutes = alarm)

    fun store(shift: Shift, vararg records: DayRecord, change: (app.data.Settings) -> app.data.Settings = { it }) =
        ShiftStore.saveAll(change(Settings().copy(
            setupDone = true, shifts = listOf(shift), layout = WorkPattern(weekly = List(7) { "v1" }),
            noAlarmOnHoliday = false, officialHolidayWork = false, soundType = SoundType.SYSTEM,
            vibration = false, increasingVolume = false, askEvening = false)),
            HashMap(records.associateBy { it.dateKey }))

    val today: LocalDate get() = LocalDate.now()

    /** The minute of day now. */
    val nowMinute: Int get() = LocalTime.now().let { it.hour * 60 + it.minute }

    fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    fun actions(n: Notification) = n.actions.orEmpty().map { it.title.toString() }
}
