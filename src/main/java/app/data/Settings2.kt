package app.data

import java.time.LocalDate

data class Settings2(
    val setupDone: Boolean,
    val firstName: String,
    val lastName: String,
    val gender: Choice?,
    val birthDate: LocalDate?,
    val jobTitle: String,
    val phone: String,
    val email: String,
    val googleLinked: Boolean,
    val photoVersion: Long,

    val company: String,
    val employeeId: String,
    val settingStartDate: LocalDate?,
    val history: List<Employment>,

    val appRingtone: String,
    val calendarId: Long?,
    val calendarAccount: String?,

    val shifts: List<Shift>,
    val layout: WorkPattern,

    val soundType: AppMode,
    val soundUri: String?,
    val soundName: String?,
    val vibration: Boolean,
    val increasingVolume: Boolean,
    val snoozeMinutes: Int,
    val alarmDurationMinutes: Int,
    val noAlarmOnHoliday: Boolean,
    val askWhenLocked: Boolean,
    val questionLeadMinutes: Int,
    val askEvening: Boolean,
    val eveningMinutes: Int,

    val entryMode: EntryMode,
    val autoExit: Boolean,
    val unansweredDaysPlanned: Boolean,
    val officialHolidayWork: Boolean,
    val overtimeMethod: CalculationMethod,

    val grossMonthly: Double?,
    val hourlyWage: Double?,
    val weeklyContractHours: Double,
    val hireDate: LocalDate?,
    val quitDate: LocalDate?,
    val birthYear: Int?,
    val reportDeducted: Boolean,
    val excuseDeducted: Boolean,
    val manuallyApproved: Set<String>,
) {
    /**
     * The returned Employment takes its start from these settings and its date from the caller;
     * shifts and layout are passed by reference.
     */
    fun toCalculation(date: LocalDate): Employment {
        // Falls back from settingStartDate to hireDate, then to 1 January 2000 when both are null.
        val validFrom = settingStartDate ?: hireDate ?: LocalDate.of(2000, 1, 1)
        return Employment(
            employeeId, company, validFrom, date, hireDate, quitDate,
            grossMonthly, hourlyWage, weeklyContractHours, shifts, layout
        )
    }

    /**
     * Both bounds are inclusive, so the hire day and the quit day count as employed. A null bound
     * leaves that side open, and with both null every date matches.
     */
    fun isEmployedOn(t: LocalDate) =
        (hireDate == null || !t.isBefore(hireDate)) &&
                (quitDate == null || !t.isAfter(quitDate))

    /**
     * Duplicate ids resolve to the earliest shift in the list. Returns null when nothing matches.
     */
    fun findShift(s: String?) = shifts.firstOrNull { it.shiftId == s }

    /**
     * Labels differ from the property names, so log searches must use these labels.
     */
    override fun toString(): String =
        "Ayarlar(kurulumTamam=$setupDone, ad=$firstName, soyad=$lastName, cinsiyet=$gender, " +
                "dogumTarihi=$birthDate, gorev=$jobTitle, telefon=$phone, eposta=$email, " +
                "googleBagli=$googleLinked, fotoSurum=$photoVersion, firma=$company, isId=$employeeId, " +
                "ayarBaslangic=$settingStartDate, gecmis=$history, uygulamaZili=$appRingtone, " +
                "takvimId=$calendarId, takvimHesap=$calendarAccount, vardiyalar=$shifts, duzen=$layout, " +
                "sesTipi=$soundType, sesUri=$soundUri, sesAdi=$soundName, titresim=$vibration, " +
                "artanSes=$increasingVolume, erteleDk=$snoozeMinutes, alarmSuresiDk=$alarmDurationMinutes, " +
                "tatildeAlarmYok=$noAlarmOnHoliday, kilitteSor=$askWhenLocked, soruOnceDk=$questionLeadMinutes, " +
                "aksamSor=$askEvening, aksamDk=$eveningMinutes, girisModu=$entryMode, otomatikCikis=$autoExit, " +
                "yanitsizGunPlanli=$unansweredDaysPlanned, resmiTatildeCalismam=$officialHolidayWork, " +
                "mesaiUsulu=$overtimeMethod, brutAylik=$grossMonthly, saatlikUcret=$hourlyWage, " +
                "haftalikSozlesmeSaat=$weeklyContractHours, iseGiris=$hireDate, istenCikis=$quitDate, " +
                "dogumYili=$birthYear, raporKesilir=$reportDeducted, mazeretKesilir=$excuseDeducted, " +
                "elleOnaylanan=$manuallyApproved)"
}
