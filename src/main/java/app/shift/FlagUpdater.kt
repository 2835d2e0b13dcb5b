/*
 * Sets one boolean field on a DayRecord or Settings chosen by an integer kind, and returns a copy
 * holding value. The class is a (Any?) -> Any? function, so the input type is only checked by the
 * cast in each branch.
 */
package app.shift

import app.data.DayRecord
import app.data.Settings

/**
 * Any kind other than 0 to 9 writes reportDeducted. Only kind 0 expects a DayRecord.
 */
class FlagUpdater(private val kind: Int, private val value: Boolean) : (Any?) -> Any? {
  /**
   * If kind and input disagree, for example kind 1 given a DayRecord, the cast throws
   * ClassCastException.
   */
  override fun invoke(o: Any?): Any? = when (kind) {
    0 -> (o as DayRecord).copy(alarmOff = value)
    1 -> (o as Settings).copy(askEvening = value)
    2 -> (o as Settings).copy(increasingVolume = value)
    3 -> (o as Settings).copy(noAlarmOnHoliday = value)
    4 -> (o as Settings).copy(askWhenLocked = value)
    5 -> (o as Settings).copy(autoExit = value)
    6 -> (o as Settings).copy(unansweredDaysPlanned = value)
    7 -> (o as Settings).copy(alarmVibrate = value)
    8 -> (o as Settings).copy(setupDone = value)
    9 -> (o as Settings).copy(excuseDeducted = value)
    else -> (o as Settings).copy(reportDeducted = value)
  }
}
