/*
 * Maps an integer action id to a handler for one untyped argument, so a single class can serve as
 * many different callbacks. Some branches write to `ShiftStore` or bump a shared counter and
 * return Unit. Others return a derived value, such as an edited `Settings` copy, a date string or
 * the next day.
 */
package app.overtime.ui

import app.data.Gender
import app.data.Settings
import app.data.ShiftStore
import app.model.DayCalculation
import app.shift.FlagUpdater
import app.shift.SettingValueUpdate
import app.ui2.DataVersion
import java.time.LocalDate

/**
 * Each branch casts the argument to the type it expects, so a value of another type throws
 * ClassCastException.
 */
class UiActionHandler(private val actionId: Int) : (Any) -> Any {
    override fun invoke(o: Any): Any {
        when (actionId) {
            0 -> {
                // The Boolean is cast but not read, so either value bumps the counter.
                val b = o as Boolean
                DataVersion.counter.intValue++
            }
            1 -> {
                val text = o as String
                ShiftStore.updateSettings(SettingsStateUpdater(text, 2))
            }
            2 -> {
                val s = o as Settings
                // Branches 2, 4 and 5 return a new `Settings` copy and store nothing; the caller
                // decides where the result goes.
                return s.copy(hireDate = null)
            }
            3 -> {
                val text = o as String
                ShiftStore.updateSettings(SettingsStateUpdater(text, 1))
            }
            4 -> {
                val s = o as Settings
                return s.copy(grossMonthly = 33030.0)
            }
            5 -> {
                val s = o as Settings
                return s.copy(quitDate = null)
            }
            6 -> {
                val checked = o as Boolean
                ShiftStore.updateSettings(FlagUpdater(10, checked))
            }
            7 -> {
                val checked = o as Boolean
                ShiftStore.updateSettings(FlagUpdater(9, checked))
            }
            8 -> {
                val c = o as Gender
                ShiftStore.updateSettings(SettingValueUpdate(c, 7))
            }
            9 -> {
                val selected = o as DayCalculation
                // The date comes out in ISO form, for example 2024-03-05.
                return selected.entry.date.toString()
            }
            10 -> {
                val date = o as LocalDate
                return date.plusDays(1)
            }
            else -> {
                val b = o as Byte
                // Formats a byte as two lowercase hex digits, so 10 gives "0a", and a negative
                // byte wraps, so -1 gives "ff".
                return "%02x".format(b)
            }
        }
        return Unit
    }
}
