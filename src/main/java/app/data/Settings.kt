/*
 * Holds every user setting as one immutable record: profile, workplace and pay, alarm sound and
 * prompts, and the shift list with its pattern. toCalculation turns the current workplace fields
 * into an Employment ending at a given date. isEmployedOn and findShift answer questions against
 * the same fields. The many read-only properties and the extra copy overload only read or write
 * existing fields under other names, so a caller using any of those names sees the same values.
 * toString prints each field under its own label.
 */
package app.data

import java.time.LocalDate

/**
 * As a data class, equality and hashCode compare every constructor field, including the history
 * list and the manuallyApproved set, so two records differing in any one of them are unequal.
 */
data class Settings(
    val setupDone: Boolean,
    val firstName: String,
    val lastName: String,
    val gender: Gender?,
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

    val soundType: SoundType,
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
    /** "Resmi tatilde çalışmam" (as toString labels it): on, a full official holiday has no planned shift. */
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
     * Builds an Employment whose end is the given date. Its start falls back from settingStartDate
     * to hireDate, then to the fixed date in the code. For example, with no settingStartDate but a
     * hireDate set, validFrom equals hireDate.
     */
    fun toCalculation(date: LocalDate): Employment {
        val validFrom = settingStartDate ?: hireDate ?: LocalDate.of(2000, 1, 1)
        return Employment(
            employeeId, company, validFrom, date, hireDate, quitDate,
            grossMonthly, hourlyWage, weeklyContractHours, shifts, layout
        )
    }

    /**
     * Both bounds are inclusive and a null bound is open. A day equal to quitDate counts as
     * employed, the day after it does not, and with both dates null every day counts.
     */
    fun isEmployedOn(t: LocalDate) =
        (hireDate == null || !t.isBefore(hireDate)) &&
                (quitDate == null || !t.isAfter(quitDate))

    /**
     * Returns the first shift whose shiftId equals s, so if ids repeat the earlier list entry
     * wins. It returns null when none match.
     */
    fun findShift(s: String?) = shifts.firstOrNull { it.shiftId == s }

    // Other names the callers use for these fields.
    val tarifeler: List<Shift> get() = shifts
    /**
     * shiftById and shiftType are the same lookup as findShift, with the same first-match and null
     * results.
     */
    fun shiftById(id: String?) = findShift(id)
    fun shiftType(code: String?) = findShift(code)
    val otomatikCikis: Boolean get() = autoExit
    val akşamCikisHatirlatmasi: Boolean get() = askEvening
    val akşamCikisMinuti: Int get() = eveningMinutes
    val askBeforeShift: Boolean get() = askWhenLocked
    /**
     * askBeforeShift and trackingEnabled both read askWhenLocked, so they can never differ;
     * changing one means changing that single field.
     */
    val trackingEnabled: Boolean get() = askWhenLocked
    val askLeadMinutes: Int get() = questionLeadMinutes
    /**
     * Returns the profile email field; there is no separate account field behind it.
     */
    val googleAccount: String get() = email
    val isLinked: Boolean get() = googleLinked
    /**
     * isLinked and isSignedIn both mirror googleLinked and cannot disagree.
     */
    val isSignedIn: Boolean get() = googleLinked
    val mode: SoundType get() = soundType
    val shiftConfig: WorkPattern get() = layout
    val schedule: WorkPattern get() = layout
    val jobs: List<Employment> get() = history
    /**
     * employmentStart, startDate and currentWorkplaceStart are all hireDate, which isEmployedOn
     * and toCalculation also use.
     */
    val employmentStart: LocalDate? get() = hireDate
    val startDate: LocalDate? get() = hireDate
    val currentWorkplaceStart: LocalDate? get() = hireDate
    /**
     * employmentEnd, leaveDate and currentWorkplaceEnd are all quitDate, the inclusive upper bound
     * in isEmployedOn.
     */
    val employmentEnd: LocalDate? get() = quitDate
    val leaveDate: LocalDate? get() = quitDate
    val currentWorkplaceEnd: LocalDate? get() = quitDate
    val companyName: String get() = company
    val businessName: String get() = company
    val workplaceName: String get() = company
    val currentWorkplaceName: String get() = company
    val currentWorkplaceId: String get() = employeeId
    val grossSalary: Double? get() = grossMonthly
    val currentSalary: Double? get() = grossMonthly
    /**
     * wageSince and salaryDate return settingStartDate, the first choice for validFrom in
     * toCalculation.
     */
    val wageSince: LocalDate? get() = settingStartDate
    val salaryDate: LocalDate? get() = settingStartDate
    val weeklyHours: Double get() = weeklyContractHours
    /** The workplace a day belongs to, as the report lists it. */
    val label: String get() = company

    /** copy under the other names of these fields (none of them is a field name). */
    fun copy(
        tarifeler: List<Shift> = shifts,
        profilFotoZamani: Long = photoVersion,
        timestamp: Long = profilFotoZamani,
        calculationMethod: CalculationMethod = overtimeMethod,
        shiftConfig: WorkPattern = layout,
        eveningTriggerMinutes: Int = eveningMinutes,
        reminderMinutes: Int = questionLeadMinutes,
        workplace: String = company,
        workplaceId: String = employeeId,
        employmentStart: LocalDate? = hireDate,
        employmentEnd: LocalDate? = quitDate,
        rateStart: LocalDate? = settingStartDate,
        alarmVibrate: Boolean = vibration,
    ): Settings = copy(
        shifts = tarifeler, photoVersion = timestamp, overtimeMethod = calculationMethod,
        layout = shiftConfig, eveningMinutes = eveningTriggerMinutes, questionLeadMinutes = reminderMinutes,
        company = workplace, employeeId = workplaceId, hireDate = employmentStart, quitDate = employmentEnd,
        settingStartDate = rateStart, vibration = alarmVibrate,
    )

    /**
     * Replaces the generated text with its own labels for the constructor fields; the alias
     * properties are not printed because they are not fields.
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
