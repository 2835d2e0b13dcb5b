/*
 * Passes the stored date to the callback unchanged for modes 0 to 3; any other mode throws a
 * NullPointerException when the date is null.
 */
package app.overtime.ui

import java.time.LocalDate

class DateCallbackTask(
    val callback: (LocalDate?) -> Unit,
    val date: LocalDate?,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> callback(date)
            1 -> callback(date)
            2 -> callback(date)
            3 -> callback(date)
            // Only this mode requires a non-null date.
            else -> callback(date!!)
        }
    }
}
