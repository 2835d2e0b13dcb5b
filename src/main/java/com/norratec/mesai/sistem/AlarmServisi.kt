/*
 * Runs a ringing alarm as a foreground service. Each command loads the shift store and picks a
 * date from the intent, the last alarm, or today. If the service is not yet foreground, it
 * publishes one ongoing alarm notification with snooze and dismiss actions. A start or preview
 * command that finds nothing ringing then acquires a wake lock, unmutes the alarm stream, plays a
 * looping sound, vibrates, opens the alarm screen and arms a timeout. Snooze and dismiss commands
 * release all of that, reschedule through AlarmScheduler and stop the service. The companion's
 * state flow exposes the ringing date and is cleared on every release.
 */
package com.norratec.mesai.sistem

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norratec.mesai.ui.AlarmAktivitesi
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.shift.AlarmScheduler
import app.shift.SoundPlayer
import app.data.ShiftStore
import app.data.SoundType
import app.mesai.util.MesaiUtils
import app.compat.ForegroundCompat
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate
import java.time.LocalDateTime










/**
 * Alarm sesini, titreşimi ve alarm bildirimini yöneten foreground servis.
 */
class AlarmServisi : Service() {

    /**
     * Together with alarmState, a non-null player tells onStartCommand that an alarm is already
     * ringing, so a repeated start skips setup.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Runs both the volume ramp and the timeout on the main looper, so releaseResources can cancel
     * both with one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Alarm başlarken değiştirilen alarm ses seviyesinin önceki değeri. */
    private var savedVolume: Int? = null

    /** Şu an çalan alarmın takvim tarihi; intent'te tarih gelmezse bu kullanılır. */
    private var lastAlarmDate: java.time.LocalDate? = null

    /** Foreground notification başarılı publish edildi mi? Idempotent koruma için. */
    private var foregroundActive: Boolean = false

    /**
     * Binding is refused; the service is driven only by started intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Frees the player, vibration, raised volume and wake lock if the system destroys the service
     * while it is ringing.
     */
    override fun onDestroy() { releaseResources(); super.onDestroy() }

