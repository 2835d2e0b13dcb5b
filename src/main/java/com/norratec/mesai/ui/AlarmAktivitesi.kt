package com.norratec.mesai.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import app.data.ShiftStore
import app.ui2.AlarmFinishCoroutine
import app.ui2.AlarmScreenLambda
import app.ui2.AlarmWindowFlags
import com.norratec.mesai.sistem.AlarmServisi
import java.time.LocalDate

/** Çalan vardiya alarmının kilit ekranı üstünde açılan tam ekranı. */
class AlarmAktivitesi : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmWindowFlags.applyShowWhenLocked(this)
        AlarmWindowFlags.applyTurnScreenOn(this)
        ShiftStore.load(this)
        // Tarih: intent'teki "tarih", yoksa çalan alarmın tarihi, o da yoksa bugün
        val date = intent.getStringExtra("tarih")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: AlarmServisi.alarmState.value ?: LocalDate.now()
        setContent {
            // Closes when the alarm stops elsewhere, or soon after opening if none is ringing.
            LaunchedEffect(Unit) { AlarmFinishCoroutine(this@AlarmAktivitesi, 0).invoke(this) }
            LaunchedEffect(Unit) { AlarmFinishCoroutine(this@AlarmAktivitesi, 1).invoke(this) }
            AlarmScreenLambda(date, this, 1).invoke()
        }
    }

    companion object {
        /** AlarmServisi'nin bildirim ve tam ekran niyeti; tarih "tarih" ekinde ISO olarak. */
        @JvmStatic
        fun buildAlarmIntent(ctx: Context, date: LocalDate): Intent =
            Intent(ctx, AlarmAktivitesi::class.java).putExtra("tarih", date.toString())
    }
}
