package app.shift

import android.content.Context
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.time.LocalDate

/*
 * Other names the files of this package use for its own classes.
 */

/** Gün kaydının alarm bayrağı ([FlagUpdater] tür 0). */
typealias RecordUpdater = FlagUpdater

/** AlarmScheduler'ın mola olayı: [BreakEvent]. */
typealias ListeDegistirici = BreakEvent
val BreakEvent.mola get() = mode
val BreakEvent.baslama get() = started

/** SoundPlayer'ın önizlemeyi durduran işi: [TaskRunner]. */
typealias SliderLambda = TaskRunner

/** SettingValueUpdate'nin Google hesabı (GoogleIdTokenCredential): e-posta, hesabın kimliğidir. */
val GoogleIdTokenCredential.email: String get() = id

/** Soru ekranının giriş kaydı. */
object TemplateBuilder {
    /** [date] için [minute] dakikasında girişi yazar ([AlarmScheduler.checkIn], [ModelUpdater] tür 4). */
    fun addEntry(ctx: Context, date: LocalDate, minute: Int, kind: Int) = AlarmScheduler.checkIn(ctx, date, minute)
}
