package app.data

import java.time.LocalDate

/*
 * Core types the data classes and their callers name, and the other names the files use for the
 * same classes.
 */

typealias Employment = JobSettings
typealias JobRecord = JobSettings
typealias ShiftType = Shift
typealias Break = BreakRecord
typealias BreakPeriod = ActiveBreak
typealias LayoutType = PatternKind
typealias ScheduleType = PatternKind
typealias AlarmState = SnoozeState
typealias Rotation = WorkPattern
typealias SettingsRepository = ShiftStore

/** Uygulamanın ilk açılış ayarları: kurulum yapılmamış, hafta içi 08:00–18:00 tek vardiya. */
fun Settings(): Settings = Settings(
    setupDone = false, firstName = "", lastName = "", gender = null, birthDate = null,
    jobTitle = "", phone = "", email = "", googleLinked = false, photoVersion = 0L,
    company = "", employeeId = "", settingStartDate = null, history = emptyList(),
    appRingtone = "zil", calendarId = null, calendarAccount = null,
    shifts = listOf(Shift("v1", "Gündüz", 0xFF2E7D32, 480, 1080, 60, alarmMinutes = 405)),
    layout = WorkPattern(),
    soundType = SoundType.BUILTIN, soundUri = null, soundName = null, vibration = true,
    increasingVolume = true, snoozeMinutes = 10, alarmDurationMinutes = 5,
    noAlarmOnHoliday = true, askWhenLocked = true, questionLeadMinutes = 30,
    askEvening = false, eveningMinutes = 1260,
    entryMode = EntryMode.PLAN, autoExit = true, unansweredDaysPlanned = true,
    officialHolidayWork = true, overtimeMethod = CalculationMethod.GUNLUK,
    grossMonthly = null, hourlyWage = null, weeklyContractHours = 45.0, hireDate = null,
    quitDate = null, birthYear = null, reportDeducted = true, excuseDeducted = false,
    manuallyApproved = emptySet(),
)

/** Boş anlık durum: erteleme, susturma ve mesai işaretleri yok. */
fun SnoozeState(): SnoozeState = SnoozeState(null, null, null, 0L, null, null)

/** Gün durumu; sıra önemlidir (ekranlar `ordinal` ile alt başlık seçer). */
enum class DayStatus(val label: String, val color: Long) {
    CALISTI("Çalıştı", 0xFF2E7D32),
    IZIN("Yıllık izin", 0xFF2F80ED),
    RESMI_TATIL("Resmi tatil", 0xFFB04BD1),
    RAPOR("Rapor", 0xFFE07B39),
    MAZERET("Mazeret izni", 0xFF2F80ED),
    UCRETSIZ_IZIN("Ücretsiz izin", 0xFF757575),
    HAFTA_TATILI("Hafta tatili", 0xFF9E9E9E);

    /** Yalnız çalışılan gün vardiya ve mola taşır. */
    val countsAsWork: Boolean get() = this == CALISTI
    val acik: Boolean get() = countsAsWork
    val title: String get() = label

    companion object {
        /** Gün düzenleyicide seçilebilen durumlar. */
        val choices: List<DayStatus> get() = entries
    }
}

/** Çalışma düzeni türü: haftalık atama ya da döngü. */
enum class PatternKind { HAFTALIK, DONGU }

/** Alarm sesi kaynağı: sistem zili, seçilen (özel) ses ya da yerleşik zil. */
enum class SoundType {
    SYSTEM, CUSTOM, BUILTIN;

    companion object {
        val SECILEN = CUSTOM
    }
}

/** Giriş saati yazımı: planlıya yakınsa plan saati ya da gerçek saat. */
enum class EntryMode(val label: String) { PLAN("Plana göre"), GERCEK("Gerçek saat") }

/** Mesai usulü: günlük (vardiyayı aşan) ya da haftalık (İş Kanunu, 45 saat). */
enum class CalculationMethod(val label: String) { GUNLUK("Günlük"), HAFTALIK("Haftalık") }

enum class Gender(val label: String) { KADIN("Kadın"), ERKEK("Erkek") }

/** Bir vardiyanın molası (dakikalar vardiya gününün başından; gece için 1440'ı aşabilir). */
data class ActiveBreak(
    val name: String,
    val start: Int,
    val duration: Int,
    val deducted: Boolean,
    val isMeal: Boolean,
    val remind: Boolean,
) {
    fun end(): Int = start + duration
    val bitisDakika: Int get() = end()
    val endTime: Int get() = end()
    val startTime: Int get() = start
    val baslangicDakika: Int get() = start
    val ad: String get() = name
    val label: String get() = name
    val alarmEtkin: Boolean get() = remind
    val hasAlarm: Boolean get() = remind
    /** Düşülen molada sayaç durur. */
    val paused: Boolean get() = deducted
}

object TurkishNames {
    val monthNames = listOf(
        "Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran",
        "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık",
    )
    /** Pazartesiden başlar. */
    val dayNames = listOf("Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar")
    val weekdayNames = listOf("Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz")
}

object DayNames {
    val shortNames get() = TurkishNames.weekdayNames
}

val weekdayLabels: List<String> get() = TurkishNames.weekdayNames

/** Yeni vardiya kimliği: mevcutlarla çakışmayan ilk "vN". */
internal fun newShiftId(shifts: List<Shift>): String =
    generateSequence(1) { it + 1 }.map { "v$it" }.first { id -> shifts.none { it.shiftId == id } }

