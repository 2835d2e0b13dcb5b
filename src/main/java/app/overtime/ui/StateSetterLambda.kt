/*
 * Acts as a setter or transform callback whose behavior is chosen by kind, mostly casting the
 * argument to the type that kind expects and storing it in state.
 */
package app.overtime.ui

import androidx.compose.runtime.MutableState
import app.data.JobSettings
import app.data.ShiftStore
import app.leave.ui.FormComponents
import app.model.DateEvent
import java.time.LocalDate

class StateSetterLambda(
    private val state: MutableState<Any>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 9, 10, 12, 16 -> state.value = p1 as Boolean
            // Kinds 17 and 18 read state instead of writing it and return an edited copy of the
            // given JobSettings; every other kind returns Unit.
            17 -> {
                val s = p1 as JobSettings
                return s.copy(company = (state.value as String).trim())
            }
            18 -> {
                val s = p1 as JobSettings
                return s.copy(gross = FormComponents.parseAmount(state.value as String))
            }

            6, 19, 21, 24 -> {
                val raw = p1 as String
                // A 45-character input is cut to 40 characters for kind 19, but to 20 for kind 6.
                state.value = if (kind == 6) raw.take(20) else raw.take(40)
            }
            20, 22, 23 -> state.value = p1 as String

            1, 2, 3, 4 -> state.value = p1 as LocalDate
            5 -> {
                // Kinds 5, 27 and 28 differ only in the second DateEvent argument; each dispatches
                // first and then sets state to false.
                ShiftStore.host.dispatch(DateEvent(p1 as LocalDate, 4))
                state.value = false
            }
            7, 8 -> state.value = p1 as Int
            27 -> {
                ShiftStore.host.dispatch(DateEvent(p1 as LocalDate, 6))
                state.value = false
            }
            28 -> {
                ShiftStore.host.dispatch(DateEvent(p1 as LocalDate, 5))
                state.value = false
            }
            11, 13, 14, 15, 25, 26 -> state.value = p1 as String
            else -> {
                val v = p1 as String
                state.value = v
                ShiftStore.host.dispatch(TextUpdate(v, 5))
            }
        }
        return Unit
    }
}
