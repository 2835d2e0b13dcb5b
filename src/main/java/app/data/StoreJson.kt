/*
 * Converts the store's data classes to and from org.json trees, each toJson paired with a reader,
 * and nested values reuse those pairs: settings hold jobs, jobs hold shifts and a pattern, shifts
 * hold breaks. Nullable fields are written as explicit JSON null and read back through isNull, so
 * a null key and a missing key read alike. Top-level settings and live-state keys are all
 * optional, while breaks, shifts, jobs and records throw JSONException without their core keys.
 */
package app.data

import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON of the three store files (ayarlar.json, kayitlar.json, anlik.json) and of the backup.
 * Keys are the Turkish field names the data classes print in toString(). A missing key reads as
 * the default of a new install, so files written by an older version still load.
 */
object StoreJson {

    /**
     * isNull is true for an absent key and for JSON null alike, so these readers return null in
     * both cases.
     */
    private fun JSONObject.str(k: String): String? = if (isNull(k)) null else getString(k)
    private fun JSONObject.int(k: String): Int? = if (isNull(k)) null else getInt(k)
    private fun JSONObject.long(k: String): Long? = if (isNull(k)) null else getLong(k)
    private fun JSONObject.double(k: String): Double? = if (isNull(k)) null else getDouble(k)
    /**
     * Reads the ISO form LocalDate.toString writes; other text makes parse throw rather than
     * return null.
     */
    private fun JSONObject.date(k: String): LocalDate? = str(k)?.let { LocalDate.parse(it) }
    private fun JSONObject.bool(k: String, d: Boolean): Boolean = optBoolean(k, d)
    /**
     * Matches the exact entry name instead of calling valueOf, so an unknown name gives null and
     * the caller's default applies; "SECILEN" gives null for SoundType, being a companion value,
     * not an entry.
     */
    private inline fun <reified E : Enum<E>> JSONObject.enum(k: String): E? =
        str(k)?.let { n -> enumValues<E>().firstOrNull { it.name == n } }
    /**
     * JSONObject.put with null removes the key, so nulls go in as JSONObject.NULL and the key
     * stays in the file.
     */
    private fun JSONObject.putOpt2(k: String, v: Any?): JSONObject = put(k, v ?: JSONObject.NULL)
    private fun JSONArray.ints(): List<Int> = (0 until length()).map { getInt(it) }
    /**
     * Null slots stay null, so weekly and cycle lists keep their length and each id its index.
     */
    private fun JSONArray.ids(): List<String?> = (0 until length()).map { if (isNull(it)) null else getString(it) }
    /**
     * Writes null slots as JSON null so ids() reads them back as null.
     */
    private fun List<String?>.toJson() = JSONArray().also { a -> forEach { a.put(it ?: JSONObject.NULL) } }

    fun breakToJson(b: BreakRecord): JSONObject = JSONObject()
        .put("ad", b.name).put("bas", b.start).put("sureDk", b.durationMin)
        .put("kesilir", b.deducted).put("hatirlat", b.remind)

    /**
     * Only hatirlat is optional, defaulting to false.
     */
    fun breakFrom(o: JSONObject) = BreakRecord(
        o.getString("ad"), o.getInt("bas"), o.getInt("sureDk"), o.getBoolean("kesilir"), o.bool("hatirlat", false),
    )

    /**
     * breakStart may be null, so molaBas goes through putOpt2; meal breaks nest under cayMolalari.
     */
    fun shiftToJson(s: Shift): JSONObject = JSONObject()
        .put("id", s.shiftId).put("ad", s.name).put("renk", s.color).put("bas", s.start).put("bit", s.end)
        .put("molaDk", s.breakMinutes).put("alarmAcik", s.alarmOn).put("alarmDk", s.alarmMinutes)
        .putOpt2("molaBas", s.breakStart).put("ekAlarmlar", JSONArray(s.extraAlarms))
        .put("cayMolalari", JSONArray(s.mealBreaks.map { breakToJson(it) }))
        .put("yemekHatirlat", s.mealReminder).put("surekliMesaiDk", s.overtimeMinutes)

