/*
 * Composes parts of a work-pattern editor from one WorkPattern, chosen by kind. Kind 0 fills a
 * segmented row with two pattern-type choices, kind 1 lists preset cards whose tip matches the
 * pattern, and other kinds show the cycle's first day with its year. Clicks become
 * EventDispatchAction objects, with kind 0 for a type choice and 1 for a preset.
 */
package app.overtime.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.data.PatternKind
import app.data.WorkPattern
import app.leave.ui.TemplateCardContent
import app.model.ShiftPresets
import app.model.TimeFormatter

class ShiftTypeContent(private val state: WorkPattern, private val kind: Int) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The scope is untyped and only cast here, so kind 0 must be given a
                // SingleChoiceSegmentedButtonRowScope or the cast throws.
                val rowScope = scope as SingleChoiceSegmentedButtonRowScope
                listOf(
                    PatternKind.HAFTALIK to "Haftalık",
                    PatternKind.DONGU to "Vardiya döngüsü"
                ).forEachIndexed { index, (tip, label) ->
                    val selected = state.tip == tip
                    // Keyed on tip, so the same action instance is reused across recompositions.
                    val onSelect = remember(tip) { EventDispatchAction(tip, 0) }
                    // count must equal the two options listed so the first and last segments get
                    // their end shapes.
                    val segmentShape = SegmentedButtonDefaults.itemShape(index = index, count = 2)
                    rowScope.SegmentedButton(selected = selected, onClick = onSelect, shape = segmentShape, label = { Text(label) })
                }
            }
            1 -> {
                // Presets of the other pattern type are hidden; an empty match renders no cards.
                for (preset in ShiftPresets.PRESETS.filter { it.tip == state.tip }) {
                    val onApply = remember(preset) { EventDispatchAction(preset, 1) }
                    val cardShape = RoundedCornerShape(16.dp)
                    val colors = MaterialTheme.colorScheme
                    // Each card builds a TemplateCardContent in mode 2 and invokes it as the card
                    // body.
                    Surface(onClick = onApply, shape = cardShape, color = colors.surfaceContainerLowest, border = BorderStroke(1.dp, colors.outlineVariant), content = { TemplateCardContent(preset, 2)() })
                }
            }
            else -> Text(
                    "Döngünün 1. günü: " + TimeFormatter.formatDateWithWeekday(
                            state.cycleStart
                        ) + " " + state.cycleStart.year
                )
        }
    }
}
