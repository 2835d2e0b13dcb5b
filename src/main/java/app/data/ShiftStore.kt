/*
 * Keeps the app's settings, day records and live snooze state as StateFlows and mirrors each one
 * to its own JSON file through StoreJson. load must run first, because it sets the data folder and
 * fills the flows from disk, once. Changes run under the object's lock. Each change builds the
 * next value from the current one, publishes it to the flow, then rewrites the matching file
 * whole. Many extra members only forward to these under other names.
 */
package app.data

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Uygulamanın durum deposu. Üç durumu StateFlow olarak tutar ve her birini kendi dosyasına yazar:
 *  - [settingsState] ↔ `ayarlar.json`
 *  - [recordsState]  ↔ `kayitlar.json`
 *  - [liveState]     ↔ `anlik.json`
 * Dosyalar cihaz korumalı depolamadaki `veri` klasöründe durur. Okuma hataları sessizce geçilir;
 * yazma hatasında dosya eski hâlinde kalır.
 */
object ShiftStore {
    val settingsState = MutableStateFlow(Settings())
    val settings: Settings get() = settingsState.value

    /**
     * updateRecord and deleteRecord replace this with a copied map instead of mutating it.
     */
    val recordsState = MutableStateFlow(emptyMap<LocalDate, DayRecord>())

    val records: Map<LocalDate, DayRecord> get() = recordsState.value
    fun getRecord(dateKey: LocalDate): DayRecord? = recordsState.value[dateKey]

    val liveState = MutableStateFlow(SnoozeState())
    val liveStatus: SnoozeState get() = liveState.value

    /**
     * Set only inside load, so any read or write before load throws because it is still
     * uninitialized.
     */
    private lateinit var dataDir: File
    /**
     * Volatile so the unlocked first check in load sees a finished load from another thread.
     */
    @Volatile private var loaded = false

    /**
     * Returns null for a missing file and for any error while reading, so load keeps the defaults.
     */
    private fun readFile(name: String): String? = runCatching {
        val af = AtomicFile(File(dataDir, name))
        if (!af.baseFile.exists()) null else String(af.readFully(), Charsets.UTF_8)
    }.getOrNull()

    /** İçeriği [AtomicFile] ile yazar; yazma hatasında dosya eski hâlinde kalır. */
    fun writeFile(name: String, content: String) {
        val af = AtomicFile(File(dataDir, name))
        val os = af.startWrite()
        // If writing or committing throws, failWrite drops the partial file and the error is
        // swallowed, while the flow keeps the new value.
        try {
            os.write(content.toByteArray(Charsets.UTF_8))
            af.finishWrite(os)
        } catch (e: Exception) { af.failWrite(os) }
    }

    /** Ayarları ve gün kayıtlarını dışa aktarılabilir JSON metnine çevirir. */
    @Throws(JSONException::class)
    fun exportJson(): String =
        JSONObject().apply {
            // Only settings and records are exported; live state stays out.
            put("uygulama", "Mesai Defterim")
            put("surum", 1)
            put("ayarlar", StoreJson.settingsToJson(settingsState.value))
            put("kayitlar", StoreJson.recordsToJson(recordsState.value))
        }.toString(2)


    @Synchronized
    fun updateLiveStatus(change: (SnoozeState) -> SnoozeState) {
        // The flow is updated before the file, so collectors see the change even when the write
        // fails.
        liveState.value = change(liveState.value)
        writeFile("anlik.json", StoreJson.liveStateToJson(liveState.value).toString())
    }

    @Synchronized
    fun updateSetting(secici: (Settings) -> Settings) {
        settingsState.value = secici(settingsState.value)
        writeFile("ayarlar.json", StoreJson.settingsToJson(settingsState.value).toString())
    }

