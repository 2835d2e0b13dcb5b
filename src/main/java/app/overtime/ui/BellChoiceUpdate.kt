package app.overtime.ui

import app.data.SoundType
import app.data.Settings
import app.shift.BellEntry

/**
 * Every kind copies the entry key into appRingtone and switches the alarm back to the app's bells.
 */
class BellChoiceUpdate(private val entry: BellEntry, private val kind: Int) : (Settings) -> Settings {
    override fun invoke(it: Settings): Settings {
        return when (kind) {
            0 -> it.copy(appRingtone = entry.key, soundType = SoundType.BUILTIN)
            else -> it.copy(appRingtone = entry.key, soundType = SoundType.BUILTIN)
        }
    }
}
