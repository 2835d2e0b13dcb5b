/*
 * Turns a day record into one with the given status, no clock times and the auto mark off. Kind 0
 * keeps the note; any other kind also clears it.
 */
package app.shift

import app.data.DayRecord
import app.data.DayStatus

class DayStatusUpdater(private val status: DayStatus, private val kind: Int) :
  (Any?) -> Any? {
  /**
   * The argument must be a DayRecord, or the cast throws ClassCastException.
   */
  override fun invoke(o: Any?): Any? = when (kind) {
    0 -> (o as DayRecord).copy(status = status, clockIn = null, clockOut = null, autoMarked = false)
    else -> (o as DayRecord).copy(status = status, clockIn = null, clockOut = null, note = "", autoMarked = false)
  }
}
