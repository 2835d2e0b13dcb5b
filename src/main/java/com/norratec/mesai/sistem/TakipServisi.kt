/*
 * Runs a foreground service that keeps one silent, ongoing notification (id 2) describing the
 * current shift, and stops itself when there is nothing to track or tracking is disabled. guncelle
 * is the update path: it closes overdue records, asks ShiftCalculator for the active shift, builds
 * text for one of three modes, starts foreground on the first call and posts updates afterwards.
 * onCreate registers the screen receiver and posts a DelayedAction on the main handler for 60
 * seconds later. onStartCommand calls guncelle on every start. The companion's promptIfDue decides
 * whether to ask the daily question, limited by a mute deadline and a 90-second gap.
 */
package com.norratec.mesai.sistem

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import foreground.ForegroundHelper
import app.model.DayType
import app.model.ShiftCalculator
import app.model.TimeFormatter
import rules.MesaiRules
import app.shift.AlarmScheduler
import app.shift.DelayedAction
import app.shift.ScreenReceiver
import app.data.ShiftStore
import tracking.askWorkQuestion
import tracking.refreshTracking
import app.mesai.util.MesaiUtils
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId

// --- Mesai takip servisi -----------------------------------------------
// Görevi:
//  1. Kalıcı bildirimi güncel tutar (planlanan vardiya / çalışılan süre).
//  2. Günün sorusu bekliyorsa (sessize alınmadıysa) "Bugün çalışıyor musun?"
//     diye sorar.
class TakipServisi : Service() {

    /**
     * All delayed work runs through this main-thread handler, so a single
     * removeCallbacksAndMessages(null) clears it on stop and in onDestroy.
     */
    private val ana = Handler(Looper.getMainLooper())
    /** DelayedAction'ın 60 sn'lik yenileme döngüsünün kullandığı [ana]. */
    @JvmField val handler: Handler = ana
    private var receiverRegistered = false
    /**
     * Becomes true once foreground start succeeds. guncelle uses it to choose between starting
     * foreground and a plain notify, and resets it when stopping.
     */
    private var servisNotifayli = false

    /**
     * First posted from onCreate, 60 seconds after creation.
     */
    private val kontrol: Runnable = DelayedAction(this, 0)

    /** [guncelle]: DelayedAction bu adla çağırır. */
    fun refreshNotification() = guncelle()

