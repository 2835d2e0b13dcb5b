package app.shift

import android.content.Context
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.time.LocalDate

/*
 * Other names the files of this package use for its own classes.
 */

/** SettingValueUpdate'nin Google hesabı (GoogleIdTokenCredential): e-posta, hesabın kimliğidir. */
val GoogleIdTokenCredential.email: String get() = id

/** Soru ekranının giriş kaydı. */
object QuestionCheckIn {
    /** [date] için [minute] dakikasında girişi yazar ([AlarmScheduler.checkIn], [ModelUpdater] tür 4). */
    fun write(ctx: Context, date: LocalDate, minute: Int, kind: Int) = AlarmScheduler.checkIn(ctx, date, minute)
}
