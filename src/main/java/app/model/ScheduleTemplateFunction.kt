/*
 * Picks one of many small operations by the integer kind and runs it behind a single untyped
 * function interface, so one class can stand in for many separate lambdas. Each call casts its
 * argument to the type the chosen branch expects and returns a new value. The schedule branches
 * return an updated Settings copy built through TemplateBuilder, and the overtime branches return
 * weighted hours as a Double. The alarm and settings branches return copies with fields reset, and
 * the rest build display strings or a Compose content transition. The only state is kind, and an
 * argument of the wrong type fails at the cast with ClassCastException.
 */
package app.model

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import app.data.AlarmState
import app.data.BreakPeriod
import app.data.DayStatus
import app.data.PatternKind
import app.data.Settings
import app.data.Shift
import app.data.ShiftStore
import app.data.WorkPattern
import app.overtime.ui.SettingsStateUpdater
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Şablon uygulamaları, mesai hesapları, metin biçimleri ve ekran geçişleri için fonksiyonlar.
 * Hangisinin çalışacağını [kind] seçer.
 */
class ScheduleTemplateFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the generic casts to Map.Entry, Pair and the (Int) -> Int function
     * type, whose type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every kind not listed, including negatives and anything above 28, falls to the else
        // branch and expects a Pair.
        return when (kind) {
            0 -> {
                // Haftalık: ilk altı gün aynı vardiya
                val (settings, shiftId) = TemplateBuilder.addShiftWithEnd(p1 as Settings, 1020)
                // Only the type and the seven-slot weekly assignment are replaced, so the
                // other layout fields from the settings returned by the builder are kept.
                settings.copy(
                    layout = settings.layout.copy(
                        type = PatternKind.HAFTALIK,
                        weekly = listOf(shiftId, shiftId, shiftId, shiftId, shiftId, shiftId, null)
                    )
                )
            }
            1 -> {
                // Haftalık: ilk beş gün aynı vardiya
                val (settings, shiftId) = TemplateBuilder.addShiftWithEnd(p1 as Settings, 1080)
                settings.copy(
                    layout = settings.layout.copy(
                        type = PatternKind.HAFTALIK,
                        weekly = listOf(shiftId, shiftId, shiftId, shiftId, shiftId, null, null)
                    )
                )
            }
            2 -> {
                // This is the same as kind 1, except that the shift comes from addDefaultShift
                // instead of addShiftWithEnd.
                val (settings, shiftId) = TemplateBuilder.addDefaultShift(p1 as Settings)
                settings.copy(
                    layout = settings.layout.copy(
                        type = PatternKind.HAFTALIK,
                        weekly = listOf(shiftId, shiftId, shiftId, shiftId, shiftId, null, null)
                    )
                )
            }
            3 -> {
                // This is the same as kind 0, except that the shift comes from addDefaultShift.
                val (settings, shiftId) = TemplateBuilder.addDefaultShift(p1 as Settings)
                settings.copy(
                    layout = settings.layout.copy(
                        type = PatternKind.HAFTALIK,
                        weekly = listOf(shiftId, shiftId, shiftId, shiftId, shiftId, shiftId, null)
                    )
                )
            }
            4 -> {
                // Beş gün normal vardiya, altıncı gün kısa cumartesi vardiyası
                val (base, weekdayId) = TemplateBuilder.addDefaultShift(p1 as Settings)
                // The second shift is added to the settings already holding the weekday shift, so
                // both ids refer to shifts in the returned settings.
                val (settings, saturdayId) = TemplateBuilder.addShift(base, "Cumartesi", 480, 780, 15)
                settings.copy(
                    layout = settings.layout.copy(
                        type = PatternKind.HAFTALIK,
                        weekly = listOf(weekdayId, weekdayId, weekdayId, weekdayId, weekdayId, saturdayId, null)
                    )
                )
            }
            5 -> {
                // Sabah, akşam ve gece haftaları sırayla dönen üç haftalık döngü
                val (withMorning, morning) = TemplateBuilder.addShift(p1 as Settings, "Sabah", 480, 960, 30)
                val (withEvening, evening) = TemplateBuilder.addShift(withMorning, "Ak\u015fam", 960, 0, 30)
                val (settings, night) = TemplateBuilder.addShift(withEvening, "Gece", 0, 480, 30)
                // The weekly assignment is read after the shifts are added and carried over
                // unchanged, because the new WorkPattern is built positionally from scratch.
                val weekly = settings.layout.atama
                // The cycle has 21 entries: three seven-day blocks, each with five working days
                // followed by two free days.
                val cycle = listOf(morning, morning, morning, morning, morning, null, null) +
                    listOf(evening, evening, evening, evening, evening, null, null) +
                    listOf(night, night, night, night, night, null, null)
                settings.copy(
                    layout = WorkPattern(PatternKind.DONGU, weekly, cycle, LocalDate.now().with(DayOfWeek.MONDAY))
                )
            }
            6 -> {
                // İki gündüz, iki gece, dört gün boş
                val (withDay, dayShift) = TemplateBuilder.addShift(p1 as Settings, "G\u00fcnd\u00fcz", 480, 1200, 60)
                val (settings, nightShift) = TemplateBuilder.addShift(withDay, "Gece", 1200, 480, 60)
                val weekly = settings.layout.atama
                // The cycle is eight days long and is anchored on today rather than on a Monday.
                val cycle = listOf(dayShift, dayShift, nightShift, nightShift, null, null, null, null)
                settings.copy(layout = WorkPattern(PatternKind.DONGU, weekly, cycle, LocalDate.now()))
            }
            7 -> {
                // İki haftalık 2-2-3 döngüsü
                val (settings, dayShift) = TemplateBuilder.addShift(p1 as Settings, "G\u00fcnd\u00fcz", 480, 1200, 60)
                // The cycle has fourteen entries, with two null days wherever the pattern rests.
                val cycle = listOf(
                    dayShift, dayShift, null, null, dayShift, dayShift, dayShift,
                    null, null, dayShift, dayShift, null, null, null
                )
                val weekly = settings.layout.atama
                settings.copy(
                    layout = WorkPattern(PatternKind.DONGU, weekly, cycle, LocalDate.now().with(DayOfWeek.MONDAY))
                )
            }
            8 -> {
                // 24 saatlik nöbet, ardından iki gün boş
                val (settings, dutyShift) = TemplateBuilder.addShift(p1 as Settings, "N\u00f6bet", 480, 480, 120)
                // This is a three-day cycle anchored today, so the duty shift repeats every third
                // day.
                val cycle = listOf(dutyShift, null, null)
                val weekly = settings.layout.atama
                settings.copy(layout = WorkPattern(PatternKind.DONGU, weekly, cycle, LocalDate.now()))
            }
            9 -> {
                // Gün aşırı gündüz vardiyası
                val (settings, dayShift) = TemplateBuilder.addShift(p1 as Settings, "G\u00fcnd\u00fcz", 480, 1200, 60)
                val cycle = listOf(dayShift, null)
                val weekly = settings.layout.atama
                settings.copy(layout = WorkPattern(PatternKind.DONGU, weekly, cycle, LocalDate.now()))
            }
            // Dakikaları saate çevirip katsayıyla çarpar
            10 -> (p1 as OvertimeSummary).overtimeMinutes / 60.0 * 1.5
            // For example, 120 extended minutes give 2.0 hours × 1.25 = 2.5.
            11 -> (p1 as OvertimeSummary).extendedMinutes / 60.0 * 1.25
            // For example, 90 additional minutes give 1.5 hours × 1.5 = 2.25.
            12 -> (p1 as OvertimeSummary).additionalOvertimeMinutes / 60.0 * 1.5
            13 -> (p1 as LocalDate).plusDays(1L)
            14 -> {
                // The result is a copy with both the snooze time and the snooze date cleared, and
                // every other AlarmState field is kept.
                (p1 as AlarmState).copy(snoozeTime = null, snoozeDate = null)
            }
            15 -> (p1 as AlarmState).copy(overtimeDate = null)
            16 -> (p1 as AlarmState).copy(finishDate = null)
            17 -> (p1 as Settings).copy(timestamp = System.currentTimeMillis())
            18 -> (p1 as Settings).copy(timestamp = 0L)
            19 -> (p1 as Settings).copy(googleLinked = false)
            20 -> (p1 as Settings).copy(calendarId = null, calendarAccount = null)
            21 -> {
                // The result reads as the status label, the count and the word "gün", so a count
                // of 3 produces "<label> 3 gün".
                val entry = p1 as Map.Entry<*, *>
                (entry.key as DayStatus).label + " " + entry.value + " g\u00fcn"
            }
            22 -> {
                // Yeni içerik belirip hafifçe aşağıdan kayar, eskisi solarak kaybolur
                (fadeIn(tween(220)) + slideInVertically(initialOffsetY = ScheduleTemplateFunction(23) as (Int) -> Int)) togetherWith
                    fadeOut(tween(150))
            }
            // Integer division gives the start offset, so content 600 px tall begins 100 px below
            // its place.
            23 -> (p1 as Int) / 6
            24 -> {
                val shift = p1 as Shift
                // The shift name is followed by its start minute, formatted by
                // Formats.formatMinutes.
                shift.name + " " + Formats.formatMinutes(shift.startMinute)
            }
            25 -> {
                val breakPeriod = p1 as BreakPeriod
                val icon = if (breakPeriod.isMeal) "\ud83c\udf7d " else "\u2615 "
                // The break range is joined with an en dash, and a bell is appended only when
                // hasAlarm is true.
                icon + Formats.formatMinutes(breakPeriod.start) + "\u2013" + Formats.formatMinutes(breakPeriod.end()) +
                    (if (breakPeriod.hasAlarm) " \ud83d\udd14" else "")
            }
            26 -> {
                // Döngüden son günü çıkarır
                val settings = p1 as Settings
                val layout = settings.layout
                // On an empty cycle, dropLast(1) returns an empty list, so repeated removal never
                // throws.
                settings.copy(layout = layout.copy(dongu = layout.dongu.dropLast(1)))
            }
            27 -> {
                // Döngünün sonuna boş bir gün ekler
                val settings = p1 as Settings
                val layout = settings.layout
                settings.copy(layout = layout.copy(dongu = layout.dongu + listOf(null)))
            }
            28 -> {
                // The string argument is handed to ShiftStore.update inside a kind-0
                // SettingsStateUpdater, and the branch returns Unit because it runs only for this
                // effect.
                ShiftStore.updateSettings(SettingsStateUpdater(p1 as String, 0))
                Unit
            }
            else -> {
                // When the date is null, only the formatted amount is returned; otherwise " (month
                // year)" is appended, for example "12,5 (<month> 2024)" shaped by Formats.
                val (date, amount) = p1 as Pair<LocalDate?, Double>
                Formats.formatNumber(amount) +
                    (date?.let { " (" + Formats.formatMonth(it) + " " + it.year + ")" } ?: "")
            }
        }
    }
}