    /**
     * id, ad, renk, bas, bit, molaDk and alarmDk are required; alarmAcik falls back to true, the
     * lists to empty, yemekHatirlat to false, surekliMesaiDk to 0.
     */
    fun shiftFrom(o: JSONObject) = Shift(
        shiftId = o.getString("id"), name = o.getString("ad"), color = o.getLong("renk"),
        start = o.getInt("bas"), end = o.getInt("bit"), breakMinutes = o.getInt("molaDk"),
        alarmOn = o.bool("alarmAcik", true), alarmMinutes = o.getInt("alarmDk"), breakStart = o.int("molaBas"),
        extraAlarms = o.optJSONArray("ekAlarmlar")?.ints() ?: emptyList(),
        mealBreaks = o.optJSONArray("cayMolalari")?.let { a -> (0 until a.length()).map { breakFrom(a.getJSONObject(it)) } }
            ?: emptyList(),
        mealReminder = o.bool("yemekHatirlat", false), overtimeMinutes = o.optInt("surekliMesaiDk", 0),
    )

    fun patternToJson(p: WorkPattern): JSONObject = JSONObject()
        .put("tip", p.type.name).put("haftalik", p.weekly.toJson()).put("dongu", p.cycle.toJson())
        .put("donguBas", p.cycleStart.toString())

    /**
     * Each key falls back on its own to a fresh WorkPattern(), so an object holding only tip keeps
     * that kind with default lists and start.
     */
    fun patternFrom(o: JSONObject): WorkPattern {
        val d = WorkPattern()
        return WorkPattern(
            o.enum<PatternKind>("tip") ?: d.type, o.optJSONArray("haftalik")?.ids() ?: d.weekly,
            o.optJSONArray("dongu")?.ids() ?: d.cycle, o.date("donguBas") ?: d.cycleStart,
        )
    }

    fun jobToJson(j: JobSettings): JSONObject = JSONObject()
        .put("isId", j.id).put("firma", j.company).put("gecerliBas", j.from.toString()).put("gecerliBit", j.to.toString())
        .putOpt2("iseGiris", j.startDate?.toString()).putOpt2("istenCikis", j.endDate?.toString())
        .putOpt2("brutAylik", j.gross).putOpt2("saatlikUcret", j.hourly).put("haftalikSozlesmeSaat", j.weeklyHours)
        .put("vardiyalar", JSONArray(j.shifts.map { shiftToJson(it) })).put("duzen", patternToJson(j.pattern))

    /**
     * Arguments are positional, in the order Settings.toCalculation passes them; unlike
     * parseSettings, every key but the two employment dates and the two pay fields is required.
     */
    fun jobFrom(o: JSONObject) = JobSettings(
        o.getString("isId"), o.getString("firma"), LocalDate.parse(o.getString("gecerliBas")),
        LocalDate.parse(o.getString("gecerliBit")), o.date("iseGiris"), o.date("istenCikis"),
        o.double("brutAylik"), o.double("saatlikUcret"), o.getDouble("haftalikSozlesmeSaat"),
        o.getJSONArray("vardiyalar").let { a -> (0 until a.length()).map { shiftFrom(a.getJSONObject(it)) } },
        patternFrom(o.getJSONObject("duzen")),
    )

