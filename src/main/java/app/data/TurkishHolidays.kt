/*
 * Builds, once per year, a date-sorted holiday map and answers single-date lookups from it. Fixed
 * dates come first, then Ramazan and Kurban bayram days with their half-day eves. Their first days
 * come from bayramRanges or, for other years, from the Hijri calendar as estimates.
 */
package app.data

import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoField
import java.util.TreeMap

/** Fixed national holidays + Ramazan/Kurban Bayramı dates (from a table, else ESTIMATED from the Hijri calendar). */
object TurkishHolidays {

    val yearCache = HashMap<Int, Map<LocalDate, Holiday>>()

    /**
     * The year is built inside synchronized(this), so concurrent first requests wait and the year
     * is built once; a date with no holiday returns null.
     */
    fun holidayFor(t: LocalDate): Holiday? {
        val year = t.year
        // Senkronize tek-uçuş: ağır yıl-inşasını tekilleştir, okumayı kilitle.
        val byYear = synchronized(this) { yearCache.getOrPut(year) { buildYearHolidays(year) } }
        return byYear[t]
    }

    /**
     * Maps each year to the first days of Ramazan and Kurban Bayramı; years not listed fall back
     * to the Hijri estimate.
     */
    val bayramRanges: Map<Int, Pair<LocalDate, LocalDate>> = mapOf(
        2024 to (LocalDate.of(2024, 4, 10) to LocalDate.of(2024, 6, 16)),
        2025 to (LocalDate.of(2025, 3, 30) to LocalDate.of(2025, 6, 6)),
        2026 to (LocalDate.of(2026, 3, 20) to LocalDate.of(2026, 5, 27)),
        2027 to (LocalDate.of(2027, 3, 9) to LocalDate.of(2027, 5, 16)),
    )

    fun addHoliday(
        year: Int,
        map: LinkedHashMap<LocalDate, Holiday>,
        d: LocalDate,
        name: String,
        halfDay: Boolean,
        estimated: Boolean,
    ) {
        // Dates in a neighbouring year are dropped here, so eves or bayram days that spill across
        // the year boundary are safe to pass.
        if (d.year != year) return
        // A second holiday on the same date joins the names with " · ". The day stays half-day
        // only if both are, so a half-day eve that meets a full holiday becomes a full day.
        map.merge(d, Holiday(name, halfDay, estimated)) { existing, add ->
            Holiday(
                name = "${existing.name} · ${add.name}",
                halfDay = existing.halfDay && add.halfDay,
                estimated = existing.estimated || add.estimated,
            )
        }
    }

    /**
     * Entries collect in a LinkedHashMap and are copied into a TreeMap, so results come back
     * sorted by date.
     */
    fun buildYearHolidays(year: Int): TreeMap<LocalDate, Holiday> {
        val map = LinkedHashMap<LocalDate, Holiday>()
        fun bayramAdi(gun: Int, ad: String) = "$ad Bayramı $gun. gün"
        fun arifeAdi(ad: String) = "$ad Bayramı arifesi"

        fun add(d: LocalDate, name: String, halfDay: Boolean = false, estimated: Boolean = false) =
            addHoliday(year, map, d, name, halfDay, estimated)

        add(LocalDate.of(year, 1, 1), "Yılbaşı")
        add(LocalDate.of(year, 4, 23), "Ulusal Egemenlik ve Çocuk Bayramı")
        add(LocalDate.of(year, 5, 1), "Emek ve Dayanışma Günü")
        add(LocalDate.of(year, 5, 19), "Atatürk'ü Anma, Gençlik ve Spor Bayramı")
        add(LocalDate.of(year, 7, 15), "Demokrasi ve Millî Birlik Günü")
        add(LocalDate.of(year, 8, 30), "Zafer Bayramı")
        add(LocalDate.of(year, 10, 28), arifeAdi("Cumhuriyet"), true)
        add(LocalDate.of(year, 10, 29), "Cumhuriyet Bayramı")

        // A listed year gives one start per bayram, marked not estimated. If the Hijri scan
        // throws, the year gets no bayram days.
        val (ramazan, kurban, tahmini) = bayramRanges[year]
            ?.let { (rs, ks) -> Triple(listOf(rs), listOf(ks), false) }
            ?: runCatching {
                // A Gregorian year overlaps two Hijri years, so both are scanned. The same bayram
                // can then fall twice in one year.
                // A start in the year before or after is kept too: its arife or last days may
                // fall in this year, and add drops the days outside it.
                val startY = HijrahDate.from(LocalDate.of(year, 1, 1)).get(ChronoField.YEAR)
                val endY = HijrahDate.from(LocalDate.of(year, 12, 31)).get(ChronoField.YEAR)
                val rs = mutableListOf<LocalDate>()
                val ks = mutableListOf<LocalDate>()
                for (yr in startY..endY) {
                    // Hijri month 10 day 1 and month 12 day 10 are the first days of Ramazan and
                    // Kurban Bayramı; a date the chronology cannot produce is skipped.
                    runCatching { LocalDate.from(HijrahChronology.INSTANCE.date(yr, 10, 1)) }
                        .getOrNull()?.takeIf { it.year in year - 1..year + 1 }?.let { rs.add(it) }
                    runCatching { LocalDate.from(HijrahChronology.INSTANCE.date(yr, 12, 10)) }
                        .getOrNull()?.takeIf { it.year in year - 1..year + 1 }?.let { ks.add(it) }
                }
                Triple(rs, ks, true)
            }.getOrElse { Triple(emptyList<LocalDate>(), emptyList<LocalDate>(), true) }

        // A Ramazan start of 10 April 2024 adds 9 April as a half-day eve plus 10–12 April; Kurban
        // adds four days instead of three.
        for (start in ramazan) {
            add(start.minusDays(1), arifeAdi("Ramazan"), true, tahmini)
            repeat(3) { i -> add(start.plusDays(i.toLong()), bayramAdi(i + 1, "Ramazan"), estimated = tahmini) }
        }
        for (start in kurban) {
            add(start.minusDays(1), arifeAdi("Kurban"), true, tahmini)
            repeat(4) { i -> add(start.plusDays(i.toLong()), bayramAdi(i + 1, "Kurban"), estimated = tahmini) }
        }

        return TreeMap(map)
    }
}
