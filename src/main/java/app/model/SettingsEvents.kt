package app.model

import app.data.Settings
import java.time.LocalDate

/* The settings writes and names the job and pattern screens use. */

/**
 * A date picked in a settings date picker (StateSetterLambda kinds 5, 27, 28): kind 4 the quit
 * date, 5 the cycle's first day, 6 the birth date.
 */
class DateEvent(private val date: LocalDate, private val kind: Int) : (Settings) -> Settings {
    override fun invoke(s: Settings): Settings = when (kind) {
        4 -> s.copy(quitDate = date)
        5 -> s.copy(layout = s.layout.copy(cycleStart = date))
        else -> s.copy(birthDate = date)
    }
}

/** A formatter of ScheduleTemplateFunction as a text transform (kind 29: "amount (month year)"). */
fun LabelLambda(kind: Int): (Any?) -> String = { ScheduleTemplateFunction(kind)(it) as String }
