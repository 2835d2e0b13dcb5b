package backup

import app.data.Settings
import app.shift.Calendar

/**
 * Stores the chosen [calendar] as the backup calendar (its id and account) in the settings.
 * [kind] tells the caller's case: 0 a backup found in that calendar, 1 a new backup; both store the same.
 */
class CalendarSettingUpdate(val calendar: Calendar, val kind: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings =
        settings.copy(calendarId = calendar.id, calendarAccount = calendar.accountName)
}
