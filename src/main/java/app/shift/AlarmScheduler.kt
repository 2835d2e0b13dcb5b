/*
 * Schedules the app's shift-related alarms through AlarmManager and applies the user's day actions
 * (check-in, check-out, day status, full day, extra alarms) to ShiftStore, along with Google
 * sign-in and profile photo storage. Each action method writes records or settings to ShiftStore
 * and then calls refresh or rescheduleAll, which rereads the store and recomputes every alarm kind
 * from scratch. Each alarm kind owns a fixed broadcast request code and action aimed at OlayAlici,
 * so scheduling it again replaces the earlier alarm, and finding no candidate cancels it. A
 * ShiftCalculator built from the store's settings, records and live status decides which shift
 * applies to a date and where its start, end and breaks fall.
 */
package app.shift

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.scale
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import app.data.DayStatus
import app.data.EntryMode
import app.data.ShiftStore
import app.model.ShiftCalculator
import app.ui.sendAlarmAction
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.norratec.mesai.R
import com.norratec.mesai.sistem.AlarmServisi
import com.norratec.mesai.sistem.OlayAlici
import com.norratec.mesai.sistem.TakipServisi
import com.norratec.mesai.ui.AnaAktivite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.min

/**
 * Vardiya alarmlarını ve hatırlatmalarını kurar, günceller ve iptal eder.
 * - ALARM: sıradaki vardiya geçişi ya da ertelenmiş alarm.
 * - PENCERE: durumu girilmemiş günde vardiya başlangıcından ayarlanan süre
 *            önce durum sorusu.
 * - BITIS: durumu girilmemiş ya da açık kaydı olan günde vardiya bitişi.
 * - OTO_CIKIS: açık kayıtta vardiya bitişinden 30 dk sonra otomatik çıkış.
 * - AKSAM: ertesi gün vardiya varsa ayarlanan saatte akşam hatırlatması.
 * - MOLA: en yakın mola başlangıcı ya da bitişi.
 */
object AlarmScheduler {
    /** Java callers' name for this object. */
    @JvmField val sharedInstance = this

