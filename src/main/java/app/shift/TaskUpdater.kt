package app.shift

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.Shift

class TaskUpdater(private val shift: Shift, private val minute: Int, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? = when (kind) {
    // Clock-out is [minute] minutes past the end of the shift.
    0 -> (o as DayRecord).copy(status = DayStatus.CALISTI, clockIn = shift.start, clockOut = shift.endMinute + minute, note = "", autoMarked = false)
    1 -> (o as Settings).copy(shifts = o.shifts.map { s ->
      var out = s
      if (s.shiftId == shift.shiftId) {
        when {
          // When the primary alarm is removed, the first extra alarm takes its place. The alarm is
          // turned off only when no extras remain.
          out.alarmMinutes == minute && out.extraAlarms.isNotEmpty() -> out = out.copy(alarmMinutes = out.extraAlarms.first(), extraAlarms = out.extraAlarms.drop(1))
          out.alarmMinutes == minute -> out = out.copy(alarmOn = false)
          else -> out = out.copy(extraAlarms = out.extraAlarms - minute)
        }
      }
      out
    })
    else -> (o as Settings).copy(shifts = o.shifts.map { s ->
      var out = s
      if (s.shiftId == shift.shiftId) {
        when {
          // Turning the alarm on makes [minute] the primary alarm and removes it from the extras
          // so it is not listed twice.
          !out.alarmOn -> out = out.copy(alarmOn = true, alarmMinutes = minute, extraAlarms = out.extraAlarms - minute)
          // An alarm minute already present is not added again.
          minute !in out.allAlarmMinutes -> out = out.copy(extraAlarms = out.extraAlarms + minute)
        }
      }
      out
    })
  }
}
