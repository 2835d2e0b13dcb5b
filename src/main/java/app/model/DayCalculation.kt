/*
 * Holds the full computed result for one day: its DayEntry, net, gross and break minutes, overtime
 * and excess minutes, optional clock times in minutes, and running or break state. regularMinutes
 * is recomputed on every read, so net 540, overtime 60 and excess 30 give 450.
 */
package app.model

import app.data.ActiveBreak

/**
 * Bir günün tam hesabı: etkin kayıt + net/brüt süre + fazla süre/mesai.
 */
data class DayCalculation(
    val entry: DayEntry,
    val netMinutes: Int,
    val grossMinutes: Int,
    val breakMinutes: Int,
    val isNight: Boolean,
    val overtimeMinutes: Int,
    val excessMinutes: Int,
    val ubgtRate: Double,
    val exceedsDaily: Boolean,
    val clockInMinutes: Int?,
    val clockOutMinutes: Int?,
    val legalOvertimeMinutes: Int,
    val isRunning: Boolean,
    val onBreak: Boolean,
    val activeBreak: ActiveBreak?
) {
    // Net süreden fazla mesai ve fazla süre düşülür, sonuç 0'ın altına inmez
    val regularMinutes: Int
        get() = (netMinutes - overtimeMinutes - excessMinutes).coerceAtLeast(0)

    // Other names the callers use for these fields.
    val extendedMinutes: Int get() = excessMinutes
    val additionalOvertimeMinutes: Int get() = legalOvertimeMinutes
    val record: DayEntry get() = entry
    val day: DayEntry get() = entry

    /**
     * Uses Turkish labels, and regularMinutes is not printed because it is not a constructor
     * property.
     */
    override fun toString(): String =
        "GunHesap(e=$entry, netDk=$netMinutes, brutDk=$grossMinutes, molaDk=$breakMinutes, gece=$isNight, " +
            "fazlaMesaiDk=$overtimeMinutes, fazlaSureDk=$excessMinutes, ubgtKat=$ubgtRate, " +
            "gunlukAsim=$exceedsDaily, girisDk=$clockInMinutes, cikisDk=$clockOutMinutes, " +
            "yasalFazlaDk=$legalOvertimeMinutes, suruyor=$isRunning, molada=$onBreak, aktifMola=$activeBreak)"
}
