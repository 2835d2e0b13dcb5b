/*
 * Emits a sequence of assist chips whose content depends on kind: kind 0 shows six fixed minute
 * values from 0 to 240, and any other kind shows every entry of DayStatus.choices followed by one
 * entry with a null status. Each chip gets a click action kept in its own replace group and
 * rebuilt only when the context instance or the chip's value changes, plus a label lambda
 * remembered under a fixed key. All chips share one enabled flag read from the selected set, so
 * they are all disabled while that set is empty.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.DayStatus
import app.leave.ui.ContextAction
import app.leave.ui.StatusChipLabel
import app.leave.ui.TextLambda
import androidx.compose.runtime.internal.ComposableLambdas
import androidx.compose.runtime.Composer
import androidx.compose.material3.Chips

/**
 * Called as a composable body: p2 must be the Composer and p3 a Number carrying the change bits,
 * while p1 is never read. Any kind other than 0 takes the status branch.
 */
class ChipRowLambda(
    private val kind: Int,
    private val context: Context,
    private val selected: MutableState<Set<Any>>
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {

            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Overtime in minutes and the chip text for it
                    val normalItems = listOf(
                        0 to "Mesai yok",
                        60 to "+1 sa",
                        90 to "+1,5 sa",
                        120 to "+2 sa",
                        180 to "+3 sa",
                        240 to "+4 sa",
                    )

                    for (crossDomainItem in normalItems) {
                        val minutes: Int = crossDomainItem.first
                        val buttonTag: String = crossDomainItem.second
                        // Read once per chip, but it has the same value for every chip in one
                        // pass; an empty selected set leaves all six chips disabled.
                        val enabledState: Boolean = selected.value.isNotEmpty()

                        // Each loop pass opens a group with the same key, and groups are matched
                        // by position, so each of the six chips keeps its own remembered action.
                        composer.startReplaceGroup(-350760569)
                        val inputsChanged = composer.changedInstance(context) or composer.changed(minutes)
                        var actionTarget = composer.rememberedValue()
                        if (inputsChanged || actionTarget === Composer.Empty) {
                            actionTarget = MinutesAction(minutes, context, selected)
                            composer.updateRememberedValue(actionTarget)
                        }
                        composer.endReplaceGroup()
                        Chips.assistChip(actionTarget as () -> Unit, ComposableLambdas.remember(1337893186, TextLambda(buttonTag, 7), composer),
                            null, enabledState, null, null, null, null, composer, 48, 2036)
                    }
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Selectable statuses, followed by the entry that removes the record
                    val providersList = DayStatus.choices.map { it to it.label } +
                        listOf(null to "Kaydı sil (plana dön)")

                    // The chip count is DayStatus.choices.size plus one, and the last entry's null
                    // key is passed unchanged to ContextAction and StatusChipLabel.
                    for (entry in providersList) {
                        val providerKey: DayStatus? = entry.first
                        val providerLabel: String = entry.second
                        val enabled: Boolean = selected.value.isNotEmpty()

                        composer.startReplaceGroup(-350727690)
                        // changed(providerKey) also tracks the null key, so the removal chip's
                        // action is cached the same way as the status actions.
                        val inputsChanged = composer.changedInstance(context) or composer.changed(providerKey)
                        var onActivate = composer.rememberedValue()
                        if (inputsChanged || onActivate === Composer.Empty) {
                            onActivate = ContextAction(context, providerKey, selected, 9)
                            composer.updateRememberedValue(onActivate)
                        }
                        composer.endReplaceGroup()
                        Chips.assistChip(onActivate as () -> Unit,
                            ComposableLambdas.remember(998803755, StatusChipLabel(providerLabel, 5, providerKey), composer), null, enabled,
                            null, null, null, null, composer, 48, 2036)
                    }
                }
            }
        }
        return Unit
    }
}
