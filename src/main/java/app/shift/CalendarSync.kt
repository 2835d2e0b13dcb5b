package app.shift

import android.Manifest
import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import app.data.CryptoUtils
import app.data.ShiftStore
import app.mesai.util2.ScheduleUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Mirrors the settings, the day records (one event per month) and the profile
 * photo into all-day events of the calendar the user picked, encrypted with the
 * backup key.
 */
object CalendarSync {

    /** Fixed day of the profile photo event. */
    val PROFIL_GUNU: LocalDate = LocalDate.of(2000, 1, 3)

    /** Fixed day of the settings event, so it is always found again. */
    val KAPAK_GUNU: LocalDate = LocalDate.of(2000, 1, 2)

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private const val MONTH_TITLE = "Mesai Defterim"
    private const val TITLE = "Mesai Defterim · silmeyin"
    private const val PROFILE_TITLE = "Mesai Defterim · profil"

    /** Runs a sync off the main thread, once a calendar has been chosen. */
    fun syncInBackground(ctx: Context) {
        val appContext = ctx.applicationContext
        if (ShiftStore.settings.calendarId == null) return
        executor.execute { syncBackup(appContext) }
    }

    /** Asks the system to push the chosen calendar's account to its server now. */
    fun requestCalendarSync(context: Context) {
        runCatching {
            val settings = ShiftStore.settings
            val accountName = settings.calendarAccount ?: return
            val calendar = listCalendars(context).firstOrNull { it.id == settings.calendarId }
            val account = Account(accountName, calendar?.accountType ?: "com.google")
            val extras = Bundle()
            extras.putBoolean("force", true)
            extras.putBoolean("expedited", true)
            ContentResolver.requestSync(account, "com.android.calendar", extras)
        }
    }

    fun hasCalendarPermission(ctx: Context): Boolean =
        ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * Splits the settings event's description into salt, signature and the
     * rest; null when the description does not have that shape.
     */
    fun parseBackupMarker(entry: CalendarEntry): Triple<ByteArray, String, String>? {
        val parts = entry.description.split(*charArrayOf())
        if (parts.size >= 4 && parts[0] == "") {
            val salt = CryptoUtils.base64Decode(parts[1])
            return Triple(salt, parts[2], parts.drop(3).joinToString(":"))
        }
        return null
    }

