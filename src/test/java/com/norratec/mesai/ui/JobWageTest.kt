/*
 * Works through the job part of the settings tab: it names the workplace, sets the wage, schedules
 * a salary change from a date, starts a new job and then edits the old job in the history.
 * pickDate handles every date dialog: it steps forward month by month, then taps the day by its
 * accessible label. The results are read back from ShiftStore.settings and from
 * ShiftCalculator.effectiveSettings at dates on either side of each change.
 */
package com.norratec.mesai.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.ShiftStore
import app.model.ShiftCalculator
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Issue 12: "İşim" on the settings tab (the workplace name, the wage, a salary change from a date,
 * a new job, the work history).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class JobWageTest {

    /** Picks [date] in the date dialog that [button] opens (the dialog opens at [from]'s month). */
    private fun pickDate(button: String, from: LocalDate, date: LocalDate) {
        click(button)
        // Counts the months between the two dates. From 2026-05-20 to 2026-07-01 that is 0 × 12 +
        // 7 − 5 = 2 "next month" taps.
        repeat((date.year - from.year) * 12 + date.monthValue - from.monthValue) { click("Change to next month") }
        // The picker labels its days in US English, for example "July 1, 2026".
        val day = "${date.month.getDisplayName(TextStyle.FULL, Locale.US)} ${date.dayOfMonth}, ${date.year}"
        // Looks only at clickable nodes whose text or content description contains the label, so a
        // day cell is found whichever of the two it exposes.
        val node = screenNodes().firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
                .any { day in it } } ?: throw AssertionError("no day \"$day\" in ${texts()}")
        // Runs the node's click action directly and then waits for the UI, instead of searching by
        // text again.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The date counts only once the dialog is confirmed.
        click("Tamam")
    }

    @Test fun wageChangeFromADateNewJobAndHistory() {
        val activity = startOnSettingsTab()
        // The current job card: name it, then the wage form ("Düzelt").
        click("🏢 İş yeri adı girilmedi")
        setText("İş yeri (firma) adı", "Demir Döküm")
        click("Kaydet")
        assertEquals("Demir Döküm", ShiftStore.settings.company)
        scrollTo("Düzelt")
        click("Düzelt")
        // The button's text contains the amount it stores, 33030.
        click("2026 brüt asgari ücreti kullan (33.030 ₺)")
        assertEquals(33030.0, ShiftStore.settings.grossMonthly!!, 0.0)
        setText("Aylık brüt maaş", "40000")
        click("Kaydet")
        assertEquals(40000.0, ShiftStore.settings.grossMonthly!!, 0.0)

        // 45 000 from next month, then a new job from the month after.
        val today = LocalDate.now()
        // The first of next month, the date from which the 45 000 wage applies.
        val nextMonth = today.withDayOfMonth(1).plusMonths(1)
        val monthAfter = nextMonth.plusMonths(1)
        scrollTo("Tarihten itibaren değişti")
        click("Tarihten itibaren değişti")
        // The date button starts out showing today's ISO date, and its dialog opens at today's
        // month.
        pickDate(today.toString(), today, nextMonth)
        setText("Yeni brüt aylık maaş", "45000")
        click("Kaydet")
        scrollTo("Yeni işe başladım")
        click("Yeni işe başladım")
        setText("Yeni iş yerinin adı", "Yıldız Tekstil")
        // Turkish long dates match the text on the two date buttons of the new-job form.
        val long = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.forLanguageTag("tr"))
        // The old job ends the day before monthAfter. With today 2026-05-20 that is 2026-06-30,
        // two month steps from yesterday's month.
        pickDate("Eski işte son gün: " + today.minusDays(1).format(long), today.minusDays(1), monthAfter.minusDays(1))
        pickDate("Yeni işe giriş: " + today.format(long), today, monthAfter)
        setText("Brüt aylık maaş", "52000")
        click("Kaydet")
        val s = ShiftStore.settings
        assertEquals("Yıldız Tekstil", s.company)
        assertEquals(monthAfter, s.hireDate)
        // Starting a new job leaves no quit date on the current job.
        assertNull(s.quitDate)
        val calc = ShiftCalculator(s, ShiftStore.records, null)
        // Three days on each side of each change date land in different wage periods: 40 000
        // before nextMonth, 45 000 after it and 52 000 once the new job starts.
        assertEquals(40000.0, calc.effectiveSettings(nextMonth.minusDays(3)).grossMonthly!!, 0.0)
        assertEquals(45000.0, calc.effectiveSettings(nextMonth.plusDays(3)).grossMonthly!!, 0.0)
        assertEquals(52000.0, calc.effectiveSettings(monthAfter.plusDays(3)).grossMonthly!!, 0.0)
        // The old job's last period ends the day before the new start, with the old job's name.
        val last = s.history.last()
        // The closed period keeps the name given before the new job replaced the current company.
        assertEquals("Demir Döküm", last.company)
        assertEquals(monthAfter.minusDays(1), last.endDate)
        settle()
        val t = texts()
        assertTrue(t.toString(), "Demir Döküm" in t && "Yıldız Tekstil" in t)
        AppStart.screenshot(activity.window.decorView, "settings-job-history")
        // With a name stored, the placeholder for an unnamed workplace no longer appears.
        assertFalse(t.toString(), t.any { it.contains("İş yeri adı girilmedi") })

        // Correcting the past workplace: its name and wage change; the current job stays.
        click("Demir Döküm")
        setText("İş yeri (firma) adı", "Demir Döküm A.Ş.")
        setText("Brüt aylık maaş", "41000")
        click("Kaydet")
        // Several history entries may share the id, so every one of them must carry the corrected
        // name. Only one of them needs the new wage.
        val fixed = ShiftStore.settings.history.filter { it.id == last.id }
        assertEquals(setOf("Demir Döküm A.Ş."), fixed.map { it.company }.toSet())
        assertTrue(fixed.toString(), fixed.any { it.gross == 41000.0 })
        // Editing a past period leaves the current job's name unchanged.
        assertEquals("Yıldız Tekstil", ShiftStore.settings.company)
    }
}
