package com.norratec.mesai.sistem

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.shift.AlarmScheduler
import app.data.ShiftStore
import tracking.refreshTracking

// Sistem yayınlarında:
// alarmları yeniden kur, mesai takibini (servisi) sürdür.
class SistemAlici : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        // State is loaded before alarms are rebuilt from it.
        ShiftStore.load(ctx)
        AlarmScheduler.rescheduleAll(ctx)
        // On a locked boot only the alarms are restored. Tracking is refreshed on every other
        // action.
        if (intent.action != Intent.ACTION_LOCKED_BOOT_COMPLETED) {
            // Kilitli açılış dışında takip servisini tazele
            refreshTracking(ctx)
        }
    }
}
