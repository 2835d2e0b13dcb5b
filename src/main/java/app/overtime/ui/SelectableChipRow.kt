/*
 * Emits one filter chip for each label in items, as a composable lambda that takes a scope, a
 * composer and change flags. A chip is selected when the entry of options.selections at
 * selectedIndex equals its label. Each chip's click action is remembered per index and label. Its
 * label content comes from LabelContent with the shared selection state.
 */
package app.overtime.ui

import app.leave.ui.LabelContent
import app.data.WorkPattern
import androidx.compose.runtime.internal.ComposableLambdas
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Chips

class SelectableChipRow(
    @JvmField val items: ArrayList<String>,
    @JvmField val options: WorkPattern,
    @JvmField val selectedIndex: Int,
    @JvmField val selection: MutableState<*>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips the whole body when the change flags masked with 0x11 equal 16 and the composer
        // reports that it may skip.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (label in items) {
                val selections = options.selections
                val index = selectedIndex
                // getOrNull means an out-of-range selectedIndex selects no chip instead of
                // throwing.
                val isSelected = selections.getOrNull(index) == label
                composer.startReplaceGroup(560926613)
                val keysChanged = composer.changed(index) or composer.changed(label)
                var value = composer.rememberedValue()
                // A new SelectChipAction is built only on first composition or when index or label
                // changed; otherwise the remembered one is reused.
                if (keysChanged || value === Composer.Empty) {
                    value = SelectChipAction(index, label)
                    composer.updateRememberedValue(value)
                }
                val onClick = value as () -> Unit
                composer.endReplaceGroup()
                Chips.filterChip(isSelected, onClick, ComposableLambdas.remember(-2094165973, LabelContent(label, 3, selection), composer), null, false, null, null, null, null,
                    composer, 384, 4088)
            }
        }
        return Unit
    }
}
