package app.shift

import android.content.Context
import java.time.LocalDate

/** The alarm card's "O günün hepsi" box: [ActionHandler] for [date] as a checkbox callback. */
fun DayAlarmsToggle(context: Context, date: LocalDate, kind: Int): (Boolean) -> Unit =
    { ActionHandler(context, date, kind).invoke(it) }
