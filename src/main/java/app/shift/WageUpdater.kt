/*
 * Returns a copy of the Settings passed in with grossMonthly and hourlyWage taken from source,
 * leaving all other fields as they were; obj must be a Settings or the cast throws.
 */
package app.shift

import app.data.Settings

/** [source] içindeki iki oran değerini ayarlara aktarır. */
class WageUpdater(private val source: Wages, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        val settings = obj as Settings
        return when (kind) {
            0 -> {
                settings.copy(
                    grossMonthly = source.grossMonthly,
                    hourlyWage = source.hourlyWage
                )
            }

            else -> {
                settings.copy(
                    grossMonthly = source.grossMonthly,
                    hourlyWage = source.hourlyWage
                )
            }
        }
    }
}