    /** 
     * Servise gelen komutları (intent) işler. 
     * Eylem türüne göre (başlat, ertele vb.) alarm akışını yönlendirir. 
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The store is loaded before the date, settings and live status are read further down.
        ShiftStore.load(this)
        // A null intent or a missing action is treated as a normal start.
        val action     = intent?.action ?: "baslat"
        // Tarih: intent'teki "tarih", yoksa son alarm tarihi, o da yoksa bugün
        val date       = intent?.getStringExtra("tarih")?.let {
                             // A malformed date string becomes null here and falls through to
                             // lastAlarmDate.
                             runCatching { java.time.LocalDate.parse(it) }.getOrNull()
                         } ?: lastAlarmDate ?: java.time.LocalDate.now()

        // ── Foreground en başta, TEK NOTIFICATION ID ile ──────────────
        //   - foregroundActive=false ise service henüz foreground'da değil → ilk publish
        // Şu anda her zaman aynı NOTIF_ID (1) ve aynı channel ("alarm_v1") kullanıyoruz.
        if (!foregroundActive) {
            val settings  = ShiftStore.getSettings()
            val records   = ShiftStore.getRecords()
            val anchor    = ShiftStore.getLiveStatus().overtimeDate
            val calc      = ShiftCalculator(settings, records, anchor)
            // The resolved shift only feeds the notification text; a null shift gives the generic
            // text.
            val shift     = calc.resolveShift(date)
            // Request code 20 keeps this PendingIntent apart from the 21 and 22 action intents.
            // FLAG_UPDATE_CURRENT makes it carry this date.
            val alarmPI   = PendingIntent.getActivity(this, 20,
                AlarmAktivitesi.buildAlarmIntent(this, date),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val notification = MesaiUtils
                .createNotificationBuilder(this, "alarm_v1")
                .setContentTitle("⏰ Uyanma vakti · ${TimeFormatter.formatDateTime(LocalDateTime.now())}")
                .setContentText(shift?.let {
                    "${it.name} ${TimeFormatter.formatTime(it.start)}'de başlıyor"
                } ?: "İşe gitme vakti")
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(alarmPI)
                .setOngoing(true)
                .setFullScreenIntent(alarmPI, true)
                .setAutoCancel(false)
                .addAction(0, "Ertele",
                    MesaiUtils.createPendingIntent(21, this, "com.norratec.mesai.ALARM_ERTELE", date))
                .addAction(0, "Kapat",
                    MesaiUtils.createPendingIntent(22, this, "com.norratec.mesai.ALARM_KAPAT", date))
                .build()

            try {
                // On API 34+ the API 34 helper is tried first, and any exception retries with the
                // API 29 helper.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        ForegroundCompat.startForegroundApi34(this, notification)
                    } catch (e: Exception) {
                        ForegroundCompat.startForegroundApi29(this, notification)
                    }
                } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ForegroundCompat.startForegroundApi29(this, notification)
                } else {
                    // Id 1 is the same id that stopAlarmService cancels.
                    startForeground(1, notification)
                }
                // Set only after success, so a failed attempt is retried on the next command.
                foregroundActive = true
            } catch (e: Exception) {
                // Foreground başlatılamazsa bildirim doğrudan gösterilir
                try {
                    // Without foreground, the same notification is posted under id 1. A
                    // SecurityException here is swallowed.
                    NotificationManagerCompat.from(this).notify(1, notification)
                } catch (securityException: SecurityException) {
                }
            }
        }

        // Only "baslat" and "dene" reach the ringing setup below; every other action returns
        // early.
        when(action) {
            "baslat", "dene" -> {}
            "ertele" -> {
                // Sound, vibration and the timeout stop before the snooze is recorded.
                releaseResources()
                val snoozeMinutes = ShiftStore.getSettings().snoozeMinutes
                ShiftStore.updateLiveStatus {
                    // With snoozeMinutes = 10, snoozeTime is ten minutes from now (epoch ms, as nextAlarm reads it).
                    it.copy(snoozeTime = System.currentTimeMillis() + snoozeMinutes * 60_000L,
                         snoozeDate = date)
                }
                // Rescheduling runs after the update, so the scheduler sees the new snoozeTime.
                AlarmScheduler.rescheduleAll(this)
                stopAlarmService()
                return START_NOT_STICKY
            }
            "kapat" -> {
                releaseResources()
                // Dismiss leaves the snooze fields unchanged and only reschedules.
                AlarmScheduler.rescheduleAll(this)
                stopAlarmService()
                return START_NOT_STICKY
            }
            else -> return START_NOT_STICKY
        }

        // A preview rings normally but neither clears a pending snooze nor reschedules.
        val isPreview = action == "dene"
        // If the player could not be created, mediaPlayer stays null, so a later start runs this
        // setup again.
        if(alarmState.value == null || mediaPlayer == null) {
            // Kept after release, so snooze or dismiss intents without a date still target this
            // alarm.
            lastAlarmDate = date
            alarmState.value = date
            if(!isPreview) {
                // A real alarm ringing uses up any pending snooze.
                ShiftStore.updateLiveStatus { it.copy(snoozeTime = null, snoozeDate = null) }
            }

            val pm = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mesai:alarm").apply {
                // The 15-minute timeout frees the lock even if releaseResources never runs.
                acquire(15 * 60 * 1000L)
            }

            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            runCatching { 
                val currentVol = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                // Only a muted stream is raised. savedVolume is then 0, and releaseResources mutes
                // it again.
                if (currentVol == 0) {
                    savedVolume = currentVol
                    val maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                    // 60% of the maximum, at least 1. A maximum of 7 gives 4.2, so 4; a maximum of
                    // 1 gives 0.6, so 0, raised to 1.
                    val targetVol = (maxVol * 0.6).toInt().coerceAtLeast(1)
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, targetVol, 0) 
                }
            }

            val audioAttrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // The resolved Uri is tried first, where null means the built-in tone. On failure the
            // built-in tone is tried. If that fails too, there is no sound, but vibration, screen
            // and timeout still run.
            var successfulPlayer = try {
                val customUri = resolveAlarmUri()
                createMediaPlayer(audioAttrs, this, customUri)
            } catch (e: Exception) {
                // Fallback strategy if provided source cannot be loaded.
                runCatching { createMediaPlayer(audioAttrs, this, null) }.getOrNull()
            }

            successfulPlayer?.let { player ->
                mediaPlayer = player
                if (ShiftStore.getSettings().increasingVolume) {
                    // The ramp starts at 0.08 and adds 0.05 every 2 s. After 18 steps it is 0.98;
                    // the 19th step caps it at 1.0, so full volume arrives after about 38 s.
                    var currentVol = 0.08f
                    player.setVolume(currentVol, currentVol)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (currentVol >= 1.0f) return
                            currentVol += 0.05f
                            currentVol = currentVol.coerceAtMost(1.0f)
                            runCatching { player.setVolume(currentVol, currentVol) }
                            if (currentVol < 1.0f) handler.postDelayed(this, 2000L)
                        }
                    }, 2000L)
                }

                // Playback starts at once, at the ramp's low starting volume when the ramp is
                // enabled.
                player.start()
            }

            if (ShiftStore.getSettings().vibration) {
                // API 31+ uses the VibratorManager default vibrator; older versions use the
                // deprecated vibrator service.
                val vManager = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager)
                    .defaultVibrator
                else @Suppress("DEPRECATION") getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator = vManager

                val vibAttrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()

                runCatching {
                    // The pattern is: no delay, 700 ms on, 500 off, 700 on, 1200 off. Repeat index
                    // 0 loops it until cancel().
                    vManager.vibrate(
                        VibrationEffect.createWaveform(
                            longArrayOf(0, 700, 500, 700, 1200), 0),
                        vibAttrs
                    )
                }
            }

            // The screen opens directly only with overlay permission. Otherwise the notification's
            // full-screen intent is the route. Launch failures are ignored.
            if (Settings.canDrawOverlays(this)) {
                try {
                    startActivity(AlarmAktivitesi.buildAlarmIntent(this, date)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                }
            }

            // A setting of 5 minutes gives 300000 ms. Because the timeout is posted on the
            // handler, snooze or dismiss cancels it.
            val timeoutMin = ShiftStore.getSettings().alarmDurationMinutes
            // Alarm süresi dolunca alarm kapatılır
            handler.postDelayed({
                releaseResources()
                stopAlarmService()
            }, timeoutMin * 60_000L)

            if(!isPreview) {
                // A real alarm reschedules so the next occurrence is armed.
                AlarmScheduler.rescheduleAll(this)
            }
        }

        return START_NOT_STICKY
    }

    /** 
     * Çalan alarm kaynaklarını serbest bırakır, 
     * sesi durdurur, titreşimi iptal eder, ses seviyesini geri yükler ve WakeLock kaldırır.
     */
    private fun releaseResources() {
        // The null token removes every pending ramp step and the timeout.
        handler.removeCallbacksAndMessages(null)

        // Stop and release are guarded separately, so a failing stop does not skip release.
        mediaPlayer?.let { mp ->
            runCatching { mp.stop() }
            runCatching { mp.release() }
        }
        mediaPlayer = null

        // The vibrator stays null when vibration is off, so cancel is skipped.
        vibrator?.cancel().also { vibrator = null }

        savedVolume?.let { vol ->
            runCatching {
                val am = getSystemService(AUDIO_SERVICE) as AudioManager
                am.setStreamVolume(AudioManager.STREAM_ALARM, vol, 0)
            }
        }
        savedVolume = null

        // The timed acquire may already have expired; isHeld avoids releasing a lock that is no
        // longer held.
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null

        // Clearing the flow makes the next start command run the full setup.
        alarmState.value = null
        // lastAlarmDate burada sıfırlanmaz
    }

