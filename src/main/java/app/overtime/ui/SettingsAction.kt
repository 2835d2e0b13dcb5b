/*
 * Runs one settings-screen action chosen by actionId: test alarms, sound previews, a full data
 * reset, backup sync, opening the work question, or removing the profile photo. Each instance is
 * fixed to one id, so the same class can back many buttons. Any id outside 0 to 6 falls through to
 * the photo removal branch.
 */
package app.overtime.ui

import android.content.Context
import android.widget.Toast
import app.data.ShiftStore
import app.mesai.util2.ScheduleUtils
import app.model.DayType
import app.model.ShiftCalculator
import app.shift.AlarmScheduler
import app.shift.CalendarSync
import app.shift.SoundPlayer
import app.ui2.DataVersion
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

class SettingsAction(private val context: Context, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            // Ids 0 and 5 schedule the same test alarm and differ only in the toast text and its
            // length.
            0 -> {
                AlarmScheduler.scheduleTestAlarm(context)
                Toast.makeText(context, "Alarm 10 saniye sonra çalacak", Toast.LENGTH_SHORT).show()
            }
            1 -> SoundPlayer.playRaw(context, SettingsButtons.breakStartSound())
            2 -> SoundPlayer.playRaw(context, SettingsButtons.breakEndSound())
            3 -> {
                // The reset clears the mesai_kasa preferences and resets Settings. It then bumps
                // DataVersion.counter, so anything reading the counter sees a new value.
                context.getSharedPreferences("mesai_kasa", Context.MODE_PRIVATE).edit().clear().apply()
                ShiftStore.updateSettings(BackupManager::resetAll)
                DataVersion.counter.intValue = DataVersion.counter.intValue + 1
            }
            4 -> CalendarSync.syncBackup(context)
            5 -> {
                AlarmScheduler.scheduleTestAlarm(context)
                Toast.makeText(context, "Alarm 10 saniye sonra çalacak. Ekranı kilitleyebilirsin.", Toast.LENGTH_LONG).show()
            }
            6 -> {
                val settings = ShiftStore.getSettings()
                // Seconds and nanos are zeroed so the lookup uses the current minute; for example,
                // 14:05:37 becomes 14:05. A shift in SORU mode is asked about directly, and
                // otherwise the question screen opens for today.
                val shift = ShiftCalculator(settings, ShiftStore.getRecords(), null).findActiveShift(LocalDateTime.now().withSecond(0).withNano(0))
                if (shift != null && shift.mode == DayType.SORU) ScheduleUtils.askWorkQuestion(context, shift)
                else context.startActivity(ScheduleUtils.buildQuestionIntent(context, LocalDate.now(), "soru", true))
            }
            else -> {
                // The result of the file delete is ignored, so the image setting is still updated
                // when no photo file exists.
                File(context.filesDir, "profil.jpg").delete()
                ShiftStore.updateSettings(ProfilePhotoRemoval::updateProfileImage)
            }
        }
    }
}
