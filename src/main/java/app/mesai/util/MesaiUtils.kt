package app.mesai.util

import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/**
 * Shared helpers that the screens and services call as `MesaiUtils.x(...)` (Java: static).
 * Members are grouped by the screens that use them.
 */
object MesaiUtils {
    // --- alarm, tracking and reminder notifications ---

    /** Bildirim kanallarını kurar (var olanlar değişmez): alarm, takip, hatırlatma, mola başı/sonu. */
    @JvmStatic
    fun createNotificationChannels(ctx: android.content.Context) {
        val nm = ctx.getSystemService(android.app.NotificationManager::class.java) ?: return
        val H = android.app.NotificationManager.IMPORTANCE_HIGH
        fun kanal(id: String, ad: String, onem: Int, ses: Int?, setup: android.app.NotificationChannel.() -> Unit = {}) =
            android.app.NotificationChannel(id, ad, onem).apply {
                // The alarm service plays its own sound, so its channel stays silent.
                if (ses == null) setSound(null, null)
                else setSound(android.net.Uri.parse("android.resource://" + ctx.packageName + "/" + ses),
                    android.media.AudioAttributes.Builder().setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION).build())
                setup()
            }
        nm.createNotificationChannels(listOf(
            kanal("alarm_v1", "Vardiya alarmı", H, null) {
                enableVibration(false); lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC },
            kanal("takip_v1", "Mesai takibi", android.app.NotificationManager.IMPORTANCE_LOW, null),
            android.app.NotificationChannel("hatirlatma_v1", "Hatırlatmalar", H),
            kanal("mola_bas_v1", "Mola başladı", H, app.shift.SoundPlayer.breakStart.raw),
            kanal("mola_bit_v1", "Mola bitti", H, app.shift.SoundPlayer.breakEnd.raw),
        ))
    }

    /** Kanalı kurulu, küçük simgeli bir bildirim oluşturucu. */
    @JvmStatic
    fun createNotificationBuilder(ctx: android.content.Context, channelId: String): androidx.core.app.NotificationCompat.Builder {
        createNotificationChannels(ctx)
        return androidx.core.app.NotificationCompat.Builder(ctx, channelId).setSmallIcon(com.norratec.mesai.R.drawable.ic_bildirim)
    }

    /** [action] yayınını OlayAlici'ya gönderen PendingIntent ([app.shift.AlarmScheduler.intent]). */
    @JvmStatic
    fun createPendingIntent(requestCode: Int, ctx: android.content.Context, action: String, date: java.time.LocalDate?): android.app.PendingIntent =
        app.shift.AlarmScheduler.intent(requestCode, ctx, action, date)

    /** Soru ekranını ([source]: "soru", "giris", "neden") [date] için açan PendingIntent. */
    @JvmStatic
    fun createActivityPendingIntent(requestCode: Int, ctx: android.content.Context, source: String, date: java.time.LocalDate): android.app.PendingIntent =
        android.app.PendingIntent.getActivity(ctx, requestCode,
            app.mesai.util2.ScheduleUtils.buildQuestionIntent(ctx, date, source, false),
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)

    /** Bildirimi gösterir; bildirim izni yoksa sessizce geçer. */
    @JvmStatic
    fun notifyCompat(ctx: android.content.Context, id: Int, notification: android.app.Notification) {
        try {
            androidx.core.app.NotificationManagerCompat.from(ctx).notify(id, notification)
        } catch (_: SecurityException) {
        }
    }

    /** Vardiyanın kısa tanımı: "Sabah 08:00–17:00"; vardiya yoksa "Mesai". */
    @JvmStatic
    fun buildNotificationText(shift: app.data.Shift?): String =
        shift?.let {
            it.name + " " + app.model.TimeFormatter.formatMinutesOfDay(it.start) + "–" +
                app.model.TimeFormatter.formatMinutesOfDay(it.end)
        } ?: "Mesai"

    /** Takip edilen günün hesabı (net süre, mola durumu); canlı fazla mesai işaretiyle. */
    @JvmStatic
    fun dayCalculation(active: app.model.ActiveShift, live: app.data.SnoozeState): app.model.DayCalculation? =
        tracking.dayCalculation(active, live)

    /** Günün kazancı "Bugün ≈ ₺…"; ücret girilmemişse null. */
    @JvmStatic
    fun formatPayText(day: app.model.DayCalculation): String? = tracking.payText(day)

    // --- alarm and question screens ---

    /** A minute of the day as "HH:mm" (shift start/end on the question screen, "Şimdi · 09:12"). */
    @JvmStatic
    fun formatMinutesOfDay(minutes: Int): String = app.model.TimeFormatter.formatMinutesOfDay(minutes)

    // --- month calendar ---

    /**
     * The break deducted from a day worked from [start] to [end] when none is typed, by the period
     * calculation's rule ([app.overtime.calc.calculateBreakMinutes]); [duration] and [running] are not read.
     */
    @JvmStatic
    fun calculateBreakMinutes(entry: app.model.DayEntry, start: Int, end: Int, duration: Int, running: Boolean): Int =
        app.overtime.calc.calculateBreakMinutes(entry, start, end)

    /** The calendar's next-month arrow (TextLabelContent kind 0). */
    @JvmStatic
    fun keyboardArrowRightIcon(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight

    // --- settings: work pattern screen ---
    /** The "duzen" sub-screen "Çalışma düzeni" (ComposableRunner kind 0). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun WorkScheduleScreen(onBack: () -> Unit) = app.overtime.ui.WorkScheduleScreen(onBack)

    /** The pattern section (weekly/cycle, templates, days) in compiled form (FlagComposable, ScreenLambdas). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PreviewScreen(changed: Int, composer: androidx.compose.runtime.Composer, flag: Boolean) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { app.overtime.ui.PatternSection(flag) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    // --- profile ---
    /** The profile screen ("profil"), [app.overtime.ui.ProfileScreenContent]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ProfileScreen(onBack: () -> Unit) = app.overtime.ui.ProfileScreenContent(onBack)

    /** The activity [ctx] belongs to, or null. */
    @JvmStatic
    fun findActivity(ctx: android.content.Context): android.app.Activity? {
        var c: android.content.Context? = ctx
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c
            c = c.baseContext
        }
        return null
    }

    // --- main screen, tab bar ---
    /** The calendar tab's icon (Material "Filled.DateRange"), built on first use. */
    @JvmStatic
    fun dateRangeIcon(): androidx.compose.ui.graphics.vector.ImageVector = dateRange

    private val dateRange by lazy {
        androidx.compose.ui.graphics.vector.ImageVector.Builder(
            "Filled.DateRange", androidx.compose.ui.unit.Dp(24f), androidx.compose.ui.unit.Dp(24f), 24f, 24f,
        ).addPath(
            androidx.compose.ui.graphics.vector.addPathNodes(
                "M9,11H7v2h2v-2zM13,11h-2v2h2v-2zM17,11h-2v2h2v-2zM19,4h-1V2h-2v2H8V2H6v2H5c-1.11,0 -1.99,0.9 -1.99,2" +
                    "L3,20c0,1.1 0.89,2 2,2h14c1.1,0 2,-0.9 2,-2V6c0,-1.1 -0.9,-2 -2,-2zM19,20H5V9h14v11z"
            ),
            fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black),
        ).build()
    }

    /** The app's main screen (tabs) in compiled form (MainContentLambda, MainScreenRestartLambda, IndexedComposableAction 0). */
    @JvmStatic
    fun MainScreen(changed: Int, composer: androidx.compose.runtime.Composer) = app.ui.runComposable(composer) { app.ui.MainScreen() }
}