    /** 
     * Ayara göre (yerleşik/özel/sistem) alarm sesinin Uri'sini çözümler;
     * yerleşik ses için null döner. 
     */
    private fun resolveAlarmUri(): Uri? {
        // SYSTEM uses the device's default alarm tone, or the settings default if the lookup fails
        // or returns null. CUSTOM parses the saved string, or gives null if none is set. Null
        // means the built-in tone.
        val settings = ShiftStore.getSettings()
        return when(settings.soundType) {
            SoundType.SYSTEM -> runCatching {
                RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)
            }.getOrNull().takeIf { it != null }
                ?: android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI
            SoundType.CUSTOM -> settings.soundUri?.let { runCatching { Uri.parse(it) }.getOrNull() }
            SoundType.BUILTIN -> null  // local kaynak
        }
    }

    /**
     * The companion members are shared across service instances, so UI code can observe alarmState
     * without binding.
     */
    companion object {
        /** Çalan alarmın tarihini tutan durum akışı; alarm yokken null. */
        @JvmField val alarmState: MutableStateFlow<LocalDate?> = MutableStateFlow(null)

        /** Çalan alarma eylem gönderir ([alarm.sendAlarmAction]). */
        fun sendAlarmAction(ctx: android.content.Context, action: String) = alarm.sendAlarmAction(ctx, action)

        /**
         * Verilen Uri'den, Uri yoksa seçili yerleşik sesten
         * döngüde çalan bir MediaPlayer hazırlar.
         */
        private fun createMediaPlayer(attrs: AudioAttributes, context: AlarmServisi, uri: Uri?): MediaPlayer {
            return MediaPlayer().apply {
                try {
                    setAudioAttributes(attrs)
                    if (uri != null) {
                        setDataSource(context, uri)
                    } else {
                        // Custom sound missing or Custom disabled -> Use builtin.
                        val settingsTone = ShiftStore.getSettings().appRingtone
                        // An unknown tone key falls back to the last entry in SoundPlayer.SOUNDS.
                        val toneItem = SoundPlayer.SOUNDS.find { it.key == settingsTone } ?: SoundPlayer.SOUNDS.last()
                        // The raw resource is read by offset and length within the package file.
                        // use closes the descriptor once the data source is set.
                        context.resources.openRawResourceFd(toneItem.raw).use {
                            setDataSource(it.fileDescriptor, it.startOffset, it.length)
                        }
                    }
                    // The sound loops until stopped. prepare is synchronous, so the returned
                    // player can start immediately.
                    isLooping = true
                    prepare()
                } catch (e: Exception) {
                    // The half-built player is released before the failure reaches the caller.
                    release()
                    throw e
                }
            }
        }
    }

    /** 
     * Foreground durumunu ve alarm bildirimini kaldırıp servisi durdurur.
     */
    private fun stopAlarmService() {
        // Leaves foreground state and removes its notification together.
        stopForeground(STOP_FOREGROUND_REMOVE)
        val notificationManager = NotificationManagerCompat.from(this)
        // Cancelling id 1 also clears the notification posted by the non-foreground fallback.
        intArrayOf(1).forEach { id ->
            notificationManager.cancel(id)
        }
        // Reset so the next command publishes the notification again.
        foregroundActive = false
        // stopSelf leads to onDestroy, whose second releaseResources finds the fields already
        // null.
        this.stopSelf()
    }
}
