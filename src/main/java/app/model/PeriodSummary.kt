/*
 * Carries one period's day-by-day breakdown, its minute totals from start to end, and the pay
 * figures derived from them. The pay results are nullable: extraPayTotal returns null whenever
 * hourlyRate is null. totalPay returns null whenever basicSalary is null, and otherwise adds
 * extraPayTotal, or zero, to the basic salary amount. The alias getters and functions forward to
 * the primary members, so both sets of names read the same values. Equality and hashing cover all
 * seventeen constructor values.
 */
package app.model

import app.data.CalculationMethod
import java.time.LocalDate

/** Bir dönemin (ay/ödeme aralığı) tüm toplamları ve günlük kırılımı. */
class PeriodSummary(
    start: LocalDate,
    end: LocalDate,
    days: ArrayList<DayCalculation>,
    netMinutes: Int,
    overtimeMinutes: Int,
    extraMinutes: Int,
    holidayMultiplier: Double,
    workedDays: Int,
    statusCounts: Map<*, *>,
    hourlyRate: Double?,
    overtimePay: Double?,
    extraPay: Double?,
    holidayPay: Double?,
    basicSalary: Payment?,
    legalOvertimeMinutes: Int,
    method: CalculationMethod,
    legalOvertimePay: Double?
) {
    val start: LocalDate = start
    val end: LocalDate = end
    val days: ArrayList<DayCalculation> = days
    val netMinutes: Int = netMinutes
    val overtimeMinutes: Int = overtimeMinutes
    val extraMinutes: Int = extraMinutes
    val holidayMultiplier: Double = holidayMultiplier
    val workedDays: Int = workedDays
    val statusCounts: Map<*, *> = statusCounts
    val hourlyRate: Double? = hourlyRate
    val overtimePay: Double? = overtimePay
    val extraPay: Double? = extraPay
    val holidayPay: Double? = holidayPay
    val basicSalary: Payment? = basicSalary
    val legalOvertimeMinutes: Int = legalOvertimeMinutes
    val method: CalculationMethod = method
    val legalOvertimePay: Double? = legalOvertimePay

    /** Günlük sınırı aşan gün sayısı. */
    fun countMarkedDays(): Int {
        var n = 0
        // Math.addExact throws ArithmeticException rather than wrapping if the count would pass
        // Int.MAX_VALUE, and an empty days list gives 0. For example, three days with exceedsDaily
        // true out of 22 gives 3.
        for (g in days) if (g.exceedsDaily) n = Math.addExact(n, 1)
        return n
    }

    /** Normal (fazla mesai ve fazla sürenin çıkarılmış) dakika. */
    fun regularMinutes(): Int {
        // Plain Int subtraction with no clamping: netMinutes 600, overtimeMinutes 90 and
        // extraMinutes 30 give 480, and the result goes negative if the subtracted parts exceed
        // netMinutes.
        return netMinutes - overtimeMinutes - extraMinutes
    }

    /** Toplam ödeme = sabit maaş + fazla mesai/süre/UBGT ücretleri. */
    fun totalPay(): Double? {
        // With basicSalary.amount 20000.0 and hourlyRate null, extraPayTotal is null and the
        // result is 20000.0. With hourlyRate set, overtimePay 1500.0, extraPay null and holidayPay
        // 500.0, the result is 22000.0.
        if (basicSalary != null) return basicSalary.amount + (extraPayTotal() ?: 0.0)
        return null
    }

    /** Günlük/UBGT fazla ücret toplamı (sabit maaştan bağımsız). */
    fun extraPayTotal(): Double? {
        // hourlyRate gates the sum: when it is null, the individual pay fields are ignored even if
        // they are set. When it is set, any null pay counts as zero.
        if (hourlyRate == null) return null
        return (overtimePay ?: 0.0) + (extraPay ?: 0.0) + (holidayPay ?: 0.0)
    }

    // Other names the callers use for these members.
    val entries: ArrayList<DayCalculation> get() = days
    val payment: Payment? get() = basicSalary
    val salary: Payment? get() = basicSalary
    val extendedMinutes: Int get() = extraMinutes
    /**
     * holidayDays returns holidayMultiplier unchanged under a different name.
     */
    val holidayDays: Double get() = holidayMultiplier
    val overtimeMode: CalculationMethod get() = method
    val lawOvertimeMinutes: Int get() = legalOvertimeMinutes
    val lawOvertimePay: Double? get() = legalOvertimePay
    val hourlyWage: Double? get() = hourlyRate
    val extendedPay: Double? get() = extraPay
    fun normalMinutes(): Int = regularMinutes()
    fun grossTotal(): Double? = totalPay()
    fun extrasTotal(): Double? = extraPayTotal()
    fun daysOver11h(): Int = countMarkedDays()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodSummary) return false
        // days and statusCounts are compared with their own equals, so any difference in their
        // contents makes two summaries unequal. method is compared by reference identity rather
        // than equals.
        return start == other.start && end == other.end && days == other.days && netMinutes == other.netMinutes && overtimeMinutes == other.overtimeMinutes && extraMinutes == other.extraMinutes && holidayMultiplier.compareTo(other.holidayMultiplier) == 0 && workedDays == other.workedDays && statusCounts == other.statusCounts && hourlyRate == other.hourlyRate && overtimePay == other.overtimePay && extraPay == other.extraPay && holidayPay == other.holidayPay && basicSalary == other.basicSalary && legalOvertimeMinutes == other.legalOvertimeMinutes && method === other.method && legalOvertimePay == other.legalOvertimePay
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + netMinutes
        result = 31 * result + overtimeMinutes
        result = 31 * result + extraMinutes
        result = 31 * result + holidayMultiplier.hashCode()
        result = 31 * result + workedDays
        result = 31 * result + statusCounts.hashCode()
        result = 31 * result + (hourlyRate?.hashCode() ?: 0)
        result = 31 * result + (overtimePay?.hashCode() ?: 0)
        result = 31 * result + (extraPay?.hashCode() ?: 0)
        result = 31 * result + (holidayPay?.hashCode() ?: 0)
        result = 31 * result + (basicSalary?.hashCode() ?: 0)
        result = 31 * result + legalOvertimeMinutes
        result = 31 * result + method.hashCode()
        result = 31 * result + (legalOvertimePay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DonemHesap(bas=$start, bit=$end, gunler=$days, netDk=$netMinutes, fazlaMesaiDk=$overtimeMinutes, fazlaSureDk=$extraMinutes, ubgtKat=$holidayMultiplier, calisilanGun=$workedDays, durumSayilari=$statusCounts, saatlik=$hourlyRate, fazlaMesaiTL=$overtimePay, fazlaSureTL=$extraPay, ubgtTL=$holidayPay, temel=$basicSalary, yasalFazlaDk=$legalOvertimeMinutes, usul=$method, yasalFazlaTL=$legalOvertimePay)"
    }
}
