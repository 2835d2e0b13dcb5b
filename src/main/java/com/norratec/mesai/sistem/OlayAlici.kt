/*
 * Routes the app's own broadcasts, from notification buttons and scheduled alarms, to store
 * updates, notifications or calls into the alarm scheduler. Every broadcast first loads ShiftStore
 * and then reads an optional date extra named "tarih". Branches that need a date do nothing
 * without one. Notification ids are shared across branches: 5 is the evening question about
 * tomorrow, 4 the end-of-shift question, 7 the break notice, and 3 is only cancelled here. Several
 * branches end with AlarmScheduler.rescheduleAll, and with refreshTracking where live status
 * changed, so alarms and the tracking notification follow the new state.
 */
package com.norratec.mesai.sistem

import alarm.sendAlarmAction
import alarm.startAlarmService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.shift.AlarmScheduler
import app.data.DayStatus
import app.data.ShiftStore
import tracking.refreshTracking
import app.mesai.util.MesaiUtils
import java.time.LocalDate

// --- Intent eylemleri --------------------------------------------------
// ALARM / ALARM_ERTELE / ALARM_KAPAT / ALARM_DENE -> AlarmServisi
// MOLA, AKSAM ve mesai bildirimlerinin eylemleri.
class OlayAlici : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The store is loaded on every broadcast, before any branch reads or writes it.
        ShiftStore.load(context)
        val anahtar = intent.getStringExtra("tarih")
        // A date is accepted only in ISO yyyy-MM-dd form. A missing or malformed value yields null
        // instead of throwing, and the date-bound branches below then skip their work.
        val tarih = anahtar?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

        // Actions are matched as full strings. Any action not listed falls through with no effect
        // beyond the store load.
        when (intent.action) {
            // Yarın için "Evet, gidiyorum": yalnızca soru bildirimini kaldır.
            "com.norratec.mesai.YARIN_TAMAM" -> {
                // Id 5 is the evening question posted by the AKSAM branch. Confirming only
                // dismisses it and changes nothing in the store.
                NotificationManagerCompat.from(context).cancel(5)
            }
            "com.norratec.mesai.YARIN_ALARM_KAPAT" -> {
                if (tarih != null) {
                    // Only the record for that date is changed. rescheduleAll runs after the
                    // write, so it sees alarmOn = false.
                    ShiftStore.updateRecord(tarih) { patchRecord(it) { r -> r.copy(alarmOn = false) } }
                    AlarmScheduler.rescheduleAll(context)
                    NotificationManagerCompat.from(context).cancel(5)
                }
            }
            "com.norratec.mesai.AKSAM" -> {
                val s = ShiftStore.getSettings()
                val kayitlar = ShiftStore.getRecords()
                val takip = ShiftStore.getLiveStatus()
                val hesap = ShiftCalculator(s, kayitlar, takip.overtimeDate)
                // Tomorrow is computed from the device clock when the broadcast arrives, not from
                // any extra.
                val yarin = LocalDate.now().plusDays(1)
                val vardiya = hesap.resolveShift(yarin)
                // Only the first start time is used. Without a resolved shift or a start time, no
                // question is posted, but alarms are still rescheduled below.
                val ilk = hesap.getShiftStarts(yarin).firstOrNull()
                if (vardiya != null && ilk != null) {
                    val b = MesaiUtils.createNotificationBuilder(context, "hatirlatma_v1").apply {
                        setContentTitle("Yarın işe gidiyor musun?")
                        setContentText(
                            MesaiUtils.buildNotificationText(vardiya) +
                                    " · alarm " + TimeFormatter.tarihEtiketi(LocalDate.now(), ilk),
                        )
                        setStyle(
                            NotificationCompat.BigTextStyle().bigText(
                                TimeFormatter.formatDateLabel(yarin) + ": " +
                                        MesaiUtils.buildNotificationText(vardiya) +
                                        ".\nAlarm " + TimeFormatter.tarihEtiketi(LocalDate.now(), ilk) +
                                        "'de çalacak. İzinliysen söyle, alarmı kapatayım.",
                            ),
                        )
                        setAutoCancel(true)
                        // Each button gets its own request code (60, 61 and 62), and all three
                        // carry tomorrow's date. "İzinliyim" opens an activity with "neden"
                        // instead of broadcasting.
                        addAction(
                            0, "Evet, gidiyorum",
                            MesaiUtils.createPendingIntent(60, context, "com.norratec.mesai.YARIN_TAMAM", yarin),
                        )
                        addAction(
                            0, "İzinliyim",
                            MesaiUtils.createActivityPendingIntent(61, context, "neden", yarin),
                        )
                        addAction(
                            0, "Alarmı kapat",
                            MesaiUtils.createPendingIntent(62, context, "com.norratec.mesai.YARIN_ALARM_KAPAT", yarin),
                        )
                    }
                    // Posting again under id 5 replaces any earlier evening question.
                    MesaiUtils.notifyCompat(context, 5, b.build())
                }
                // Runs whether or not the question was posted.
                AlarmScheduler.rescheduleAll(context)
            }
            "com.norratec.mesai.BITIS" -> {
                if (tarih != null) {
                    val kayit = ShiftStore.getRecord(tarih)
                    val s = ShiftStore.getSettings()
                    val kayitlar = ShiftStore.getRecords()
                    val takip = ShiftStore.getLiveStatus()
                    val mesai = takip.overtimeDate
                    val hesap = ShiftCalculator(s, kayitlar, mesai)
                    // The calculator's shift for the date wins. The record's stored shiftId is the
                    // fallback, so v can still be null.
                    val v = hesap.resolveShift(tarih) ?: kayit?.shiftId?.let { ShiftStore.getSettings().findShift(it) }
                    // The clock-out question applies only to a CALISTI record with no cikis on a
                    // date that is not already the overtime date. The live status is read again
                    // here rather than reusing takip.
                    if (kayit != null && kayit.status == DayStatus.CALISTI &&
                        kayit.cikis == null && ShiftStore.getLiveStatus().overtimeDate != tarih
                    ) {
                        // The live status is updated with Mesai.TAKIP for this date before the
                        // question is posted.
                        ShiftStore.updateLiveStatus { mesaiEdit(it, Mesai.TAKIP, tarih) }
                        val b = MesaiUtils.createNotificationBuilder(context, "hatirlatma_v1").apply {
                            setContentTitle("Mesai bitti 🎉 Çıkış yaptın mı?")
                            setContentText(MesaiUtils.buildNotificationText(v) + " · mesaiye kaldıysan bildir, \"Mesai +\" saymaya devam edeyim")
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setAutoCancel(true)
                            addAction(0, "Çıktım", MesaiUtils.createPendingIntent(50, context, "com.norratec.mesai.CIKIS", tarih))
                            addAction(0, "Mesaiye kaldım", MesaiUtils.createPendingIntent(51, context, "com.norratec.mesai.FAZLA", tarih))
                        }
                        // Both questions in this branch use id 4, which the FAZLA branch cancels.
                        MesaiUtils.notifyCompat(context, 4, b.build())
                    } else if (kayit?.status == null && v != null) {
                        // Id 3 is cleared before asking. SONRA clears the same id.
                        NotificationManagerCompat.from(context).cancel(3)
                        val b = MesaiUtils.createNotificationBuilder(context, "hatirlatma_v1").apply {
                            setContentTitle("Bugün çalıştın mı?")
                            setContentText(MesaiUtils.buildNotificationText(v) + " · günü işaretlemedin")
                            setAutoCancel(true)
                            addAction(0, "Evet, tam gün", MesaiUtils.createPendingIntent(52, context, "com.norratec.mesai.TAM_GUN", tarih))
                            addAction(0, "Hayır", MesaiUtils.createActivityPendingIntent(53, context, "neden", tarih))
                        }
                        MesaiUtils.notifyCompat(context, 4, b.build())
                    }
                    // Rescheduling and the tracking refresh run for any date, even when neither
                    // question was posted.
                    AlarmScheduler.rescheduleAll(context)
                    refreshTracking(context)
                }
            }
            "com.norratec.mesai.TAM_GUN" -> {
                if (tarih != null) AlarmScheduler.markWorkedFullDay(context, tarih)
            }
            "com.norratec.mesai.EVET" -> if (tarih != null) { AlarmScheduler.checkIn(context, tarih) }
            "com.norratec.mesai.SONRA" -> {
                // Defers through ertele with an argument of 30, then removes notification 3.
                ShiftStore.updateLiveStatus { ertele(it, 30) }
                NotificationManagerCompat.from(context).cancel(3)
            }
            "com.norratec.mesai.CIKIS" -> {
                if (tarih != null) AlarmScheduler.checkOut(context, tarih)
            }
            "com.norratec.mesai.FAZLA" -> {
                if (tarih != null) {
                    // Marks the live status AKTIF for this date and clears the end-of-shift
                    // question (id 4). It then reschedules and refreshes tracking so the ongoing
                    // notification shows the new state.
                    ShiftStore.updateLiveStatus { mesaiEdit(it, Mesai.AKTIF, tarih) }
                    NotificationManagerCompat.from(context).cancel(4)
                    AlarmScheduler.rescheduleAll(context)
                    refreshTracking(context)
                }
            }
            "com.norratec.mesai.OTO_CIKIS" -> {
                AlarmScheduler.autoCheckOut(context)
                AlarmScheduler.rescheduleAll(context)
                refreshTracking(context)
            }
            "com.norratec.mesai.PENCERE" -> {
                AlarmScheduler.rescheduleAll(context)
                refreshTracking(context)
            }
            "com.norratec.mesai.MOLA" -> {
                // Without a date the status is null, so the notice is shown. With a date, it is
                // shown only when the record is missing, has no status, or its status reports
                // acik.
                val durum = tarih?.let { ShiftStore.getRecord(it)?.status }
                if (durum == null || durum.acik) {
                    val ad = intent.getStringExtra("ad") ?: "Mola"
                    // bas and bit default to 0, which gives a zero-length break.
                    val bas = intent.getIntExtra("bas", 0)
                    val bit = intent.getIntExtra("bit", 0)
                    val basliyor = intent.getBooleanExtra("basliyor", true)
                    // The prefix check ignores case, so "yemek arası" also gets the meal icon.
                    val yemek = ad.startsWith("Yemek", true)
                    // The channel depends on whether the break is starting or ending.
                    val b = MesaiUtils.createNotificationBuilder(context, if (basliyor) "mola_bas_v1" else "mola_bit_v1").apply {
                        setContentTitle(
                            (if (yemek) "🍽" else "☕") + " " + ad +
                                    if (basliyor) " başladı" else " bitti · işe dönüş",
                        )
                        setContentText(
                            if (basliyor)
                                "${TimeFormatter.formatClockText(bas)}–${TimeFormatter.formatClockText(bit)} · ${TimeFormatter.formatMinutes(bit - bas)} · afiyet olsun"
                            else "Mola ${TimeFormatter.formatClockText(bit)}'de bitti",
                        )
                        setCategory(NotificationCompat.CATEGORY_REMINDER)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setAutoCancel(true)
                        // The factor 60_000L treats bas and bit as minutes, with a floor of 5. For
                        // example, bas 720 and bit 750 give 30 × 60 000 = 1 800 000 ms, while a
                        // zero or negative span gives 5 minutes.
                        setTimeoutAfter((bit - bas).coerceAtLeast(5) * 60_000L)
                    }
                    // The fixed id 7 means an end notice replaces the start notice of the same
                    // break.
                    MesaiUtils.notifyCompat(context, 7, b.build())
                }
                // Alarms are rescheduled even when the notice was skipped because the day is
                // closed.
                AlarmScheduler.rescheduleAll(context)
            }
            "com.norratec.mesai.ALARM_KAPAT" -> {
                // Forwards "kapat" to the alarm. ALARM_ERTELE forwards "ertele" the same way.
                sendAlarmAction(context, "kapat")
            }
            "com.norratec.mesai.ALARM" -> {
                // A real alarm needs a date and passes false. ALARM_DENE below falls back to today
                // and passes true.
                if (tarih != null) startAlarmService(context, tarih, false)
            }
            "com.norratec.mesai.ALARM_ERTELE" -> {
                sendAlarmAction(context, "ertele")
            }
            "com.norratec.mesai.ALARM_DENE" -> {
                startAlarmService(context, tarih ?: LocalDate.now(), true)
            }
        }
    }
}
