package com.norratec.mesai.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.data.BreakRecord
import app.data.Item
import app.data.ShiftStore
import app.model.ShiftCalculator
import app.overtime.ui.SaveEntryAction
import app.overtime.ui.SaveSalaryAction
import app.overtime.ui.ShiftFieldUpdater
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Issues 11 and 12: the settings tab, the work pattern screen, the shift editor, and "İşim"
 * (wage, salary change from a date, new job, work history).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsJobsTest {

    private fun start(): android.app.Activity {
        freshStore(ApplicationProvider.getApplicationContext())
        ShiftStore.updateSetting { it.copy(setupDone = true) }
        val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
        settle()
        click("Ayarlar")
        return activity
    }

    @Test fun patternTemplateWeekdayShiftAndCycle() {
        val activity = start()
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
        val activity = start()
        click("Çalışma düzeni")
        click("+ Vardiya ekle")
        setText("Vardiya adı", "Gece")
        pickTime("Başlangıç", "22", "00")
        pickTime("Bitiş", "6", "00")
        click("30 dk")
        click("+ Çay molası ekle")
        AppStart.screenshot(windows().last(), "settings-shift-editor")
        click("Kaydet")
        val shift = ShiftStore.settings.shifts.single { it.name == "Gece" }
        assertEquals(22 * 60, shift.start)
        assertEquals(6 * 60, shift.end)
        assertEquals(30, shift.breakMinutes)
        assertEquals(1, shift.mealBreaks.size)
        // The first alarm follows the start (75 minutes before) while it is not set by hand.
        assertEquals(22 * 60 - 75, shift.alarmMinutes)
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

    @Test fun wageChangeFromADateNewJobAndHistory() {
        val activity = start()
        // The current job card: name it, then the wage form ("Düzelt").
        click("🏢 İş yeri adı girilmedi")
        setText("İş yeri (firma) adı", "Demir Döküm")
        click("Kaydet")
        assertEquals("Demir Döküm", ShiftStore.settings.company)
        click("Düzelt")
        click("2026 brüt asgari ücreti kullan (33.030 ₺)")
        assertEquals(33030.0, ShiftStore.settings.grossMonthly!!, 0.0)
        setText("Aylık brüt maaş", "40000")
        click("Kaydet")
        assertEquals(40000.0, ShiftStore.settings.grossMonthly!!, 0.0)

        // 45 000 from next month, then a new job from the month after.
        val ctx = activity
        val nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1)
        val monthAfter = nextMonth.plusMonths(1)
        SaveSalaryAction(ctx, {}, {}, mutableStateOf(nextMonth), mutableStateOf("45000"), mutableStateOf(""), mutableStateOf(false))()
        SaveEntryAction(ctx, {}, {}, mutableStateOf(monthAfter.minusDays(1)), mutableStateOf("Yıldız Tekstil"),
            mutableStateOf(monthAfter), mutableStateOf("52000"), mutableStateOf(""))()
        val s = ShiftStore.settings
        assertEquals("Yıldız Tekstil", s.company)
        assertEquals(monthAfter, s.hireDate)
        assertNull(s.quitDate)
        val calc = ShiftCalculator(s, ShiftStore.records, null)
        assertEquals(40000.0, calc.effectiveSettings(nextMonth.minusDays(3)).grossMonthly!!, 0.0)
        assertEquals(45000.0, calc.effectiveSettings(nextMonth.plusDays(3)).grossMonthly!!, 0.0)
        assertEquals(52000.0, calc.effectiveSettings(monthAfter.plusDays(3)).grossMonthly!!, 0.0)
        // The old job's last period ends the day before the new start, with the old job's name.
        val last = s.history.last()
        assertEquals("Demir Döküm", last.company)
        assertEquals(monthAfter.minusDays(1), last.endDate)
        settle()
        val t = texts()
        assertTrue(t.toString(), "Demir Döküm" in t && "Yıldız Tekstil" in t)
        AppStart.screenshot(activity.window.decorView, "settings-job-history")
        assertFalse(t.toString(), t.any { it.contains("İş yeri adı girilmedi") })
    }

    // ---- helpers: every window (dialogs too), click / type by the text shown ----

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        return (wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> {
        fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return windows().reversed().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap {
            all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    private fun texts() = windows().flatMap { AppStart.screenTexts(it) }

    private fun click(text: String, nth: Int = 0) {
        val node = nodes(true).filter { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in n.config
        }.getOrNull(nth) ?: throw AssertionError("no clickable \"$text\" #$nth in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun setText(label: String, value: String) {
        val node = nodes(true).first { n ->
            SemanticsActions.SetText in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** Opens the time field [label] and picks [hour]:[minute] on the clock, then "Tamam". */
    private fun pickTime(label: String, hour: String, minute: String) {
        click(label)
        click(hour)
        click(minute)
        click("Tamam")
    }
}
