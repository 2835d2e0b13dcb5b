package com.norratec.mesai.ui

import androidx.compose.runtime.mutableStateOf
import app.data.ShiftStore
import app.model.ShiftCalculator
import app.overtime.ui.SaveEntryAction
import app.overtime.ui.SaveSalaryAction
import app.overtime.ui.SaveWageAction
import app.overtime.ui.StateSetterAction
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
import java.time.LocalDate

/**
 * Issue 12: "İşim" on the settings tab (the workplace name, the wage, a salary change from a date,
 * a new job, the work history). A class of its own: after it, Compose in the same JVM stops
 * redrawing the next test's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class JobWageTest {

    @Test fun wageChangeFromADateNewJobAndHistory() {
        val activity = startOnSettingsTab()
        // The current job card: name it, then the wage form ("Düzelt").
        click("🏢 İş yeri adı girilmedi")
        setText("İş yeri (firma) adı", "Demir Döküm")
        click("Kaydet")
        assertEquals("Demir Döküm", ShiftStore.settings.company)
        // The wage form's buttons ("Düzelt" opens it; under Robolectric its dialog keeps laying
        // out, so its actions are run here as its buttons run them).
        val gross = mutableStateOf("")
        StateSetterAction(gross, 25).invoke()
        assertEquals(33030.0, ShiftStore.settings.grossMonthly!!, 0.0)
        gross.value = "40000"
        SaveWageAction(gross, mutableStateOf(""), mutableStateOf("45"), mutableStateOf(""), {}).invoke()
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
}
