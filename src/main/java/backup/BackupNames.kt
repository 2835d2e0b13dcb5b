package backup

import app.data.Settings2

/*
 * The names BackupTask (calendar backup set-up) uses for the backup's types. Part U-SET3.
 */

/** The set-up's failure result: [app.shift.BackupFailure]. */
typealias BackupFailure = app.shift.BackupFailure

/** The calendar chosen for the backup: [app.shift.Calendar]. */
typealias BackupCalendar = app.shift.Calendar

/**
 * Stores the chosen [calendar] as the backup calendar (its id and account) in the settings.
 * [kind] tells the caller's case: 0 a backup found in that calendar, 1 a new backup; both store the same.
 */
class CalendarSettingUpdate(val calendar: BackupCalendar, val kind: Int) : (Settings2) -> Settings2 {
    override fun invoke(settings: Settings2): Settings2 =
        settings.copy(calendarId = calendar.id, calendarAccount = calendar.accountName)
}