    // Bildirimi yeniden oluşturur. Gerekiyorsa öndeki servisi başlatır.
    fun guncelle() {
        // Open records past their end are closed on every update, whatever the mode turns out to be.
        AlarmScheduler.autoCheckOut(this)

        val ayarlar = ShiftStore.getSettings()
        val kayitlar = ShiftStore.getRecords()
        // Null is passed where OlayAlici passes the live status overtimeDate.
        val hesap = ShiftCalculator(ayarlar, kayitlar, null)
        // Seconds and nanos are dropped so the minute arithmetic below works on whole minutes.
        val simdi = LocalDateTime.now().withSecond(0).withNano(0)
        val durum = hesap.findActiveShift(simdi)
        val anlik = ShiftStore.getLiveStatus()

        // Sessiz, kalıcı takip bildirimi
        val notifBuilder = MesaiUtils.createNotificationBuilder(this, "takip_v1")
        notifBuilder.setOngoing(true)
        notifBuilder.setOnlyAlertOnce(true)
        notifBuilder.setSilent(true)
        notifBuilder.setCategory(NotificationCompat.CATEGORY_STATUS)
        notifBuilder.setPriority(NotificationCompat.PRIORITY_LOW)

        // With no active shift, the placeholder is shown only if this is the first call. Either
        // way, the service then stops at the end of the method.
        if (durum == null) {
            notifBuilder.setContentTitle("Mesai Defterim")
            notifBuilder.setContentText("Günün durumu denetleniyor…")
        } else {
            var bitis = durum.shiftEnd
            val v = durum.shift
            val tarih = durum.date
            val girisZ = durum.clockIn
            val cikisP = durum.clockOut
            val simdi = LocalDateTime.now().withSecond(0).withNano(0)

            // 0: soru bekleniyor, 1: mesaide, 2: normal süre bitti
            when (durum.mode.ordinal) {
                0 -> {
                    notifBuilder.setContentTitle("Bugün · " + MesaiUtils.buildNotificationText(v))
                    notifBuilder.setContentText("Kilidi açınca soracağım: Bugün çalışıyor musun?")
                    val simdi = LocalDateTime.now().withSecond(0).withNano(0)
                    // Past the grace time (per isPastGrace), the button opens the check-in screen
                    // instead of broadcasting EVET. Both variants use request code 30.
                    notifBuilder.addAction(0, "İşteyim", if (AlarmScheduler.isPastGrace(tarih, simdi))
                        MesaiUtils.createActivityPendingIntent(30, this, "giris", tarih)
                    else MesaiUtils.createPendingIntent(30, this, "com.norratec.mesai.EVET", tarih))
                    notifBuilder.addAction(0, "Çalışmıyorum", MesaiUtils.createActivityPendingIntent(31, this, "neden", tarih))
                }
                1 -> {
                    // Günün hesabı (varsa) öncelikli
                    val gunHesabi = MesaiUtils.dayCalculation(durum, anlik)
                    // The day calculation's net minutes are preferred. Otherwise it uses minutes
                    // since clock-in, or 0 when clockIn is null, since both ends are then now.
                    val fiiliDakika = gunHesabi?.netMinutes
                        ?: Duration.between(girisZ ?: simdi, simdi).toMinutes().toInt()

                    // Vardiyanın normal net süresi (dakika)
                    val saatHedefi = v?.getNetWorkMinutes()

                    // During a break the text is static, with no chronometer, matching the stopped
                    // counter.
                    if (gunHesabi != null && gunHesabi.onBreak) {
                        val mola = gunHesabi.activeBreak
                        val ikon = if (mola?.isMeal == true) "🍽" else "☕"
                        val etiket = mola?.label ?: "Mola"
                        notifBuilder.setContentTitle("$ikon $etiket · sayaç durdu")
                        val fiiliDakika = TimeFormatter.formatMinutes(fiiliDakika)
                        val bitisBilgisi = if (bitis != null) " · bitiş " + TimeFormatter.formatTime(bitis) else ""
                        notifBuilder.setContentText("Net çalışma $fiiliDakika$bitisBilgisi")
                    } else {
                        val adi = v?.name ?: "İş"
                        notifBuilder.setContentTitle("Mesaidesin · $adi")
                        // Net çalışma süresini canlı olarak göster.
                        notifBuilder.setUsesChronometer(true)
                        notifBuilder.setShowWhen(true)
                        // The chronometer base is set fiiliDakika minutes in the past so it counts
                        // up from the net time. For example, at 10:00 with 125 net minutes the
                        // base is 07:55, and the display reads 2:05.
                        notifBuilder.setWhen(simdi.minusMinutes(fiiliDakika.toLong()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

                        val hedefMetin = if (saatHedefi != null) " / ${TimeFormatter.formatMinutes(saatHedefi)} normal" else ""
                        val girisMetin = TimeFormatter.formatTime(girisZ ?: simdi)
                        val bitisBilgisi = if (bitis != null) " · bitiş " + TimeFormatter.formatTime(bitis) else ""
                        notifBuilder.setContentText("Net çalışma$hedefMetin · giriş $girisMetin$bitisBilgisi")
                    }
                    // İlerleme çubuğu: net süre / normal süre
                    if (saatHedefi != null) {
                        // The maximum is at least 1, and the value is clamped to [0, target]. For
                        // example, target 450 with 500 worked shows a full bar, and a target of 0
                        // gives max 1 with value 0.
                        val maks = if (saatHedefi < 1) 1 else saatHedefi
                        val deger = fiiliDakika.coerceIn(0, saatHedefi)
                        notifBuilder.setProgress(maks, deger, false)
                    }
                    notifBuilder.addAction(0, "Çıkış yap", MesaiUtils.createPendingIntent(32, this, "com.norratec.mesai.CIKIS", tarih))
                    // A pay subtext is added only when the day calculation exists and
                    // formatPayText returns text.
                    if (gunHesabi != null) {
                        val notayazi2 = MesaiUtils.formatPayText(gunHesabi)
                        if (notayazi2 != null) notifBuilder.setSubText(notayazi2)
                    }
                }
                2 -> {
                    val gunHesabi = MesaiUtils.dayCalculation(durum, anlik)
                    if (gunHesabi != null) {
                        val notayazi = MesaiUtils.formatPayText(gunHesabi)
                        if (notayazi != null) notifBuilder.setSubText(notayazi)
                    }
                    // Falls back to now, so both the title and the overtime fallback below have a
                    // time.
                    if (bitis == null) bitis = simdi
                    if (MesaiRules.isOvertimeActive(durum, anlik)) {
                        // Normal süreyi aşan dakika; bilinmiyorsa bitişten bu yana geçen süre
                        val fazlaDakika = gunHesabi?.let { h -> v?.let { (h.netMinutes - it.getNetWorkMinutes()).coerceAtLeast(0) } }
                            ?: Duration.between(bitis, simdi).toMinutes().toInt()
                        notifBuilder.setContentTitle("Mesai +")
                        notifBuilder.setUsesChronometer(true)
                        notifBuilder.setShowWhen(true)
                        notifBuilder.setWhen(simdi.minusMinutes(fazlaDakika.toLong()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                        notifBuilder.setContentText(
                            cikisP?.let { "Normal süre tamam · planlı çıkış " + TimeFormatter.formatTime(it) }
                                ?: "Normal süre tamam · çıkınca \"Çıkış yap\"a bas",
                        )
                        // Uses the same request code 32 as the in-shift clock-out button.
                        notifBuilder.addAction(0, "Çıkış yap", MesaiUtils.createPendingIntent(32, this, "com.norratec.mesai.CIKIS", tarih))
                    } else {
                        notifBuilder.setContentTitle("Mesai bitti · " + TimeFormatter.formatTime(bitis))
                        notifBuilder.setContentText("Çıkış yaptın mı, yoksa mesaiye mi kaldın?")
                        notifBuilder.addAction(0, "Çıktım", MesaiUtils.createPendingIntent(32, this, "com.norratec.mesai.CIKIS", tarih))
                        // Code 33 keeps the "stayed for overtime" button apart from the clock-out
                        // button with code 32.
                        notifBuilder.addAction(0, "Mesaiye kaldım", MesaiUtils.createPendingIntent(33, this, "com.norratec.mesai.FAZLA", tarih))
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val bildirim = notifBuilder.build()

        // İlk kez açılacaksa bildirimi göstermeden önce öndeki servis olarak kaydet.
        if (!servisNotifayli) {
            // If starting foreground throws for any reason, the service stops and returns. The
            // flag stays false and the handler is left untouched.
            try {
                // Below API 34 the two-argument startForeground is called directly. From API 34
                // on, the helper is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(2, bildirim)
                } else {
                    ForegroundHelper.startForegroundCompat(this, bildirim)
                }
                servisNotifayli = true
            } catch (e: Exception) {
                stopSelf()
                return
            }
        } else if (durum != null) {
            // Öndeki servis zaten çalışıyorken bildirimi güncelle.
            MesaiUtils.notifyCompat(this, 2, bildirim)
        }

        // Takip edilecek bir durum yoksa ya da takip kapalıysa servisi durdur.
        if (durum != null && ShiftStore.getSettings().trackingEnabled) return
        ana.removeCallbacksAndMessages(null)
        stopForeground(STOP_FOREGROUND_REMOVE)
        servisNotifayli = false
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        ShiftStore.load(this)
        // Published so code outside the service can reach the running instance. onDestroy clears
        // it.
        instance = this
        val filtre = IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED. Older versions
            // use the flagless call.
            registerReceiver(screenReceiver, filtre, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filtre)
        }
        receiverRegistered = true
        // The first DelayedAction runs one minute after creation. guncelle never posts it itself.
        ana.postDelayed(kontrol, 60_000L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        guncelle()
        // START_STICKY lets the system recreate the service after it is killed, and each
        // onStartCommand runs guncelle again.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        ana.removeCallbacksAndMessages(null)
        if (receiverRegistered) {
            // runCatching ignores any failure to unregister.
            runCatching { unregisterReceiver(screenReceiver) }
            receiverRegistered = false
        }
        // Clears the static reference only if it still points at this object, so a newer instance
        // is left in place.
        if (instance == this) instance = null
        super.onDestroy()
    }

    companion object {
        // Çalışan servis örneği
        @Volatile var instance: TakipServisi? = null
            private set

        /** Takibi başlatır ya da tazeler ([refreshTracking]). */
        fun refresh(ctx: Context) = refreshTracking(ctx)
        /**
         * Both refresh and start delegate to refreshTracking.
         */
        fun start(ctx: Context) = refreshTracking(ctx)

        // Günün sorusu bekliyorsa (sessize alınmamışsa) sorar; değilse bildirimi tazeler.
        fun promptIfDue(servisi: TakipServisi) {
            val ayarlar = ShiftStore.getSettings()
            val kayitlar = ShiftStore.getRecords()
            val hesap = ShiftCalculator(ayarlar, kayitlar, null)
            val simdi = LocalDateTime.now().withSecond(0).withNano(0)
            // Returns with no action when no shift is active. For any mode other than SORU, only
            // the notification is rebuilt.
            val aktif = hesap.findActiveShift(simdi) ?: return
            if (aktif.mode != DayType.SORU) {
                return servisi.guncelle()
            }
            val anlik = ShiftStore.getLiveStatus()
            val simdiMilli = System.currentTimeMillis()
            val muteUntilMillis = anlik.muteUntilMillis
            // While still muted, neither a question nor an update happens.
            if (muteUntilMillis != null && simdiMilli < muteUntilMillis) return
            // Çok sık art arda sorulmasın
            if (simdiMilli - anlik.lastQuestionTimeMillis < 90_000L) return
            // The time is stored before asking, so a second call arriving during the question is
            // throttled.
            ShiftStore.updateLiveStatus { it.copy(lastQuestionTimeMillis = simdiMilli) }
            askWorkQuestion(servisi, aktif)
        }
    }

    // Kilit açılışı / ekran açılışı alıcısı
    private val screenReceiver: ScreenReceiver = ScreenReceiver(this)
}
