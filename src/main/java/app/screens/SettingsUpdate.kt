package app.screens

import app.data.Settings2

/** The setup wizard's last step ("Bitir", kind 2): setup is done, so alarms and tracking may start. */
class SettingsUpdate(private val kind: Int) : (Settings2) -> Settings2 {
    override fun invoke(settings: Settings2): Settings2 = settings.copy(setupDone = true)
}
