package app.model

import app.data.TurkishNames
import java.text.NumberFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

/** Tarih, saat, para, sayı ve süre biçimleme araçları (Türkçe yerel ayar). */
object TimeFormatter {
    val turkishLocale: Locale = Locale("tr", "TR")

    /** Ay adı ve sayı: "Mayıs 15". Ay 1 tabanlıdır. */
    fun formatDayMonth(day: Int, month: Int): String {
        // Month outside 1..12 indexes outside monthNames.
        return TurkishNames.monthNames[month - 1] + " " + day
    }

    /** Bugüne göre "Bugün 09:00" / "Yarın 09:00" / "Perşembe 09:00" / "15 Mayıs 09:00". */
    fun formatRelativeDate(bugun: LocalDate, an: LocalDateTime): String {
        val datePart: String
        val date = an.toLocalDate()
        datePart = if (date == bugun) {
            "Bugün"
        } else if (date == bugun.plusDays(1)) {
            "Yarın"
        } else if (date.isBefore(bugun.plusDays(7)) && date.isAfter(bugun)) {
            // Today and tomorrow are caught above, so this covers 2..6 days ahead. dayOfWeek 1 is
            // Monday, so dayNames starts with Monday. Past dates fall through to the short date.
            TurkishNames.dayNames[date.dayOfWeek.value - 1]
        } else {
            formatDate(date)
        }
        return datePart + " " + formatTime(an)
    }

    /** Kısa tarih: "15 Mayıs". */
    fun formatDate(t: LocalDate): String {
        return t.dayOfMonth.toString() + " " + TurkishNames.monthNames[t.monthValue - 1]
    }

    /** Uzun etiket: "15 Mayıs Perşembe". */
    fun formatDateWithWeekday(t: LocalDate): String {
        return formatDate(t) + " " + TurkishNames.dayNames[t.dayOfWeek.value - 1]
    }

    /** Kısa etiket: "Perşembe, 15 Mayıs". */
    fun formatWeekdayDate(t: LocalDate): String {
        val o = TurkishNames.dayNames[t.dayOfWeek.value - 1]

        val s = formatDate(t)

        return "$o, $s"

    }

    /** İki zaman arasındaki süre: "8 sa 15 dk" veya "1 gün 3 sa". */
    fun formatDuration(time: LocalDateTime, an: LocalDateTime): String {
        var minutes = Duration.between(time, an).toMinutes()
        // An end before the start is clamped and shows as "0 dk", never a negative value.
        if (minutes < 0) minutes = 0
        // Example: 1575 minutes gives 1 day, 135 % 60 → 2 h, 15 min → "1 gün 2 sa". Minutes are
        // dropped once a day is shown. 120 gives "2 sa 0 dk".
        val days = minutes / (24 * 60)
        val hours = minutes % (24 * 60) / 60
        val mins = minutes % 60
        val sb = StringBuilder()
        if (days > 0) sb.append("$days gün ")
        if (hours > 0) sb.append("$hours sa ")
        if (days == 0L) sb.append("$mins dk")
        return sb.toString().trim()
    }

    /** Para (Türk lirası). Tutar yoksa "—". */
    fun formatCurrency(amount: Double?): String {
        if (amount == null) {
            return "—"
        }
        return NumberFormat.getCurrencyInstance(turkishLocale).format(amount)
    }

    /** Gün içi dakikayı "HH:mm" olarak gösterir. */
    fun formatMinutesOfDay(minutes: Int): String {
        // floorMod wraps any value into 0..1439 first, so -30 gives "23:30" and 1500 gives
        // "01:00".
        return String.format("%02d:%02d", Math.floorMod(minutes, 24 * 60) / 60, Math.floorMod(minutes, 24 * 60) % 60)
    }

    /** Saat-dakika: "HH:mm". */
    fun formatTime(t: LocalDateTime): String {
        return String.format("%02d:%02d", t.hour, t.minute)
    }

    /** Dakikayı saate çevirir: tam saatse tamsayı, değilse tek ondalık (örn. "2,5"). */
    fun formatHours(minutes: Int): String {
        val hours = minutes / 60.0
        // 150 → "2,5" with the Turkish decimal comma. 125 → 2.083 → "2,1" after rounding.
        if (minutes % 60 == 0) {
            return (minutes / 60).toString()
        }
        return String.format(turkishLocale, "%.1f", hours)
    }

    /** Sayı biçimleme (Türkçe yerel ayar, sembolsüz). */
    fun formatNumber(d: Double): String {
        return NumberFormat.getNumberInstance(turkishLocale).format(d)
    }

    // Other names the callers use for these functions.
    fun tarihEtiketi(bugun: LocalDate, an: LocalDateTime): String = formatRelativeDate(bugun, an)
    fun formatDateTime(an: LocalDateTime): String = formatRelativeDate(LocalDate.now(), an)
    fun formatDateLabel(t: LocalDate): String = formatWeekdayDate(t)
    fun formatTime(minutes: Int): String = formatMinutesOfDay(minutes)
    fun formatClockText(minutes: Int): String = formatMinutesOfDay(minutes)
    fun formatDuration(minutes: Int): String = formatMinutes(minutes)
    fun formatMoney(amount: Double?): String = formatCurrency(amount)
    fun formatMonth(t: LocalDate): String = TurkishNames.monthNames[t.monthValue - 1]

    /** Dakika süresini insan-dostu biçime çevirir: "45 dk", "2 sa", "1 sa 15 dk". */
    fun formatMinutes(minutes: Int): String {
        val h = minutes / 60
        val m = minutes % 60
        if (h == 0) {
            return "$m dk"
        }
        return if (m == 0) "$h sa" else "$h sa $m dk"
    }
}
