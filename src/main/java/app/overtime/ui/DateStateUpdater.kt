package app.overtime.ui

import app.data.Settings2
import app.shift.BellEntry

/**
 * Every kind copies the entry key into appRingtone and keeps the other fields.
 */
class DateStateUpdater(private val holder: BellEntry, private val kind: Int) : (Settings2) -> Settings2 {
    override fun invoke(it: Settings2): Settings2 {
        val bellEntry = holder
        return when (kind) {
            0 -> it.copy(appRingtone = bellEntry.key)
            else -> it.copy(appRingtone = bellEntry.key)
        }
    }
}
