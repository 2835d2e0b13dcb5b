/*
 * Describes a work shift in minutes of the day and derives its overnight-aware length, end, net
 * work time, break placement and sorted alarm list. Start is the anchor: break times earlier than
 * start are pushed forward by whole days, so they land at or after it. The alias members only
 * forward to these calculations.
 */
package app.data

data class Shift(
    val shiftId: String,
    val name: String,
    val color: Long,
    val start: Int,
    val end: Int,
    val breakMinutes: Int,
    val alarmOn: Boolean = true,
    val alarmMinutes: Int,
    val breakStart: Int? = null,
    val extraAlarms: List<Int> = emptyList(),
    val mealBreaks: List<Break> = emptyList(),
    val mealReminder: Boolean = false,
    /** Süreklî mesâi süresi (dk) — 0 = yok. Mesâi = endMinute + bu değer. */
    val overtimeMinutes: Int = 0,
) {

    /**
     * A shift that crosses midnight wraps: start 1320 and end 360 give 480, and an end equal to
     * start counts as a full 1440.
     */
    val duration get() = if (end > start) end - start else end + 1440 - start
    /** Başlangıca göre normalize edilmiş bitiş (başlangıç + süre). */
    val endMinute get() = start + duration
    val endWithOvertime get() = endMinute + overtimeMinutes

    // Net çalışma = toplam − yemek − KESİLEN molalar (süreklî mesâi net’e sayılmaz).
    val netWorkMinutes: Int
        get() = (duration - breakMinutes - mealBreaks.sumOf { b ->
            if (b.deducted) b.duration else 0
        }).coerceAtLeast(0)

    /**
     * A set breakStart of 60 with start 1320 becomes 1500. Without one, the break is centred and
     * rounded down: start 1320, duration 480 and 45 break minutes give 1537, which becomes 1530.
     */
    val breakStartMinute: Int get() = breakStart?.let {
            // Başlangıçtan önceki saatleri sonraki günlere taşı
            var m = it
            while (m < start) m += 1440
            m
        }
        ?: run {
            val mid = start + (duration - breakMinutes) / 2
            mid - Math.floorMod(mid, 30) // 30 dakikaya aşağı yuvarla
        }

    /**
     * distinct removes an extra alarm that repeats the main one before sorting.
     */
    val alarmTimes get() = (listOf(alarmMinutes) + extraAlarms).distinct().sortedBy { it }

    /**
     * The breakMinutes break is placed at breakStartMinute, each mealBreaks entry is moved past
     * start the same way, and the final sort orders them all by start minute.
     */
    fun buildBreaks(): List<ActiveBreak> = buildList(10) {
        if (breakMinutes > 0) add(ActiveBreak("Yemek molası", breakStartMinute, breakMinutes, true, true, mealReminder))
        for (mb in mealBreaks) {
            // Başlangıçtan önceki saatleri sonraki günlere taşı
            var item = mb.start
            while (item < start) item += 1440
            add(ActiveBreak(mb.name, item, mb.duration, mb.deducted, false, mb.remind))
        }
    }.sortedBy { it.start }

    // Other names the callers use for these members.
    val id: String get() = shiftId
    val baslangic: Int get() = start
    val startMinute: Int get() = start
    val startMinutes: Int get() = start
    val startTime: Int get() = start
    val endTime: Int get() = end
    /**
     * Unlike endTime, this is the normalised end, so an overnight shift reports a value above
     * 1440.
     */
    val bitis: Int get() = endMinute
    val nobetAlarmlari: List<Int> get() = extraAlarms
    val allAlarmMinutes: List<Int> get() = alarmTimes
    val netMinutes: Int get() = netWorkMinutes
    val dailyOvertime: Int get() = overtimeMinutes
    val mealBreakStart: Int get() = breakStartMinute
    val colorArgb: Long get() = color
    /**
     * The endMinute property already compiles to a JVM getter named getEndMinute, so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("endMinuteFun") fun getEndMinute(): Int = endMinute
    @JvmName("netWorkMinutesFun") fun getNetWorkMinutes(): Int = netWorkMinutes
    fun normalMinutes(): Int = netWorkMinutes
    fun normalDuration(): Int = netWorkMinutes
    fun getBreaks(): List<ActiveBreak> = buildBreaks()
    fun copy(nobetAlarmlari: List<Int>): Shift = copy(extraAlarms = nobetAlarmlari)

    override fun toString(): String =
        "Vardiya(id=$shiftId, ad=$name, renk=$color, bas=$start, bit=$end, molaDk=$breakMinutes" +
            ", alarmAcik=$alarmOn, alarmDk=$alarmMinutes, molaBas=$breakStart, ekAlarmlar=$extraAlarms" +
            ", cayMolalari=$mealBreaks, yemekHatirlat=$mealReminder, surekliMesaiDk=$overtimeMinutes)"
}
