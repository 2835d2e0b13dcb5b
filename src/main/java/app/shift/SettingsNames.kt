package app.shift

import app.data.Employment
import app.data.Settings
import app.data.Shift
import app.data.WorkPattern
import java.time.LocalDate

/**
 * Settings.copy under the names the lambda groups of this package use where the
 * core's alias overload does not serve: FlagUpdater kinds 2–6 (2 increasingVolume,
 * 3 noAlarmOnHoliday, 4 askWhenLocked, 5 autoExit, 6 unansweredDaysPlanned; the other kinds:
 * 1 askEvening, 7 vibration, 8 setupDone, 9 excuseDeducted, 10 reportDeducted), and the calls that
 * mix field names with other names: SettingValueUpdate kind 0 (Google account linked), StateUpdater
 * kind 0 (new job) and StateTransform kind 3 (shift removed).
 */
fun Settings.copy(
    alarmEnabled: Boolean = increasingVolume,
    showNotes: Boolean = noAlarmOnHoliday,
    snoozeEnabled: Boolean = askWhenLocked,
    calendarSync: Boolean = autoExit,
    darkMode: Boolean = unansweredDaysPlanned,
    firstName: String = this.firstName,
    lastName: String = this.lastName,
    email: String = this.email,
    onboardingComplete: Boolean = googleLinked,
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
): Settings = copy(
    increasingVolume = alarmEnabled, noAlarmOnHoliday = showNotes, askWhenLocked = snoozeEnabled,
    autoExit = calendarSync, unansweredDaysPlanned = darkMode,
    firstName = firstName, lastName = lastName, email = email, googleLinked = onboardingComplete,
    shifts = shifts, layout = shiftConfig, history = history,
    company = workplace, employeeId = workplaceId, hireDate = employmentStart, quitDate = employmentEnd,
    settingStartDate = rateStart, grossMonthly = cashPort, hourlyWage = bonus,
)
