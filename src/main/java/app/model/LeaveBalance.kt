package app.model

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Yıllık izin durumu (İş Kanunu m.53) bugünün içinde bulunduğu izin yılı için: [allowance] hak
 * edilen gün (ilk yıl dolmadan 0), [used] bu izin yılında yıllık izin olarak işaretlenen gün,
 * [periodStart] izin yılının başı (işe giriş tarihinin yıl dönümü).
 */
data class LeaveBalance(val allowance: Int, val used: Int, val periodStart: LocalDate) {
    companion object {
        /**
         * İşe giriş tarihi yoksa null. Hak: 1–5 yıl 14, 5–15 yıl 20, 15 yıl ve üzeri 26 gün;
         * 18 yaş ve altı ile 50 yaş ve üstüne en az 20 gün.
         */
        fun of(settings: Settings, records: Map<LocalDate, DayRecord>, today: LocalDate): LeaveBalance? {
            val hire = settings.hireDate ?: return null
            val years = ChronoUnit.YEARS.between(hire, today).coerceAtLeast(0)
            val periodStart = hire.plusYears(years)
            var allowance = when {
                years < 1 -> 0
                years < 5 -> 14
                years < 15 -> 20
                else -> 26
            }
            val age = settings.birthDate?.let { ChronoUnit.YEARS.between(it, today) }
                ?: settings.birthYear?.let { (today.year - it).toLong() }
            if (allowance > 0 && age != null && (age <= 18 || age >= 50)) allowance = maxOf(allowance, 20)
            val periodEnd = periodStart.plusYears(1)
            val used = records.values.count {
                it.statusCode == DayStatus.IZIN && !it.dateKey.isBefore(periodStart) && it.dateKey.isBefore(periodEnd)
            }
            return LeaveBalance(allowance, used, periodStart)
        }
    }
}
