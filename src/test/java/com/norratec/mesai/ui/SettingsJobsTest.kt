package com.norratec.mesai.ui

import androidx.compose.runtime.mutableStateOf
import app.data.BreakRecord
import app.data.PatternKind
import app.data.ShiftStore
import app.model.ShiftCalculator
import app.overtime.ui.ShiftFieldUpdater
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.shift.AlarmScheduler
import java.time.LocalDateTime
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Issue 11: the settings tab, the work pattern screen and the shift editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsJobsTest {

    @Test fun patternTemplateWeekdayShiftAndCycle() {
        val activity = startOnSettingsTab()
        click("Çalışma düzeni")
        click("Haftada 5 gün")
        var s = ShiftStore.settings
        assertEquals(PatternKind.HAFTALIK, s.layout.type)
        val id = s.layout.weekly[0]!!
        assertEquals(listOf(id, id, id, id, id, null, null), s.layout.weekly)
        AppStart.screenshot(activity.window.decorView, "settings-pattern-weekly")
        // Saturday's row (the 6th) gets the shift; the calendar follows.
        val name = s.findShift(id)!!.name
        click(name, nth = 5)
        s = ShiftStore.settings
        assertEquals(id, s.layout.weekly[5])
        val saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
        assertEquals(id, ShiftCalculator(s, ShiftStore.records, null).resolveShift(saturday)?.shiftId)
        // Cycle: a day added empty, a tap moves it to the shift, the last day removed again.
        click("Vardiya döngüsü")
        assertEquals(PatternKind.DONGU, ShiftStore.settings.layout.type)
        val before = ShiftStore.settings.layout.cycle.size
        click("+ Gün")
        assertEquals(before + 1, ShiftStore.settings.layout.cycle.size)
        click("${before + 1}. gün · Boş")
        assertEquals(id, ShiftStore.settings.layout.cycle.last())
        assertTrue(texts().any { it.startsWith("Döngünün 1. günü") })
        AppStart.screenshot(activity.window.decorView, "settings-pattern-cycle")
        click("− Son gün")
        assertEquals(before, ShiftStore.settings.layout.cycle.size)
    }

    /**
     * The run: a weekly template, a night shift 22:00–06:00 with a 30-minute meal break, a
     * tea break and an alarm at 21:00, put on Friday: the calendar shows it, the alarm is set.
     */
    @Test fun nightShiftOnFridayWithAlarm() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        android.provider.Settings.System.putString(ctx.contentResolver, android.provider.Settings.System.TIME_12_24, "24")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = startOnSettingsTab()
        click("Çalışma düzeni")
        click("Haftada 5 gün")
        click("+ Vardiya ekle")
        setText("Vardiya adı", "Gece")
        pickHour("Başlangıç", 22)
        pickHour("Bitiş", 6)
        click("30 dk")
        click("+ Çay molası ekle")
        pickHour("1. alarm", 21)
        AppStart.screenshot(windows().last(), "settings-shift-editor")
        click("Kaydet")
        val shift = ShiftStore.settings.shifts.single { it.name == "Gece" }
        assertEquals(listOf(22 * 60, 6 * 60, 30, 21 * 60), listOf(shift.start, shift.end, shift.breakMinutes, shift.alarmMinutes))
        assertEquals(1, shift.mealBreaks.size)
        // Friday's row (the 5th) gets the night shift.
        click("Gece", nth = 4)
        val s = ShiftStore.settings
        assertEquals(shift.shiftId, s.layout.weekly[4])
        AppStart.screenshot(activity.window.decorView, "settings-shift-list")
        val friday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        val planner = ShiftCalculator(s, ShiftStore.records, null)
        assertEquals(friday to friday.atTime(21, 0), AlarmScheduler.nextAlarm(planner, friday.atStartOfDay()))
        // The alarm clock set now is the scheduler's next one.
        val next = AlarmScheduler.nextAlarm(planner, LocalDateTime.now())!!.second
        assertEquals(with(AlarmScheduler) { next.epochMillis() }, ctx.getSystemService(AlarmManager::class.java)!!.nextAlarmClock!!.triggerTime)
        // The calendar: Friday's day shows the night shift.
        click("Geri")
        click("Takvim")
        if (friday.month != LocalDate.now().month) click("Sonraki ay")
        click(friday.dayOfMonth.toString())
        assertTrue(texts().toString(), texts().any { it.startsWith("Gece") })
    }

    /** The tea-break checkboxes: "🔔 Hatırlat" (kind 1) sets remind, "Çalışmadan düş" (kind 2) deducted. */
    @Test fun breakCheckboxesWriteTheirOwnFlag() {
        val breaks = mutableStateOf<List<Any?>>(listOf(BreakRecord("Çay molası", 600, 15, false, false)))
        ShiftFieldUpdater(breaks, 0, 1).invoke(true)
        assertEquals(BreakRecord("Çay molası", 600, 15, false, true), breaks.value[0])
        ShiftFieldUpdater(breaks, 0, 2).invoke(true)
        assertEquals(BreakRecord("Çay molası", 600, 15, true, true), breaks.value[0])
    }
}
