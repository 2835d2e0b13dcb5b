@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class) // TimePickerState (h0.p8, h0.q8)

package app.overtime.ui

import components.InputFields
import app.data.Shift
import app.model.TimeFormatter
import h0.n8
import h0.p7
import h0.p8
import h0.q8
import h0.t8
import h0.u8
import h0.l
import h0.s
import app.helpers.ComposeNodeHelpers
import java.time.LocalDate
import java.time.LocalDateTime
import k0.*

/**
 * Shows the header, then either a choice between every workday and one date, or fixed text when
 * startTime is set.
 */
class ShiftDaysContent(
    header: q8,
    val startTime: LocalDateTime?,
    val singleDay: Boolean,
    val date: LocalDate,
    val shift: Shift?,
    val checkedState: k0.z0_2<Boolean>,
) : Function2<k0.p_2, Int, Unit> {

    val header: p8 = header

    override fun invoke(composer: k0.p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.D()) {
            composer.R()
        } else {
            val layout = s.p_2.a(s.i_2.c, w0.b_2.q, composer, 0)
            val currentIndex = composer.P
            val locals = composer.m()
            val columnModifier = w0.a_2.c(composer, w0.l_2.a)
            val factory = v1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            k0.d_2.R(layout, composer, v1.j_2.f)
            k0.d_2.R(locals, composer, v1.j_2.e)
            if (composer.O || !(composer.M() == currentIndex)) {
                ComposeNodeHelpers.setCompositeKeyHash(currentIndex, composer, currentIndex, v1.j_2.g)
            }
            k0.d_2.R(columnModifier, composer, v1.j_2.d)
            n8.g(header, null, null, 0, composer, 0)

            if (startTime == null) {
                composer.W(1141756569)
                // The every-workday option is added only when a shift exists, so the list holds
                // one or two options. true pairs with every workday and false with the single
                // date.
                val list = buildList {
                    if (shift != null) {
                        add(Pair(true, "Her iş günü (${shift.name})"))
                    }
                    add(Pair(false, "Yalnız " + TimeFormatter.formatWeekdayDate(date)))
                }
                val checked = checkedState.getValue()
                composer.W(36840108)
                var changeAction = composer.M()
                if (changeAction == k0.l_2.a) {
                    // The setter is created once, while the slot still holds the empty marker, and
                    // is reused afterwards.
                    changeAction = StateSetterLambda(checkedState, 0)
                    composer.g0(changeAction)
                }
                val onChange = changeAction as (Boolean) -> Unit
                composer.q(false)
                InputFields.optionSelector(list, checked, null, onChange, composer, 3072)
                composer.q(false)
            } else {
                composer.W(1142089757)
                // With startTime set, the choice is shown as text. singleDay picks the date form;
                // otherwise the shift name is shown, or "vardiya" when there is no shift.
                val label = if (singleDay) {
                    "Yalnız " + TimeFormatter.formatWeekdayDate(date) + " için"
                } else {
                    val name = if (shift != null) shift.name else null
                    val safeName = name ?: "vardiya"
                    "Her iş günü çalar ($safeName)"
                }
                val textStyle = (composer.k(u8.a) as t8).l
                p7.b(label, null, (composer.k(h0.t1_2.a) as h0.r1_2).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530)
                composer.q(false)
            }
            composer.q(true)
        }
    }
}