    /**
     * Every exception thrown in the block, including the blank client id check and the credential
     * type check, comes back as a failed Result instead of propagating. On success the value is
     * the Google account id. The returned credential must be a CustomCredential of the Google ID
     * token type before it is parsed.
     */
    suspend fun signInWithGoogle(activity: Activity): Result<String> = runCatching {
        val webClientId = activity.getString(R.string.google_web_client_id).trim()
        require(webClientId.isNotBlank()) { "Google bağlantısı için Firebase kurulumu henüz yapılmadı." }
        val option = GetSignInWithGoogleOption.Builder(webClientId).build()
        val request = GetCredentialRequest(listOf(option))
        val response = CredentialManager.create(activity).getCredential(activity, request)
        val credential = response.credential
        if (credential !is CustomCredential ||
            credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            error("Google hesabı alınamadı")
        }
        val account = GoogleIdTokenCredential.createFrom(credential.data)
        // The account is stored in settings before any photo work, so a failed photo download does
        // not undo it.
        ShiftStore.updateSettings(SettingValueUpdate(account, 0))
        account.profilePictureUri?.let { uri ->
            withContext(Dispatchers.IO) {
                // The inner runCatching swallows download, decode and file errors, so the photo is
                // best-effort and never changes the sign-in result. It runs on the IO dispatcher
                // because it opens a network stream.
                runCatching {
                    val bitmap = URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) }
                    saveProfilePhoto(activity, bitmap)
                }
            }
        }
        account.id
    }

    /** Ortadan kare kırpar, gerekirse istenen boyuta ölçekler. */
    fun cropToSquare(source: Bitmap, size: Int): Bitmap {
        // Crops the largest centered square. For a 400×300 source, edge is 300, x is 50 and y is
        // 0, and the 300×300 crop is then scaled to the requested size.
        val edge = min(source.width, source.height)
        val x = (source.width - edge) / 2
        val y = (source.height - edge) / 2
        val cropped = Bitmap.createBitmap(source, x, y, edge, edge)
        // Scaling is skipped only when the crop already has the requested edge.
        return if (edge == size) cropped else cropped.scale(size, size)
    }

    /** Görüntüyü kare profil fotoğrafı olarak uygulama dosyalarına kaydeder. */
    @Throws(IOException::class)
    fun saveProfilePhoto(ctx: Context, bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        // The image is cut to a 320-pixel square and encoded as JPEG at quality 88 into memory.
        // The bytes are then written in one call, replacing any earlier profil.jpg in the app's
        // files directory.
        cropToSquare(bitmap, 320).compress(Bitmap.CompressFormat.JPEG, 88, stream)
        val bytes = stream.toByteArray()
        File(ctx.filesDir, "profil.jpg").writeBytes(bytes)
        // Recording the save time in settings gives settings a value that changes with every new
        // photo.
        ShiftStore.updateSettings { it.copy(profilFotoZamani = System.currentTimeMillis()) }
    }

    fun toggleAlarmAt(ctx: Context, date: LocalDate, time: LocalDateTime) {
        // The minute of day comes from the time's clock fields alone, so 07:45 gives 465 whatever
        // date is passed.
        val minute = time.hour * 60 + time.minute
        // An extra alarm can only be removed when the time falls on the given date; otherwise the
        // call always adds.
        if (time.toLocalDate() == date) {
            val extraAlarms = ShiftStore.getRecord(date)?.extraAlarms ?: emptyList()
            if (minute in extraAlarms) {
                ShiftStore.updateRecord(date) { it.copy(extraAlarms = it.extraAlarms - minute) }
                rescheduleAll(ctx); return
            }
        }
        // Without a resolved shift for the date, nothing is added and no rescheduling happens.
        val shift = createPlanner().resolveShift(date) ?: return
        ShiftStore.updateSettings { settings -> settings.copy(tarifeler = settings.tarifeler.map {
            if (it.id == shift.id)
                // The minute is stored on the shift entry in settings, not on the day's record.
                // distinct and sorted keep a repeated toggle from creating duplicates.
                it.copy(nobetAlarmlari = (it.nobetAlarmlari + minute).distinct().sorted())
            else it
        }) }
        rescheduleAll(ctx)
    }

    /**
     * When alarmMinute is null, the check-in minute comes from the current time. The shift comes
     * from the planner or, failing that, from the shift id saved in the day's record.
     */
    fun checkIn(ctx: Context, date: LocalDate, alarmMinute: Int? = null) {
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val shift = createPlanner().resolveShift(date)
            ?: ShiftStore.getRecord(date)?.shiftId?.let { ShiftStore.getSettings().shiftById(it) }
        val minute = alarmMinute ?: ShiftCalculator.minutes(date, now).let {
            // In PLAN entry mode, any check-in up to 15 minutes after shift start, early ones
            // included, is stored as the start. With baslangic 480, a minute of 470 or 490 stores
            // 480, while 496 stores 496.
            if (shift == null || ShiftStore.getSettings().entryMode != EntryMode.PLAN || it > shift.baslangic + 15) it else shift.baslangic
        }
        ShiftStore.updateRecord(date, ModelUpdater(minute, 4))
        // A check-in clears any pending snooze, so nextAlarm falls back to the next shift
        // transition.
        ShiftStore.updateLiveStatus { it.copy(snoozeTime = null, snoozeDate = null) }
        val notifications = NotificationManagerCompat.from(ctx)
        notifications.cancel(3)
        refresh(ctx)
    }

    /** Vardiya yoksa ya da başlangıçtan 15 dakikadan fazla geçtiyse true döner. */
    fun isPastGrace(date: LocalDate, now: LocalDateTime): Boolean {
        // Returns true when there is no shift. For example, with baslangic 480 it returns false
        // through minute 495 and true from 496.
        val shift = createPlanner().resolveShift(date) ?: return true
        return ShiftCalculator.minutes(date, now) > shift.baslangic + 15
    }

    fun updateDayStatus(ctx: Context, date: LocalDate, status: DayStatus) {
        // After the status is stored, notifications 3, 4 and 5 are cancelled. The ringing alarm
        // service is told to close only when its state holds this same date.
        ShiftStore.updateRecord(date, DayStatusUpdater(status, 0))
        val notifications = NotificationManagerCompat.from(ctx)
        listOf(3, 4, 5).forEach(notifications::cancel)
        if (AlarmServisi.alarmState.value == date) ctx.sendAlarmAction("kapat")
        refresh(ctx)
    }

    fun checkOut(ctx: Context, date: LocalDate) {
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val plan = createPlanner()
        val nowMinute = ShiftCalculator.minutes(date, now)
        // The start falls back from the recorded check-in to the planned shift start, and finally
        // to 0.
        val shiftStart = ShiftStore.getRecord(date)?.checkInMinute ?: plan.resolveShift(date)?.baslangic ?: 0
        // Keeps check-out strictly after check-in: a check-in of 480 with a current minute of 470
        // stores a check-out of 481.
        val target = if (nowMinute > shiftStart) nowMinute else shiftStart + 1
        ShiftStore.updateRecord(date) { it.copy(checkInMinute = shiftStart, checkOut = target) }
        // Overtime is cleared only when it belongs to this date, so another day's overtime stays.
        ShiftStore.updateLiveStatus { if (it.overtimeDate == date) it.copy(overtimeDate = null) else it }
        val notifications = NotificationManagerCompat.from(ctx)
        notifications.cancel(4)
        refresh(ctx)
    }

    fun markWorkedFullDay(ctx: Context, date: LocalDate) {
        val shift = createPlanner().resolveShift(date)
        // Marks the day worked from the shift's start to its end; with no shift the times stay empty.
        ShiftStore.updateRecord(date, StateTransform(shift, 0))
        val notifications = NotificationManagerCompat.from(ctx)
        listOf(4, 3).forEach(notifications::cancel)
        refresh(ctx)
    }

    /** 10 saniye sonrasına tek seferlik test alarmı kurar; vardiya alarmlarına dokunmaz. */
    fun scheduleTestAlarm(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java)!!
        val action = "com.norratec.mesai.ALARM_DENE"
        val intent = intent(105, ctx, action, LocalDate.now())
        val time = System.currentTimeMillis() + 10_000L
        // The AlarmClockInfo points at the main activity with request code 12. Request code 105
        // keeps this broadcast apart from the shift alarm codes 100 to 104 and 106.
        val info = PendingIntent.getActivity(ctx, 12, Intent(ctx, AnaAktivite::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        try {
            am.setAlarmClock(AlarmManager.AlarmClockInfo(time, info), intent)
        } catch (_: SecurityException) {
            // When setAlarmClock is refused with a SecurityException, the alarm still goes out
            // through the exact-or-inexact path.
            scheduleExactOrIdle(ctx, am, time, intent)
        }
    }

    fun autoCheckOut(ctx: Context) {
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val settings = ShiftStore.getSettings()
        val planner = createPlanner()
        // Checks today and the two previous days, so a shift that ended on an earlier date is
        // still closed.
        val requestedDates = arrayOf(now.toLocalDate().minusDays(2), now.toLocalDate().minusDays(1), now.toLocalDate())
        var cancelled = false
        for (date in requestedDates) {
            val record = ShiftStore.getRecord(date) ?: continue
            // Only open check-ins qualify: worked status, a check-in minute and no check-out.
            if (record.status != DayStatus.CALISTI || record.checkOut != null || record.checkInMinute == null) continue
            val shift = planner.resolveShift(date) ?: record.shiftId?.let { settings.shiftById(it) } ?: continue
            val shiftEnd = ShiftCalculator.shiftEndAt(date, shift)
            val isOvertimeDay = ShiftStore.getLiveStatus().overtimeDate == date

            // Normal days close 30 minutes after shift end when automatic check-out is on. The
            // overtime day closes 8 hours after end regardless of that setting, and its overtime
            // date is cleared. For a 17:00 end, a normal day closes from 17:30 and an overtime day
            // from 01:00.
            if (!isOvertimeDay && settings.otomatikCikis && !now.isBefore(shiftEnd.plusMinutes(30))) {
                ShiftStore.updateRecord(date, StateTransform(shift, 1))
            } else if (isOvertimeDay && !now.isBefore(shiftEnd.plusHours(8))) {
                ShiftStore.updateRecord(date, StateTransform(shift, 2))
                ShiftStore.updateLiveStatus { it.copy(overtimeDate = null) }
            } else continue
            cancelled = true
        }

        // Notification 4 is cancelled once, and only when at least one record was closed.
        if (cancelled) NotificationManagerCompat.from(ctx).cancel(4)
    }

    /**
     * Reads the store fresh on every call, including the live overtime date.
     */
    fun createPlanner(): ShiftCalculator =
        ShiftCalculator(ShiftStore.getSettings(), ShiftStore.getRecords(), ShiftStore.getLiveStatus().overtimeDate)

    /**
     * Alarms are recomputed first, then the tracking service is refreshed.
     */
    fun refresh(ctx: Context) {
        rescheduleAll(ctx)
        TakipServisi.refresh(ctx)
    }

    /**
     * The request code and action together identify the PendingIntent. FLAG_UPDATE_CURRENT makes a
     * later call with the same pair replace the stored date extra, which is why each alarm kind
     * has its own code.
     */
    fun intent(requestCode: Int, context: Context, action: String, date: LocalDate?): PendingIntent {
        val intent = Intent(context, OlayAlici::class.java).setAction(action)
        if (date != null) intent.putExtra("tarih", date.toString())
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    // --- İç zamanlama mantığı ---

    @Synchronized fun rescheduleAll(ctx: Context) {
        // @Synchronized keeps two recomputations from running at once and interleaving their
        // cancels and sets. The store is reloaded before anything is read.
        ShiftStore.load(ctx)
        val am = ctx.getSystemService(AlarmManager::class.java)!!
        val settings = ShiftStore.getSettings()
        // Unlike createPlanner, this planner is given no overtime date.
        val planner = ShiftCalculator(settings, ShiftStore.getRecords(), null)
        val now = LocalDateTime.now()
        val today = now.toLocalDate()

        // 1) Sıradaki vardiya geçişi ya da ertelenmiş alarm; kurulum bitmediyse iptal edilir.
        val next = if (settings.setupDone) nextAlarm(planner, now) else null
        if (next != null) {
            val pi = intent(100, ctx, "com.norratec.mesai.ALARM", next.first)
            val show = PendingIntent.getActivity(ctx, 11, Intent(ctx, AnaAktivite::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val fireAt = next.second.epochMillis()
            // setAlarmClock is tried first, with the main activity (request code 11) as the
            // alarm's show intent. A SecurityException falls back to scheduleExactOrIdle.
            try { am.setAlarmClock(AlarmManager.AlarmClockInfo(fireAt, show), pi) }
            catch (_: SecurityException) { scheduleExactOrIdle(ctx, am, fireAt, pi) }
        } else cancel(ctx, am, "com.norratec.mesai.ALARM", 100)

        // Until setup is done, every other alarm kind is cancelled and nothing more is scheduled.
        if (!settings.setupDone) {
            listOf("com.norratec.mesai.PENCERE" to 101, "com.norratec.mesai.BITIS" to 102,
                "com.norratec.mesai.OTO_CIKIS" to 103, "com.norratec.mesai.AKSAM" to 104)
                .forEach { (action, requestCode) -> cancel(ctx, am, action, requestCode) }
            cancel(ctx, am, "com.norratec.mesai.MOLA", 106)
            return
        }
        // Candidate days run from yesterday to the day after tomorrow, so shifts crossing midnight
        // are covered. Each section below keeps only its earliest future moment.
        val dates = listOf(today.minusDays(1), today, today.plusDays(1), today.plusDays(2))
        // 2) Durum sorusu: durumu girilmemiş günlerde vardiya başlangıcından
        //    ayarlanan süre önce; ayar kapalıysa kurulmaz.
        val promptAt = if (!settings.askWhenLocked) null else dates.mapNotNull { date ->
            val record = planner.records[date]
            // Days that already have a status get no question.
            val shift = if (record?.status != null) null else planner.resolveShift(date)
            // A shift start of 08:00 with questionLeadMinutes 30 gives 07:30, which is kept only
            // if it is still ahead of now.
            shift?.let { ShiftCalculator.shiftStartAt(date, it).minusMinutes(settings.questionLeadMinutes.toLong()) }?.takeIf { it.isAfter(now) }?.let { date to it }
        }.minByOrNull { it.second }
        if (promptAt != null) {
            val windowPi = intent(101, ctx, "com.norratec.mesai.PENCERE", promptAt.first)
            scheduleExactOrIdle(ctx, am, promptAt.second.epochMillis(), windowPi)
        } else cancel(ctx, am, "com.norratec.mesai.PENCERE", 101)
        // 3) Bitiş hatırlatıcısı: durumu girilmemiş ya da açık kaydı olan günlerde
        //    vardiya bitiş saatinde çalışır.
        val ends = dates.mapNotNull { date ->
            val record = ShiftStore.getRecord(date)
            val shift = planner.resolveShift(date) ?: record?.shiftId?.let { settings.shiftById(it) } ?: return@mapNotNull null
            // A day counts as open with no record, no status, or a worked status without
            // check-out. A day with no planned shift falls back to the shift id saved in its
            // record.
            val open = record == null || record.status == null || (record.status == DayStatus.CALISTI && record.checkOut == null)
            val value = ShiftCalculator.shiftEndAt(date, shift)
            if (open && value.isAfter(now)) date to value else null
        }.minByOrNull { it.second }
        if (ends != null) scheduleExactOrIdle(ctx, am, ends.second.epochMillis(), intent(102, ctx, "com.norratec.mesai.BITIS", ends.first))
        else cancel(ctx, am, "com.norratec.mesai.BITIS", 102)

        // 4) Otomatik çıkış alarmları: vardiya bitişinden 30 dk sonra
        val autoLogout = if (!settings.otomatikCikis) null else dates.mapNotNull { date ->
            val record = ShiftStore.getRecord(date) ?: return@mapNotNull null
            if (record.status != DayStatus.CALISTI || record.checkOut != null) return@mapNotNull null  // acık giriş gerekir
            val shift = planner.resolveShift(date) ?: record.shiftId?.let { settings.shiftById(it) } ?: return@mapNotNull null
            // For a 17:00 end this fires at 17:30, the same threshold autoCheckOut uses for normal
            // days.
            val value = ShiftCalculator.shiftEndAt(date, shift).plusMinutes(30)
            value.takeIf { it.isAfter(now) }?.let { date to it }
        }.minByOrNull { it.second }
        if (autoLogout != null) scheduleExactOrIdle(ctx, am, autoLogout.second.epochMillis(), intent(103, ctx, "com.norratec.mesai.OTO_CIKIS", autoLogout.first))
        else cancel(ctx, am, "com.norratec.mesai.OTO_CIKIS", 103)

        // 5) Akşam hatırlatması: ayarlanan saat henüz geçmediyse ve ertesi günün
        //    ilk vardiya başlangıcı bu saatten sonraysa kurulur.
        val eveningReminder = if (!settings.akşamCikisHatirlatmasi) null else listOf(today, today.plusDays(1)).mapNotNull { date ->
            val value = date.atStartOfDay().plusMinutes(settings.akşamCikisMinuti.toLong())
            val nextMorning = planner.getShiftStarts(date.plusDays(1)).firstOrNull()
            // The reminder is set only when the following day's first shift start is later than
            // the reminder time.
            if (value.isAfter(now) && nextMorning != null && nextMorning.isAfter(value)) date to value else null
        }.firstOrNull()
        if (eveningReminder != null) scheduleExactOrIdle(ctx, am, eveningReminder.second.epochMillis(), intent(104, ctx, "com.norratec.mesai.AKSAM", eveningReminder.first))
        else cancel(ctx, am, "com.norratec.mesai.AKSAM", 104)

        // 6) Mola başlangıç/bitiş ayrı ayrı çalınır.
        val nextBreak = dates.flatMap { date ->
            val record = ShiftStore.getRecord(date)
            // Days whose status is anything other than worked get no break alarms; days without a
            // record still get them.
            if (record?.status != null && record.status != DayStatus.CALISTI) return@flatMap emptyList<BreakEvent>()
            val shift = planner.resolveShift(date) ?: return@flatMap emptyList<BreakEvent>()
            val checkoutMinute = record?.checkOut
            // Breaks starting at or after the check-out minute are dropped. Each remaining break
            // with its alarm enabled yields a start event and an end event.
            shift.buildBreaks().filter { it.alarmEtkin && (checkoutMinute == null || it.baslangicDakika < checkoutMinute) }.flatMap { mola ->
                listOf(
                    BreakEvent(date, mola, true, ShiftCalculator.startOfDay(date).plusMinutes(mola.baslangicDakika.toLong())),
                    BreakEvent(date, mola, false, ShiftCalculator.startOfDay(date).plusMinutes(mola.bitisDakika.toLong()))
                )
            }
        }.filter { it.moment.isAfter(now) }.minByOrNull { it.moment }
        if (nextBreak != null) {
            // The extras carry the date, break name, start and end minutes and whether the break
            // is starting. cancel still matches this intent by action and request code, because
            // extras are ignored in intent matching.
            val pi = Intent(ctx, OlayAlici::class.java).setAction("com.norratec.mesai.MOLA")
                .putExtra("tarih", nextBreak.date.toString())
                .putExtra("ad", nextBreak.mola.ad)
                .putExtra("bas", nextBreak.mola.baslangicDakika)
                .putExtra("bit", nextBreak.mola.bitisDakika)
                .putExtra("basliyor", nextBreak.started)
            val fireAt = nextBreak.moment.epochMillis()
            val bcast = PendingIntent.getBroadcast(ctx, 106, pi, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            scheduleExactOrIdle(ctx, am, fireAt, bcast)
        } else cancel(ctx, am, "com.norratec.mesai.MOLA", 106)
    }

    /** Sıradaki geçişi döndürür; daha erken ve geçerli bir erteleme varsa onu. */
    fun nextAlarm(planner: ShiftCalculator, now: LocalDateTime): Pair<LocalDate, LocalDateTime>? {
        val event = ShiftCalculator.findNextTransition(planner, now)
        val snooze = ShiftStore.getLiveStatus()
        val snoozeAt = snooze.snoozeTime
        val snoozeDate = snooze.snoozeDate
        // A snooze wins only when both its time and date are set, it is still in the future, and
        // it comes before the next transition or there is none.
        return if (snoozeAt != null && snoozeDate != null && snoozeAt > System.currentTimeMillis() &&
            (event == null || snoozeAt < event.second.epochMillis())
        ) {
            // The snooze moment is converted back to local time in the system default zone.
            snoozeDate to LocalDateTime.ofInstant(Instant.ofEpochMilli(snoozeAt), ZoneId.systemDefault())
        } else event
    }

    /**
     * Interprets the local time in the device's default zone.
     */
    fun LocalDateTime.epochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Kurulu yayını iptal eder ve PendingIntent'i bırakır. */
    fun cancel(ctx: Context, am: AlarmManager, action: String, requestCode: Int) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is created
        // just to be cancelled. When one exists, both the alarm and the PendingIntent itself are
        // cancelled.
        val pi = PendingIntent.getBroadcast(ctx, requestCode, Intent(ctx, OlayAlici::class.java).setAction(action), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        pi?.let { am.cancel(it); it.cancel() }
    }

    fun scheduleExactOrIdle(ctx: Context, alarmManager: AlarmManager, fireAt: Long, pendingIntent: PendingIntent) {
        try {
            // Below API level S, exact alarms need no check. From S on, the exact call is used
            // only when canScheduleExactAlarms allows it; otherwise an inexact alarm that may
            // still fire while idle is set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ctx.getSystemService(AlarmManager::class.java)!!.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireAt, pendingIntent)
            } else alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireAt, pendingIntent)
        } catch (_: SecurityException) {
            // A SecurityException from the exact call also falls back to the inexact one.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireAt, pendingIntent)
        }
    }
}
