/*
 * Bundles two click actions into one no-argument function, and the constructor that ran sets mode
 * to pick between them. Mode 0 copies a shift's id into resultState and, unless the read-only flag
 * is set, copies its start and end minute into two more states. Mode 1 runs performBackup on the
 * calling thread and then launches a coroutine in the given scope only to publish the outcome into
 * resultState. The four untyped fields hold each constructor's arguments in order and are cast
 * back in invoke, so what each field holds depends on mode.
 */
package app.overtime.ui

import android.content.Context
import app.shift.Calendar
import app.shift.BackupFailure
import app.shift.BackupVar
import backup.CalendarSettingUpdate
import app.shift.CalendarSync
import app.shift.EmptySentinel
import app.data.CryptoUtils
import app.data.Shift
import app.data.ShiftStore
import kotlinx.coroutines.launch
import storage.AppPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class BackupTask : () -> Unit {
    /**
     * 0 for the shift constructor and 1 for the backup constructor; invoke sends any value other
     * than 0 to the backup branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val resultState: MutableState<Any?>

    constructor(shift: Shift, resultState: MutableState<Any?>, readOnlyState: MutableState<Boolean>, startState: MutableState<Any?>, endState: MutableState<Any?>) {
        mode = 0
        first = shift
        this.resultState = resultState
        second = readOnlyState
        third = startState
        fourth = endState
    }

    constructor(context: Context, calendar: Calendar, password: CharArray, scope: CoroutineScope, resultState: MutableState<Any?>) {
        mode = 1
        first = context
        second = calendar
        third = password
        fourth = scope
        this.resultState = resultState
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val shift = first as Shift
                // The field was stored as MutableState<Boolean>, but this code only reads it, so
                // it is cast to the read-only State view.
                val readOnly = second as State<Boolean>
                val startState = third as MutableState<Any?>
                val endState = fourth as MutableState<Any?>
                resultState.value = shift.id
                if (!readOnly.getValue()) {
                    startState.value = shift.start
                    endState.value = shift.endMinute
                }
            }
            else -> {
                val ctx = first as Context
                val calendar = second as Calendar
                val chars = third as CharArray
                val scope = fourth as CoroutineScope
                val calendarId = calendar.id
                // This runs before the launch, so the calendar queries and key derivation block
                // whichever thread calls invoke.
                val result = performBackup(ctx, calendar, calendarId, chars)
                scope.launch {
                    resultState.value = result
                }
            }
        }
    }

    /**
     * Returns BackupVar(count) when an existing marker decrypts with the password. Returns
     * BackupFailure for a wrong password, a missing permission or any other exception. Returns
     * EmptySentinel.INSTANCE after a new backup syncs without error.
     */
    private fun performBackup(ctx: Context, calendar: Calendar, calendarId: Long, chars: CharArray): Any {
        return try {
            val managed = CalendarSync.queryManagedEvents(ctx, calendarId)
            // Takvimdeki yedek isaret etkinligini bul
            val marker = managed.firstOrNull { it.title == "Mesai Defterim · silmeyin" }
            // The parsed triple's first element is used as the salt and its third as the
            // ciphertext tried below; the second is not read here.
            val key = if (marker != null) CalendarSync.parseBackupMarker(marker) else null
            if (key != null) {
                // Mevcut yedek var: okumak icin keyi buradan turet/dogrula
                val salt = key.first
                val derived = CryptoUtils.deriveKey(chars, salt)
                try {
                    // Decryption only checks the password; the decrypted value is discarded.
                    CryptoUtils.decryptAesGcm(derived, key.third)
                } catch (ignored: Exception) {
                    return BackupFailure("Bu takvimde başka bir parolayla yapılmış Mesai Defterim yedeği var. Parola yanlış.")
                }
                // The keys are saved only after the check passes, so a wrong password returns
                // before anything is stored.
                AppPrefs.saveBackupKeys(ctx, derived, salt)
                ShiftStore.updateSettings(CalendarSettingUpdate(calendar, 0))
                // Yedeklenmis kayitlari say
                var count = 0
                // Counts the managed events whose description starts with the fixed prefix; for
                // example, three such events give BackupVar(3).
                for (ev in CalendarSync.queryManagedEvents(ctx, calendarId)) {
                    if (ev.description.startsWith("MSD1A")) count++
                }
                BackupVar(count)
            } else {
                // A new backup gets a fresh 16-byte random salt, so the derived key differs from
                // earlier ones even when the password is the same.
                val salt = ByteArray(16)
                CryptoUtils.random.nextBytes(salt)
                val derived = CryptoUtils.deriveKey(chars, salt)
                AppPrefs.saveBackupKeys(ctx, derived, salt)
                // The keys and the setting are saved before syncBackup runs, and they stay saved
                // if the sync then fails.
                ShiftStore.updateSettings(CalendarSettingUpdate(calendar, 1))
                val result = CalendarSync.syncBackup(ctx)
                val err = result.exceptionOrNull()
                if (err != null) {
                    BackupFailure(err.message ?: "Yedeklenemedi")
                } else EmptySentinel.INSTANCE
            }
        } catch (e: SecurityException) {
            // This catch comes before the general Exception catch, so a calendar permission denial
            // gets its own message.
            BackupFailure("Takvim izni yok.")
        } catch (e: Exception) {
            BackupFailure(e.message ?: "Beklenmeyen hata")
        }
    }
}
