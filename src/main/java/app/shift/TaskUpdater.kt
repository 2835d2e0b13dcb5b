package app.shift

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.Shift

class TaskUpdater(private val task: Shift, private val position: Int, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? = when (kind) {
    // Clock-out is the task end minute plus position.
    0 -> (o as DayRecord).copy(status = DayStatus.CALISTI, clockIn = task.start, clockOut = task.endMinute + position, note = "", autoMarked = false)
    1 -> (o as Settings).copy(shifts = o.shifts.map { s ->
      var out = s
      if (s.shiftId == task.shiftId) {
        when {
          // When the primary alarm is removed, the first extra alarm takes its place. The alarm is
          // turned off only when no extras remain.
          out.alarmMinutes == position && out.extraAlarms.isNotEmpty() -> out = out.copy(alarmMinutes = out.extraAlarms.first(), extraAlarms = out.extraAlarms.drop(1))
          out.alarmMinutes == position -> out = out.copy(alarmOn = false)
          else -> out = out.copy(extraAlarms = out.extraAlarms - position)
        }
      }
      out
    })
    else -> (o as Settings).copy(shifts = o.shifts.map { s ->
      var out = s
      if (s.shiftId == task.shiftId) {
        when {
          // Turning the alarm on makes position the primary alarm and removes it from the extras
          // so it is not listed twice.
          !out.alarmOn -> out = out.copy(alarmOn = true, alarmMinutes = position, extraAlarms = out.extraAlarms - position)
          // An alarm minute already present is not added again.
          position !in out.allAlarmMinutes -> out = out.copy(extraAlarms = out.extraAlarms + position)
        }
      }
      out
    })
  }
}
