package com.norratec.mesai.ui

import androidx.compose.runtime.mutableStateOf
import app.data.BreakRecord
import app.data.Item
import app.data.ShiftStore
import app.model.ShiftCalculator
import app.overtime.ui.ShiftFieldUpdater
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        assertEquals(Item.HAFTALIK, s.layout.type)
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
        assertEquals(Item.DONGU, ShiftStore.settings.layout.type)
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

    @Test fun shiftEditorSavesNameTimesAndBreaks() {
        val activity = startOnSettingsTab()
        click("Çalışma düzeni")
        click("+ Vardiya ekle")
        setText("Vardiya adı", "Gece")
        click("30 dk")
        AppStart.screenshot(windows().last(), "settings-shift-editor")
        click("Kaydet")
        val shift = ShiftStore.settings.shifts.single { it.name == "Gece" }
        // The clock dial is not used here: Robolectric places its numbers wrongly, so the new
        // shift keeps the editor's 08:00–18:00.
        assertEquals(listOf(8 * 60, 18 * 60), listOf(shift.start, shift.end))
        assertEquals(30, shift.breakMinutes)
        // The first alarm is 75 minutes before the start while it is not set by hand.
        assertEquals(8 * 60 - 75, shift.alarmMinutes)
        AppStart.screenshot(activity.window.decorView, "settings-shift-list")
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
