/*
 * Draws a Column that holds a time picker, followed by either a choice of when the time applies or
 * a read-only caption. When startTime is null, the user picks between every work day of the shift
 * and only the given date. The every-work-day option is offered only if shift is not null, and the
 * choice is written into checkedState. When startTime is set, a caption shows the existing scope:
 * the single date if singleDay is true, otherwise every work day with the shift name or a fallback
 * word.
 */
@file:OptIn(InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class) // TimePickerState

package app.overtime.ui

import components.InputFields
import app.data.Shift
import app.model.TimeFormatter
import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.TimePickers
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import app.helpers.ComposeNodeHelpers
import java.time.LocalDate
import java.time.LocalDateTime
import androidx.compose.runtime.Updaters
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Columns
import androidx.compose.ui.ComposedModifiers
import androidx.compose.ui.node.ComposeUiNodes

class ShiftDaysContent(
    header: TimePickerState,
    val startTime: LocalDateTime?,
    val singleDay: Boolean,
    val date: LocalDate,
    val shift: Shift?,
    val checkedState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    /**
     * The picker writes the user's selection into this state object, which the caller passed in.
     */
    val header: TimePickerState = header

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two changed bits are 2 and the composer is
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val layout = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentIndex = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val columnModifier = ComposedModifiers.materialize(composer, Modifier)
            val factory = ComposeUiNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(layout, composer, ComposeUiNodes.SetMeasurePolicy)
            Updaters.set(locals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
            if (composer.inserting || !(composer.rememberedValue() == currentIndex)) {
                ComposeNodeHelpers.setCompositeKeyHash(currentIndex, composer, currentIndex, ComposeUiNodes.SetCompositeKeyHash)
            }
            Updaters.set(columnModifier, composer, ComposeUiNodes.SetModifier)
            // The picker is the first child, above either the choice or the caption.
            TimePickers.timePicker(header, null, null, 0, composer, 0)

            if (startTime == null) {
                composer.startReplaceGroup(1141756569)
                // Each option pairs a Boolean value with a label. If shift is null, the list holds
                // only the single-date option, whose value is false.
                val list = buildList {
                    if (shift != null) {
                        add(Pair(true, "Her iş günü (${shift.name})"))
                    }
                    add(Pair(false, "Yalnız " + TimeFormatter.formatWeekdayDate(date)))
                }
                val checked = checkedState.getValue()
                // The setter is remembered with no change check, so it stays bound to the
                // checkedState from the first composition.
                composer.startReplaceGroup(36840108)
                var changeAction = composer.rememberedValue()
                if (changeAction == Composer.Empty) {
                    changeAction = StateSetterLambda(checkedState, 0)
                    composer.updateRememberedValue(changeAction)
                }
                val onChange = changeAction as (Boolean) -> Unit
                composer.endReplaceGroup()
                // The two branches use different group keys, so remembered slots from one branch
                // are not reused by the other when startTime switches between null and set.
                InputFields.optionSelector(list, checked, null, onChange, composer, 3072)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1142089757)
                // If singleDay is true, the caption names only the formatted date. Otherwise it
                // names every work day, and the shift name appears in brackets.
                val label = if (singleDay) {
                    "Yalnız " + TimeFormatter.formatWeekdayDate(date) + " için"
                } else {
                    // A null shift yields a null name, so the fixed fallback word takes its place.
                    val name = if (shift != null) shift.name else null
                    val safeName = name ?: "vardiya"
                    "Her iş günü çalar ($safeName)"
                }
                val textStyle = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                Texts.text(label, null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530)
                composer.endReplaceGroup()
            }
            // Closes the Column node.
            composer.endNode()
        }
    }
}
