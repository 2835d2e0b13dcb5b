/*
 * Drives the tracking foreground service and the daily work question. refreshTracking either
 * refreshes a running TakipServisi through its static instance or starts the service once setup is
 * done. askWorkQuestion posts notification 3 with three actions and may open the question screen
 * directly. dayCalculation and payText compute today's figures from the store's settings and
 * records through ShiftCalculator.
 */
package tracking

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.data.ShiftStore
import app.mesai.util.MesaiUtils
import app.mesai.util2.ScheduleUtils
import app.data.SnoozeState
import app.model.ActiveShift
import app.model.DayCalculation
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.overtime.calc.calculateDay
import app.overtime.calc.calculateEarnings
import app.shift.AlarmScheduler
import com.norratec.mesai.sistem.TakipServisi
import java.time.LocalDateTime

/**
 * Takip servisini başlatır ya da çalışıyorsa bildirimini tazeler; takip edilecek bir şey
 * yoksa servis kendini durdurur.
 */
fun refreshTracking(ctx: Context) {
    // The instance is read once, so the null check and the guncelle call use the same object.
    val running = TakipServisi.instance
    // Before setup is done nothing is started, so the setup wizard runs without the tracking
    // service.
    if (running != null) running.guncelle()
    else if (ShiftStore.getSettings().setupDone) {
        ContextCompat.startForegroundService(ctx, Intent(ctx, TakipServisi::class.java))
    }
}

/**
 * "Bugün çalışıyor musun?" sorusu: bildirim 3 (İşteyim, Çalışmıyorum, Sonra) ve, üstte
 * gösterme izni varsa, doğrudan soru ekranı.
 */
fun askWorkQuestion(ctx: Context, active: ActiveShift) {
    val tarih = active.date
    val soru = MesaiUtils.createActivityPendingIntent(35, ctx, "soru", tarih)
    // Seconds and nanos are dropped to match the whole-minute time that WorkingAnswerLambda passes
    // to the same isPastGrace check.
    val simdi = LocalDateTime.now().withSecond(0).withNano(0)
    // The "İşteyim" target is chosen when the notification is built, not when it is tapped. If the
    // grace period has already passed, it opens the "giris" question screen; otherwise it fires
    // the com.norratec.mesai.EVET action with the date.
    val b = MesaiUtils.createNotificationBuilder(ctx, "hatirlatma_v1")
        .setContentTitle("Bugün çalışıyor musun?")
        .setContentText(MesaiUtils.buildNotificationText(active.shift))
        .setCategory(NotificationCompat.CATEGORY_REMINDER)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(soru)
        .setAutoCancel(true)
        .addAction(0, "İşteyim", if (AlarmScheduler.isPastGrace(tarih, simdi))
            MesaiUtils.createActivityPendingIntent(30, ctx, "giris", tarih)
        else MesaiUtils.createPendingIntent(30, ctx, "com.norratec.mesai.EVET", tarih))
        .addAction(0, "Çalışmıyorum", MesaiUtils.createActivityPendingIntent(31, ctx, "neden", tarih))
        .addAction(0, "Sonra", MesaiUtils.createPendingIntent(34, ctx, "com.norratec.mesai.SONRA", tarih))
    // Posting under the fixed id 3 replaces any earlier question notification still showing.
    MesaiUtils.notifyCompat(ctx, 3, b.build())
    // Without overlay permission the question stays in the notification.
    if (Settings.canDrawOverlays(ctx)) {
        // A failure to start the screen is swallowed, which leaves the notification as the only
        // prompt.
        try {
            ctx.startActivity(ScheduleUtils.buildQuestionIntent(ctx, tarih, "soru", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
        }
    }
}

/** [active] gününün hesabı, şimdiye kadar ([MesaiUtils.dayCalculation]). */
fun dayCalculation(active: ActiveShift, live: SnoozeState): DayCalculation? =
    ShiftCalculator(ShiftStore.getSettings(), ShiftStore.getRecords(), live.overtimeDate)
        .calculateDay(active.date, active.date, LocalDateTime.now()).firstOrNull()

/** [day] gününün kazancı ([MesaiUtils.formatPayText]); ücret yoksa null. */
fun payText(day: DayCalculation): String? =
    ShiftCalculator(ShiftStore.getSettings(), ShiftStore.getRecords(), null).calculateEarnings(day)
        ?.let { "Bugün ≈ " + TimeFormatter.formatCurrency(it) }
