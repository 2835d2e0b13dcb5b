package app.model

import app.data.SnoozeState
import java.time.LocalDate

/** A change of the live state for [date] ("Mesaiye kaldım", kind 3): the day is in overtime. */
class ShiftEditFunction(private val date: LocalDate, private val kind: Int) : (SnoozeState) -> SnoozeState {
    override fun invoke(state: SnoozeState): SnoozeState = state.copy(overtimeDate = date)
}
