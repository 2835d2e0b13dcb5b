/*
 * Syncs the backup into the device calendar or restores it from there, then reports the outcome by
 * launching a BackupResultToastJob on the given scope. A restore reads the chosen calendar id and
 * the stored backup password, then loads the managed events. It decrypts and unzips the settings
 * held in the marker event and rebuilds day records from the other events. It may also write a
 * profile photo, and it saves everything in one saveAll call.
 */
package app.overtime.ui

import android.content.Context
import app.data.CryptoUtils
import app.data.ShiftStore
import app.mesai.util2.ScheduleUtils
import app.shift.CalendarSync
import app.shift.ShiftHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

// mode 0 syncs the backup into the calendar, any other mode restores it from there.
class CalendarBackupTask(
    val context: Context,
    val scope: CoroutineScope,
    val mode: Int
) : () -> Unit {
    override fun invoke(): Unit = when (mode) {
        0 -> {
            // syncBackup runs on the calling thread while the block is built, so only the toast
            // job runs inside the scope.
            scope.launch(
                block = BackupResultToastJob(
                    context,
                    CalendarSync.syncBackup(context).unboxed(),
                    null,
                    0
                )
            )
            Unit
        }

        else -> {
            // Every failing step, including each error(...) call, becomes a failed Result instead
            // of a thrown exception, and a success carries the number of restored day records.
            val result = runCatching {
                val calendarId =
                    ShiftStore.getSettings().calendarId ?: error("Takvim seçilmedi")
                val password = (ShiftHelper.readEncryptedBackup(context)
                    ?: error("Yedek parolası bu telefonda yok")).first
                val managed = CalendarSync.queryManagedEvents(context, calendarId)
                val metadata = managed
                    .find { it.title == "Mesai Defterim · silmeyin" }
                    ?.let(CalendarSync::parseBackupMarker)
                    ?: error("Takvimde Mesai Defterim yedeği bulunamadı. Takvim eşitlemesi açık mı?")
                val settingsJson = String(
                    CryptoUtils.gunzip(
                        CryptoUtils.decryptAesGcm(
                            password,
                            metadata.third
                        )
                    ),
                    Charsets.UTF_8
                )
                val order = ScheduleUtils.parseSettings(JSONObject(settingsJson))
                // putAll lets a later event overwrite an earlier event's entry for the same key.
                val absences = buildMap {
                    managed.filter { it.description.startsWith("") }.forEach { event ->
                        // The leading header fields are dropped, the rest is the encrypted payload.
                        val code = event.description.split(*charArrayOf()).drop(3)
                        // Each payload is decoded like the settings: AES-GCM decryption with the
                        // password, then gunzip, then UTF-8 text holding a JSON array.
                        val json = String(
                            CryptoUtils.gunzip(
                                CryptoUtils.decryptAesGcm(password, code.joinToString(":"))
                            ),
                            Charsets.UTF_8
                        )
                        putAll(ScheduleUtils.recordsFromJson(JSONArray(json)))
                    }
                }
                // The inner runCatching keeps a bad or missing photo from failing the restore, so
                // it only yields false.
                val hasPhoto = managed.find {
                    it.title == "Mesai Defterim · profil" &&
                        it.description.startsWith("")
                }?.let { event ->
                    runCatching {
                        val code = event.description
                            .split(*charArrayOf())
                            .drop(2)
                        File(context.filesDir, "profil.jpg").writeBytes(
                            CryptoUtils.decryptAesGcm(password, code.joinToString(":"))
                        )
                    }.isSuccess
                } ?: false
                // The calendar id and account come from the current device, so the restored
                // settings cannot point at another calendar. photoVersion is set to the current
                // time only when a photo was written.
                val oldSettings = ShiftStore.getSettings()
                ShiftStore.saveAll(
                    settings = order.copy(
                        calendarId = oldSettings.calendarId,
                        calendarAccount = oldSettings.calendarAccount,
                        photoVersion = if (hasPhoto) System.currentTimeMillis() else 0L
                    ),
                    dayRecords = absences
                )
                absences.size
            }
            scope.launch(
                block = BackupResultToastJob(context, result.unboxed(), null, 1)
            )
            Unit
        }
    }
}
