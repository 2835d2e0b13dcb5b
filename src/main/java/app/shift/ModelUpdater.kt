/*
 * Sets or adjusts one integer-driven field on a SnoozeState, DayRecord or Settings chosen by kind,
 * and returns a copy. Like the other updaters, it is an untyped (Any?) -> Any? function, so the
 * branch's cast enforces the input type.
 */
package app.shift

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.SnoozeState

class ModelUpdater(private val value: Int, private val kind: Int) :
  (Any?) -> Any? {
  override fun invoke(o: Any?): Any? = when (kind) {
    // value is minutes; value 5 puts lastQuestionTime 300000 ms after now.
    0 -> (o as SnoozeState).copy(lastQuestionTime = System.currentTimeMillis() + 60000L * value)
    1 -> (o as DayRecord).copy(clockIn = value)
    2 -> (o as DayRecord).copy(extraAlarms = o.extraAlarms - value)
    // Adding 15 to extras [30, 15] yields [15, 30]: merged, deduplicated, sorted.
    3 -> (o as DayRecord).copy(alarmOff = false, extraAlarms = (o.extraAlarms + value).distinct().sorted())
    4 -> (o as DayRecord).copy(status = DayStatus.CALISTI, clockIn = value, clockOut = null, autoMarked = false)
    5 -> (o as Settings).copy(snoozeMinutes = value)
    6 -> (o as Settings).copy(alarmDurationMinutes = value)
    7 -> (o as Settings).copy(eveningTriggerMinutes = value)
    else -> (o as Settings).copy(reminderMinutes = value)
  }
}