    /**
     * Writes every field under its toString label; the approved set becomes an array in the set's
     * iteration order.
     */
    fun settingsToJson(s: Settings): JSONObject = JSONObject()
        .put("kurulumTamam", s.setupDone).put("ad", s.firstName).put("soyad", s.lastName)
        .putOpt2("cinsiyet", s.gender?.name).putOpt2("dogumTarihi", s.birthDate?.toString())
        .put("gorev", s.jobTitle).put("telefon", s.phone).put("eposta", s.email)
        .put("googleBagli", s.googleLinked).put("fotoSurum", s.photoVersion)
        .put("firma", s.company).put("isId", s.employeeId).putOpt2("ayarBaslangic", s.settingStartDate?.toString())
        .put("gecmis", JSONArray(s.history.map { jobToJson(it) }))
        .put("uygulamaZili", s.appRingtone).putOpt2("takvimId", s.calendarId).putOpt2("takvimHesap", s.calendarAccount)
        .put("vardiyalar", JSONArray(s.shifts.map { shiftToJson(it) })).put("duzen", patternToJson(s.layout))
        .put("sesTipi", s.soundType.name).putOpt2("sesUri", s.soundUri).putOpt2("sesAdi", s.soundName)
        .put("titresim", s.vibration).put("artanSes", s.increasingVolume).put("erteleDk", s.snoozeMinutes)
        .put("alarmSuresiDk", s.alarmDurationMinutes).put("tatildeAlarmYok", s.noAlarmOnHoliday)
        .put("kilitteSor", s.askWhenLocked).put("soruOnceDk", s.questionLeadMinutes)
        .put("aksamSor", s.askEvening).put("aksamDk", s.eveningMinutes).put("girisModu", s.entryMode.name)
        .put("otomatikCikis", s.autoExit).put("yanitsizGunPlanli", s.unansweredDaysPlanned)
        .put("resmiTatildeCalismam", s.officialHolidayWork).put("mesaiUsulu", s.overtimeMethod.name)
        .putOpt2("brutAylik", s.grossMonthly).putOpt2("saatlikUcret", s.hourlyWage)
        .put("haftalikSozlesmeSaat", s.weeklyContractHours).putOpt2("iseGiris", s.hireDate?.toString())
        .putOpt2("istenCikis", s.quitDate?.toString()).putOpt2("dogumYili", s.birthYear)
        .put("raporKesilir", s.reportDeducted).put("mazeretKesilir", s.excuseDeducted)
        .put("elleOnaylanan", JSONArray(s.manuallyApproved.toList()))

    /**
     * Starts from the first-run Settings() and replaces each value whose key is present. Nullable
     * fields read an absent key as null, which is also their default; a file without vardiyalar
     * loads the single default shift v1, 480 to 1080 minutes.
     */
    fun parseSettings(o: JSONObject): Settings {
        val d = Settings()
        // has() then str(): an absent key and a JSON null both give def, so non-null String fields
        // never get null.
        fun str(k: String, def: String) = if (o.has(k)) o.str(k) ?: def else def
        fun <T> opt(k: String, def: T, read: (String) -> T): T = if (o.has(k)) read(k) else def
        return Settings(
            setupDone = o.bool("kurulumTamam", d.setupDone), firstName = str("ad", d.firstName),
            lastName = str("soyad", d.lastName), gender = o.enum<Gender>("cinsiyet"),
            birthDate = o.date("dogumTarihi"), jobTitle = str("gorev", d.jobTitle), phone = str("telefon", d.phone),
            email = str("eposta", d.email), googleLinked = o.bool("googleBagli", d.googleLinked),
            photoVersion = o.optLong("fotoSurum", d.photoVersion), company = str("firma", d.company),
            employeeId = str("isId", d.employeeId), settingStartDate = o.date("ayarBaslangic"),
            history = o.optJSONArray("gecmis")?.let { a -> (0 until a.length()).map { jobFrom(a.getJSONObject(it)) } }
                ?: d.history,
            appRingtone = str("uygulamaZili", d.appRingtone), calendarId = o.long("takvimId"),
            calendarAccount = o.str("takvimHesap"),
            shifts = o.optJSONArray("vardiyalar")?.let { a -> (0 until a.length()).map { shiftFrom(a.getJSONObject(it)) } }
                ?: d.shifts,
            layout = o.optJSONObject("duzen")?.let { patternFrom(it) } ?: d.layout,
            soundType = o.enum<SoundType>("sesTipi") ?: d.soundType, soundUri = o.str("sesUri"), soundName = o.str("sesAdi"),
            vibration = o.bool("titresim", d.vibration), increasingVolume = o.bool("artanSes", d.increasingVolume),
            snoozeMinutes = o.optInt("erteleDk", d.snoozeMinutes),
            alarmDurationMinutes = o.optInt("alarmSuresiDk", d.alarmDurationMinutes),
            noAlarmOnHoliday = o.bool("tatildeAlarmYok", d.noAlarmOnHoliday),
            askWhenLocked = o.bool("kilitteSor", d.askWhenLocked),
            questionLeadMinutes = o.optInt("soruOnceDk", d.questionLeadMinutes),
            askEvening = o.bool("aksamSor", d.askEvening), eveningMinutes = o.optInt("aksamDk", d.eveningMinutes),
            entryMode = o.enum<EntryMode>("girisModu") ?: d.entryMode, autoExit = o.bool("otomatikCikis", d.autoExit),
            unansweredDaysPlanned = o.bool("yanitsizGunPlanli", d.unansweredDaysPlanned),
            officialHolidayWork = o.bool("resmiTatildeCalismam", d.officialHolidayWork),
            overtimeMethod = o.enum<CalculationMethod>("mesaiUsulu") ?: d.overtimeMethod,
            grossMonthly = o.double("brutAylik"), hourlyWage = o.double("saatlikUcret"),
            weeklyContractHours = o.optDouble("haftalikSozlesmeSaat", d.weeklyContractHours),
            hireDate = o.date("iseGiris"), quitDate = o.date("istenCikis"), birthYear = o.int("dogumYili"),
            reportDeducted = o.bool("raporKesilir", d.reportDeducted),
            excuseDeducted = o.bool("mazeretKesilir", d.excuseDeducted),
            manuallyApproved = opt("elleOnaylanan", d.manuallyApproved) { k ->
                o.getJSONArray(k).let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
            },
        )
    }

