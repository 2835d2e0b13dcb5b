/*
 * Each entry in the pattern editor's template list is a Sablon with a name, a description, a
 * PatternKind and a settings transform. Picking one applies ScheduleTemplateFunction for that
 * template's index.
 */
package app.model

import app.data.PatternKind
import app.data.Settings

/** The schedule templates of the pattern editor. */
object ShiftPresets {
    /**
     * The transform runs ScheduleTemplateFunction(kind) on the given value and casts the result,
     * so a non-Settings result throws ClassCastException.
     */
    private fun preset(name: String, description: String, type: PatternKind, kind: Int) =
        Sablon(name, description, type) { ScheduleTemplateFunction(kind)(it) as Settings }

    /**
     * The kinds 0–9 follow list order, so each template's position equals its kind. Kinds 0–4 are
     * weekly (HAFTALIK) and 5–9 are cycles (DONGU).
     */
    val PRESETS: List<Sablon> = listOf(
        preset("Haftada 6 gün", "Pazartesi–Cumartesi, 08:00–17:00", PatternKind.HAFTALIK, 0),
        preset("Haftada 5 gün", "Pazartesi–Cuma, 08:00–18:00", PatternKind.HAFTALIK, 1),
        preset("Hafta içi", "Pazartesi–Cuma, vardiya saatin aynı kalır", PatternKind.HAFTALIK, 2),
        preset("Cumartesi dahil", "Pazartesi–Cumartesi, vardiya saatin aynı kalır", PatternKind.HAFTALIK, 3),
        preset("5 gün + kısa Cumartesi", "Cumartesi 08:00–13:00", PatternKind.HAFTALIK, 4),
        preset("Üç vardiya", "Sabah, akşam ve gece haftaları sırayla", PatternKind.DONGU, 5),
        preset("2 gündüz, 2 gece, 4 boş", "12 saatlik vardiyalar, 8 günlük döngü", PatternKind.DONGU, 6),
        preset("2-2-3", "12 saatlik gündüz, 14 günlük döngü", PatternKind.DONGU, 7),
        preset("24/48 nöbet", "24 saat nöbet, ardından 2 gün boş", PatternKind.DONGU, 8),
        preset("Gün aşırı", "Bir gün gündüz vardiyası, bir gün boş", PatternKind.DONGU, 9),
    )
}
