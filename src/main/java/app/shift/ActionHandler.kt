/*
 * Runs a single-argument callback whose behaviour is picked by kind. Kinds 0 and 3 turn a Settings
 * into a new Settings, while kinds 1, 2, 4 and any other value act through the captured objects
 * and return Unit. The captured values primary and secondary change type with kind and are cast on
 * each call, so a mismatched pair throws ClassCastException.
 */
package app.shift

import android.content.Context
import android.net.Uri
import app.data.SoundType
import app.data.DayStatus
import app.data.Settings
import app.data.ShiftStore
import app.ui.sendAlarmAction
import com.norratec.mesai.ui.AlarmAktivitesi as AlarmActivity
import java.time.LocalDate
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Ekranlardaki tek parametreli geri çağrıları [kind] değerine göre yürütür. */
class ActionHandler private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?
) : Function1<Any?, Any> {
    /**
     * Puts context in primary and date in secondary, which is the layout kind 4 reads.
     */
    constructor(context: Context, date: LocalDate, kind: Int) : this(
        kind,
        context,
        date
    ) {
    }
    /**
     * Takes its arguments in a different order from the private constructor, and the parameter
     * names say which slot each one fills.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) : this(
        kind,
        primary,
        secondary
    ) {
    }

    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val date = secondary as LocalDate
                val updater = primary as (Settings) -> Any?
                val settings = obj as Settings
                val start = settings.settingStartDate ?: settings.startDate
                val result: Settings
                // isAfter is strict, so a date equal to the start passes settings to the updater
                // unchanged, while a missing start always takes this branch.
                if (start == null || date.isAfter(start)) {
                    val history = settings.history
                    // The history entry appended below is computed for the day before date.
                    val previousDay = date.minusDays(1L)

                    result = updater.invoke(
                        settings.copy(
                            settingStartDate = date,
                            history = history + settings.toCalculation(previousDay)
                        )
                    )  as Settings
                } else result = updater.invoke(settings)  as Settings

                return result
            }

            1 -> {
                val activity = primary as AlarmActivity
                val date = secondary as LocalDate
                val status = obj as DayStatus
                // The status is stored before the alarm action is sent and the activity finishes.
                AlarmScheduler.updateDayStatus(activity, date, status)
                sendAlarmAction(activity, "kapat")
                activity.finish()
                return Unit
            }

            2 -> {
                val callback = secondary as (Any?)-> Any
                val visible = primary as MutableState<Boolean>
                callback(obj as Int)
                // Hiding happens only after the callback returns, so if the callback throws,
                // visible stays true.
                visible.value = false
                return Unit
            }

            3 -> {
                val uri = secondary as Uri
                val name = primary as String
                val settings = obj as Settings
                val uriText = uri.toString()
                return settings.copy(
                    soundType = SoundType.SECILEN,
                    soundUri = uriText,
                    soundName = name
                )
            }

            4 -> {
                val context = primary as Context
                val date = secondary as LocalDate
                ShiftStore.updateRecord(date, FlagUpdater(0, true))
                // Rescheduling runs only after the record update for date has been issued.
                AlarmScheduler.rescheduleAll(context)
                return Unit
            }

            else -> {
                val selectedDate = secondary as MutableState<LocalDate>
                val indexState = primary as MutableIntState
                val date = obj as LocalDate
                selectedDate.value = date
                // Choosing a date also resets the index state to 0.
                indexState.value = 0
                return Unit
            }
        }
    }
}
