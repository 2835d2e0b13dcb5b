/*
 * Bundles many small alarm and screen callbacks into one zero-argument function object. The
 * constructor captures two untyped values and an index, and invoke casts those values to the types
 * that the chosen branch needs. Some branches change stored shift data through ShiftStore and then
 * call AlarmScheduler.rescheduleAll so that alarms follow the new records. Others only write a
 * Compose state or pass a value on to a callback. Each index must come with values of the matching
 * types, because a mismatch fails with a cast error only when the function runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class) // TimePickerState

package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.DayRecord
import app.data.DayStatus
import app.data.Shift
import app.data.ShiftStore
import app.overtime.ui.Workplace
import app.screens.SettingsUpdate
import app.shift.AlarmScheduler
import app.shift.FlagUpdater
import com.norratec.mesai.sistem.AlarmServisi
import com.norratec.mesai.sistem.TakipServisi
import com.norratec.mesai.ui.AlarmAktivitesi
import androidx.compose.material3.TimePickerState
import java.time.LocalDate
import java.time.LocalDateTime

// The index selects which action runs on the two captured values
class AlarmActionRunner(
    private val component1: Any?,
    private val index: Int,
    private val component2: Any?
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val activity = component1 as AlarmAktivitesi
                // The date must be non-null or the !! below throws. This branch flags the day,
                // rebuilds the alarms, sends "kapat" to the alarm service and then closes the
                // screen.
                val date = component2 as LocalDate?
// Mesai  store ve alarm planlayıcısı çağrısı: Kayıt güncellemesi sonrası yan etkiler bu noktada tetiklenir.
                ShiftStore.updateDay(date!!, FlagUpdater(0, true))
                AlarmScheduler.rescheduleAll(activity)
                AlarmServisi.sendAlarmAction(activity, "kapat")
                activity.finish()
            }
            1 -> {
                val tab = component1 as MainTab
                val tabState = component2 as MutableState<MainTab?>
                tabState.value = tab
            }
            2 -> {
                val onUnanswered = component1 as () -> Unit
                val answerState = component2 as MutableState<AnswerValue>
                // The callback runs only while the answer is still YOK. Any other answer makes
                // this branch do nothing.
                if (answerState.value == AnswerValue.YOK) onUnanswered()
            }
            3 -> {
                val onTime = component1 as (Int) -> Unit
                val picker = component2 as TimePickerState
                // Passes hour * 60 + minute; for hour = 8 and minute = 30 that is 510.
                onTime(picker.hour * 60 + picker.minute)
            }
            4 -> {
                val callback = component1 as (Any?) -> Unit
                callback(component2)
            }
            5 -> {
                val context = component1 as Context
                val dialogShown = component2 as MutableState<Boolean>
// Mesai  store ve alarm planlayıcısı çağrısı: Kayıt güncellemesi sonrası yan etkiler bu noktada tetiklenir.
                synchronized(ShiftStore) {
                    ShiftStore.recordsState.value = emptyMap()
                    ShiftStore.writeFile("kayitlar.json", "[]")
                }
                AlarmScheduler.rescheduleAll(context)
                TakipServisi.start(context)
                // The dialog closes only after the alarms are rebuilt from the empty records and
                // the tracking service has started.
                dialogShown.value = false
            }
            6 -> {
                val context = component1 as Context
                val date = (component2 as DayRecord).date
// Mesai  store ve alarm planlayıcısı çağrısı: Kayıt güncellemesi sonrası yan etkiler bu noktada tetiklenir.
                ShiftStore.updateDay(date, FlagUpdater(0, false))
                AlarmScheduler.rescheduleAll(context)
            }
            7 -> {
                val time = component1 as LocalDateTime
                val timeState = component2 as MutableState<LocalDateTime?>
                timeState.value = time
            }
            8 -> {
                val context = component1 as Context
                val date = component2 as LocalDate
                // Unlike branches 0 and 6, this branch does not call rescheduleAll afterwards.
                AlarmScheduler.markWorkedFullDay(context, date)
            }
            9 -> {
                val onInfo = component1 as (Any?) -> Unit
                val entry = component2 as app.model.DayEntry
                // Only the entry's date reaches the callback, not the whole entry.
                onInfo(entry.date)
            }
            10 -> {
                val status = component1 as DayStatus
                val statusState = component2 as MutableState<DayStatus?>
                statusState.value = status
            }
            11 -> {
                val selection = component1 as Workplace
                val jobIndexState = component2 as MutableState<Int?>
                // The first of gecmisIndeksleri is chosen, or null when it is empty, which clears
                // the selection.
                jobIndexState.value = selection.gecmisIndeksleri.firstOrNull() as Int?
            }
            else -> {
                val context = component1 as Context
                val stepState = component2 as MutableIntState
                // Steps below 4 only advance the counter, so a step of 3 becomes 4. Once the step
                // is 4 or more, each call saves SettingsUpdate(2), rebuilds the alarms and starts
                // tracking, and the counter stays the same.
                if (stepState.intValue < 4) {
                    stepState.intValue = stepState.intValue + 1
                } else {
                    ShiftStore.updateSettings(SettingsUpdate(2))
                    AlarmScheduler.rescheduleAll(context)
                    TakipServisi.start(context)
                }
            }
        }
    }
}