    fun recordToJson(r: DayRecord): JSONObject = JSONObject()
        .put("tarih", r.dateKey.toString()).putOpt2("durum", r.statusCode?.name).putOpt2("vardiya", r.shiftId)
        .putOpt2("giris", r.start).putOpt2("cikis", r.end).putOpt2("mola", r.pause).put("not", r.note)
        .put("otoCikis", r.autoEnd).put("alarmKapali", r.alarmOff).put("ekAlarmlar", JSONArray(r.extraAlarms))

    /**
     * Only tarih is required; an unknown durum reads as null, a missing note as empty, both flags
     * as false.
     */
    fun recordFrom(o: JSONObject) = DayRecord(
        LocalDate.parse(o.getString("tarih")), o.enum<DayStatus>("durum"), o.str("vardiya"), o.int("giris"),
        o.int("cikis"), o.int("mola"), o.optString("not", ""), o.bool("otoCikis", false),
        o.bool("alarmKapali", false), o.optJSONArray("ekAlarmlar")?.ints() ?: emptyList(),
    )

    /** Records as an array ordered by date. */
    fun recordsToJson(records: Map<LocalDate, DayRecord>): JSONArray =
        JSONArray(records.values.sortedBy { it.dateKey }.map { recordToJson(it) })

    /**
     * associateBy keeps the last entry for a repeated date, so two records for one day load as the
     * later one.
     */
    fun parseRecords(a: JSONArray): Map<LocalDate, DayRecord> =
        (0 until a.length()).map { recordFrom(a.getJSONObject(it)) }.associateBy { it.dateKey }

    fun liveStateToJson(s: SnoozeState): JSONObject = JSONObject()
        .putOpt2("erteleZamani", s.snoozeTime).putOpt2("erteleTarih", s.snoozeDate?.toString())
        .putOpt2("soruSusturKadar", s.muteUntilMillis).put("sonSoruZamani", s.lastQuestionTime)
        .putOpt2("fazlaMesaiTarih", s.overtimeDate?.toString()).putOpt2("bitisSoruldu", s.finishDate?.toString())

    /**
     * An empty object parses to the values of SnoozeState(): five nulls and a last-question time
     * of 0.
     */
    fun parseLiveState(o: JSONObject) = SnoozeState(
        o.long("erteleZamani"), o.date("erteleTarih"), o.long("soruSusturKadar"), o.optLong("sonSoruZamani", 0L),
        o.date("fazlaMesaiTarih"), o.date("bitisSoruldu"),
    )
}
