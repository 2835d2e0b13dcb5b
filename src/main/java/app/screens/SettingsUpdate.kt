package app.screens

import app.data.Settings

/** The setup wizard's last step ("Bitir", kind 2): setup is done, so alarms and tracking may start. */
class SettingsUpdate(private val kind: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = settings.copy(setupDone = true)
}
