package app.shift

import app.data.Choice
import app.data.EntryMode
import app.data.Employment
import app.data.Settings2
import app.data.Shift
import app.data.WorkPattern
import java.time.LocalDate

/**
 * Settings2.copy under the names the lambda groups of this package use (map M4 §2c), which are
 * not field names. FlagUpdater kinds: 1 askEvening, 2 increasingVolume, 3 noAlarmOnHoliday,
 * 4 askWhenLocked, 5 autoExit, 6 unansweredDaysPlanned, 7 vibration, 8 setupDone,
 * 9 excuseDeducted, 10 reportDeducted. ModelUpdater kinds: 5 snoozeMinutes,
 * 6 alarmDurationMinutes, 7 eveningMinutes, 8 questionLeadMinutes. StateUpdater2 kind 0 marks
 * the Google account linked; kind 3 sets the entry mode, kind 7 the gender. StateUpdater kind 0
 * (new job) and StateTransform kind 3 mix these names with field names.
 */
fun Settings2.copy(
    alarmEnabled: Boolean = increasingVolume,
    showNotes: Boolean = noAlarmOnHoliday,
    snoozeEnabled: Boolean = askWhenLocked,
    calendarSync: Boolean = autoExit,
    darkMode: Boolean = unansweredDaysPlanned,
    alarmVibrate: Boolean = vibration,
    autoReminder: Boolean = excuseDeducted,
    pushEnabled: Boolean = reportDeducted,
    disconnectMinutes: Int = snoozeMinutes,
    firstName: String = this.firstName,
    lastName: String = this.lastName,
    email: String = this.email,
    onboardingComplete: Boolean = googleLinked,
    employment: EntryMode = entryMode,
    lastSync: Choice? = gender,
    shifts: List<Shift> = this.shifts,
    shiftConfig: WorkPattern = layout,
    history: List<Employment> = this.history,
    workplace: String = company,
    workplaceId: String = employeeId,
    employmentStart: LocalDate? = hireDate,
    employmentEnd: LocalDate? = quitDate,
    rateStart: LocalDate? = settingStartDate,
    cashPort: Double? = grossMonthly,
    bonus: Double? = hourlyWage,
): Settings2 = copy(
    increasingVolume = alarmEnabled, noAlarmOnHoliday = showNotes, askWhenLocked = snoozeEnabled,
    autoExit = calendarSync, unansweredDaysPlanned = darkMode, vibration = alarmVibrate,
    excuseDeducted = autoReminder, reportDeducted = pushEnabled, snoozeMinutes = disconnectMinutes,
    firstName = firstName, lastName = lastName, email = email, googleLinked = onboardingComplete,
    entryMode = employment, gender = lastSync, shifts = shifts, layout = shiftConfig, history = history,
    company = workplace, employeeId = workplaceId, hireDate = employmentStart, quitDate = employmentEnd,
    settingStartDate = rateStart, grossMonthly = cashPort, hourlyWage = bonus,
)

/** ActionHandler kind 0's name for the hire date. */
val Settings2.startDate: LocalDate? get() = hireDate