    /** All events this app owns in this calendar. */
    fun queryManagedEvents(ctx: Context, calId: Long): List<CalendarEntry> {
        val out = ArrayList<CalendarEntry>()
        ctx.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf("", CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION),
            "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events.DELETED} = 0 AND (${CalendarContract.Events.TITLE} = ? OR ${CalendarContract.Events.TITLE} = ? OR ${CalendarContract.Events.TITLE} = ?)",
            arrayOf(calId.toString(), MONTH_TITLE, TITLE, PROFILE_TITLE),
            null
        )?.use { c ->
            while (c.moveToNext())
                out.add(
                    CalendarEntry(
                        c.getLong(0),
                        c.getString(1) ?: "",
                        c.getString(2) ?: "",
                    )
                )
        }
        return out.filter { it.description.startsWith("") }
    }

    /** Writable, visible calendars of the device, in display order. */
    fun listCalendars(ctx: Context): List<CalendarInfo> {
        val list = ArrayList<CalendarInfo>()
        ctx.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf("", "calendar_displayName", "account_name", "account_type", "calendar_access_level"),
            "calendar_access_level >= ? AND visible = 1",
            arrayOf("500"),
            null
        )?.use { c ->
            while (c.moveToNext()) {
                val accountType = c.getString(3) ?: ""
                list.add(
                    CalendarInfo(
                        c.getLong(0),
                        c.getString(1) ?: "Takvim",
                        c.getString(2) ?: "",
                        accountType,
                        accountType == "com.google",
                    )
                )
            }
        }
        val preferred = ShiftStore.settings.googleAccount
        return list.sortedWith(
            compareByDescending<CalendarInfo> { it.isGoogle }
                .thenByDescending { it.accountName == preferred }
                .thenBy { it.accountName }
                .thenBy { it.name }
        )
    }

    /** Writes a silent all-day event on [date], replacing [existing] when there is one. */
    fun upsertEvent(
        ctx: Context,
        calId: Long,
        existing: CalendarEntry?,
        date: LocalDate,
        title: String,
        description: String,
    ) {
        val values = ContentValues()
        values.put("title", title)
        values.put("description", description)
        values.put("dtstart", date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        values.put("dtend", date.plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        values.put("allDay", 1)
        values.put("eventTimezone", "UTC")
        values.put("availability", 1)
        values.put("accessLevel", 2)
        values.put("hasAlarm", 0)
        if (existing != null) {
            ctx.contentResolver.update(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, existing.id), values, null, null
            )
            return
        }
        values.put("calendar_id", calId)
        ctx.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    /**
     * Brings the calendar in line with the store: the settings event, one event
     * per month of day records, the profile photo event, and removal of month
     * events whose month no longer exists. An event is only rewritten when its
     * HMAC signature changed.
     *
     * Returns the number of events written or removed (0 = already up to date).
     * Synchronized so overlapping runs can't write the same event twice.
     */
    @Synchronized
    fun syncBackup(ctx: Context): Result<Int> = runCatching {
        val settings = ShiftStore.settings
        val calId = settings.calendarId
            ?: throw IllegalStateException("Takvim seçilmedi")
        val keys = ShiftHelper.readEncryptedBackup(ctx)
            ?: throw IllegalStateException("Yedek parolası bu telefonda yok")
        val key = keys.first
        val salt = keys.second
        if (!hasCalendarPermission(ctx)) throw IllegalStateException("")
        val events = queryManagedEvents(ctx, calId)

        // The calendar choice itself is left out of the fingerprint.
        val finger = ScheduleUtils.settingsToJson(settings.copy(calendarId = null, calendarAccount = null)).toString()
        val fingerBytes = finger.toByteArray(Charsets.UTF_8)
        val settingsSig = CryptoUtils.hmacSha256Hex(key, fingerBytes)
        val marker = events.find { it.title == TITLE }
        var written: Int
        if (marker != null && parseBackupMarker(marker)?.second == settingsSig) {
            written = 0
        } else {
            upsertEvent(
                ctx,
                calId,
                marker,
                KAPAK_GUNU,
                TITLE,
                CryptoUtils.base64Encode(salt)
                    .plus(":")
                    .plus(settingsSig)
                    .plus(":")
                    .plus(CryptoUtils.encryptAesGcm(key, CryptoUtils.gzip(fingerBytes)))
            )
            written = 1
        }

        // One event per month, keyed by the month in its description.
        val byMonth = ShiftStore.records.values.groupBy { YearMonth.from(it.date) }
        val monthEvents = events.filter { it.description.startsWith("") }
            .associateBy { it.description.split(*charArrayOf())[1] }
        for ((month, records) in byMonth) {
            val json = ScheduleUtils.recordsToJson(records.associateBy { it.date })
                .toString()
            val bytes = json.toByteArray(Charsets.UTF_8)
            val sig = CryptoUtils.hmacSha256Hex(key, bytes)
            val existing = monthEvents[month.toString()]
            if (existing != null && existing.description.split(*charArrayOf()).getOrNull(2) == sig) continue
            val date = month.atDay(1)
            val enc = CryptoUtils.encryptAesGcm(key, CryptoUtils.gzip(bytes))
            upsertEvent(ctx, calId, existing, date, MONTH_TITLE, "${month}:${sig}:${enc}")
            written++
        }

        // The profile photo gets its own event.
        val single = File(ctx.filesDir, "profil.jpg").takeIf { it.exists() }
            ?.let { runCatching { BitmapFactory.decodeFile(it.path) }.getOrNull() }
        val jpeg = single?.let {
            val out = ByteArrayOutputStream()
            AlarmScheduler.cropToSquare(it, 128).compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.toByteArray()
        }
        val markerEvent = events.find { it.title == PROFILE_TITLE }
        if (jpeg != null) {
            val sig = CryptoUtils.hmacSha256Hex(key, jpeg)
            if (markerEvent == null || markerEvent.description.split(*charArrayOf()).getOrNull(1) != sig) {
                val enc = CryptoUtils.encryptAesGcm(key, jpeg)
                upsertEvent(ctx, calId, markerEvent, PROFIL_GUNU, PROFILE_TITLE, "${sig}:${enc}")
                written++
            }
        } else if (markerEvent != null) {
            ctx.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, markerEvent.id), null, null
            )
            written++
        }

        // Month events whose month is no longer in the store are removed.
        monthEvents.filterKeys { key -> byMonth.keys.none { it.toString() == key } }
            .values
            .forEach { entry ->
                ctx.contentResolver.delete(
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, entry.id), null, null
                )
                written++
            }

        if (written > 0) requestCalendarSync(ctx)
        ctx.getSharedPreferences("mesai_kasa", Context.MODE_PRIVATE)
            .edit()
            .putLong("", System.currentTimeMillis())
            .apply()
        written   // 0 means the calendar already matched
    }
}