    /** Durumu dosyalardan bir kez yükler; eşzamanlı çağrılar için çift kontrol yapılır. */
    fun load(ctx: Context) {
        // Fast path without the lock; the second check inside the lock stops two threads from
        // loading twice.
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            val app = ctx.applicationContext
            dataDir = File(app.createDeviceProtectedStorageContext().filesDir, "veri").apply { mkdirs() }

            // Each file is parsed on its own, so a missing or malformed one leaves only that flow
            // at its default.
            readFile("ayarlar.json")?.runCatching { StoreJson.parseSettings(JSONObject(this)) }?.getOrNull()
                ?.let { settingsState.value = it }
            readFile("kayitlar.json")?.runCatching { StoreJson.parseRecords(JSONArray(this)) }?.getOrNull()
                ?.let { recordsState.value = it }
            readFile("anlik.json")?.runCatching { StoreJson.parseLiveState(JSONObject(this)) }?.getOrNull()
                ?.let { liveState.value = it }
            // Set last, so other threads skip loading only after all three flows are filled.
            loaded = true
        }
    }

    @Synchronized
    fun saveAll(settings: Settings, dayRecords: HashMap<LocalDate, DayRecord>) {
        settingsState.value = settings
        recordsState.value = dayRecords
        writeFile("ayarlar.json", StoreJson.settingsToJson(settings).toString())
        writeFile("kayitlar.json", StoreJson.recordsToJson(dayRecords).toString())
    }

    @Synchronized
    fun updateRecord(dateKey: LocalDate, change: (DayRecord) -> DayRecord) {
        // A day without a record starts from an empty DayRecord, so change always gets a value.
        val next = change(recordsState.value[dateKey] ?: DayRecord(dateKey))
        val updated = recordsState.value.toMutableMap()
        // Durum, vardiya, saatler, not, alarm kapatma ve ek alarmlardan hiçbiri dolu değilse gün kaydı silinir.
        val anySettings = next.statusCode != null || next.shiftId != null || next.start != null ||
            next.end != null || next.pause != null || next.note.isNotBlank() ||
            next.alarmOff || next.extraAlarms.isNotEmpty()
        // autoEnd is not in the check, so a record holding only autoEnd is removed.
        if (anySettings) updated[dateKey] = next else updated.remove(dateKey)
        recordsState.value = updated
        writeFile("kayitlar.json", StoreJson.recordsToJson(updated).toString())
    }

    // The names the callers use for the members above. The
    // updaters take any function, so the lambda-group classes ((Any?) -> Any?) can be passed.
    @JvmName("currentSettings") fun getSettings(): Settings = settings
    @JvmName("currentRecords") fun getRecords(): Map<LocalDate, DayRecord> = records
    @JvmName("currentLiveStatus") fun getLiveStatus(): SnoozeState = liveStatus
    fun current(): Settings = settings
    fun dayFor(dateKey: LocalDate): DayRecord? = getRecord(dateKey)
    val host: ShiftStore get() = this
    fun exportBackup(): String = exportJson()

    /**
     * The cast runs before any state changes, so a lambda returning a non-Settings value throws
     * and leaves both flow and file as they were.
     */
    fun updateSettings(change: (Settings) -> Any?) = updateSetting { change(it) as Settings }
    fun dispatch(change: (Settings) -> Any?) = updateSettings(change)
    fun updateDay(dateKey: LocalDate, change: (DayRecord) -> Any?) = updateRecord(dateKey) { change(it) as DayRecord }
    @JvmName("updateLiveStatusAny")
    fun updateLiveStatus(change: (SnoozeState) -> Any?) = updateLiveStatus { s: SnoozeState -> change(s) as SnoozeState }
    @JvmName("updateRecordAny")
    fun updateRecord(dateKey: LocalDate, change: (DayRecord) -> Any?) = updateDay(dateKey, change)
    fun setGender(choice: Gender?) = updateSetting { it.copy(gender = choice) }
    /**
     * Copies the map so the call goes to the HashMap overload.
     */
    fun saveAll(settings: Settings, dayRecords: Map<LocalDate, DayRecord>) = saveAll(settings, HashMap(dayRecords))

    @Synchronized
    fun deleteRecord(dateKey: LocalDate) {
        val updated = recordsState.value.toMutableMap()
        // A date with no record changes nothing and writes no file.
        if (updated.remove(dateKey) != null) {
            recordsState.value = updated
            writeFile("kayitlar.json", StoreJson.recordsToJson(updated).toString())
        }
    }
}
