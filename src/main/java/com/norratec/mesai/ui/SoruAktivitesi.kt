/*
 * The question screen for one day. onCreate copies the date, source, trial flag and notification
 * id from the intent into public fields. The Compose content is then handed the activity itself
 * rather than those values, so all of the fields must be set before setContent runs.
 */
package com.norratec.mesai.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.data.ShiftStore
import app.ui2.SoruContentLambda
import java.time.LocalDate

/**
 * "<gün> çalışıyor musun?" sorusu. [source]: "soru" (soru bildirimi), "giris" (tolerans geçtikten
 * sonra "İşteyim"), "neden" ("Çalışmıyorum"/"Hayır"); [isTrial]: elle açılan deneme, hiçbir
 * şey kaydedilmez.
 */
class SoruAktivitesi : ComponentActivity() {
    lateinit var tarih: LocalDate
    var source: String = "soru"
    var isTrial: Boolean = false
    var notificationId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShiftStore.load(this)
        // A missing or unparsable date extra falls back to today; for example "2026-13-01" fails
        // LocalDate.parse, and the result is LocalDate.now().
        tarih = intent.getStringExtra(EXTRA_DATE)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: LocalDate.now()
        source = intent.getStringExtra(EXTRA_SOURCE) ?: "soru"
        isTrial = intent.getBooleanExtra(EXTRA_TRIAL, false)
        notificationId = intent.getIntExtra(EXTRA_NOTIFICATION, 0)
        // This call comes after every field assignment because SoruContentLambda receives this
        // activity, not the values.
        setContent { SoruContentLambda(this, 1).invoke() }
    }

    companion object {
        const val EXTRA_DATE = "tarih"
        const val EXTRA_SOURCE = "kaynak"
        const val EXTRA_TRIAL = "deneme"
        const val EXTRA_NOTIFICATION = "bildirim"

        @JvmStatic
        @JvmOverloads
        fun buildIntent(ctx: Context, date: LocalDate, source: String, isTrial: Boolean, notificationId: Int = 0): Intent =
            Intent(ctx, SoruAktivitesi::class.java)
                .putExtra(EXTRA_DATE, date.toString())
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_TRIAL, isTrial)
                .putExtra(EXTRA_NOTIFICATION, notificationId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
