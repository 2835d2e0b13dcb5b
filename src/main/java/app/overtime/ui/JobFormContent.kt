/*
 * Draws the form for starting a new job, as a composable function object whose mode picks either
 * the form body or a card that wraps it. Mode 0 emits a scrollable, padded Column with a title, a
 * note naming the current company from ShiftStore, date buttons, a firm name field, salary and
 * hourly amount fields, a hint and a Row of cancel and save buttons. Any other mode builds a
 * rounded Surface whose content is a new JobFormContent in mode 0 over the same states and
 * callbacks. The date buttons only write 2 or 3 into stateHolder through CounterAction, and each
 * text field writes straight into its own MutableState. So all input lives in the states passed
 * in, and SaveEntryAction reads them from there.
 */
@file:OptIn(InternalComposeApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import components.InputFields
import app.data.ShiftStore
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Surfaces
import androidx.compose.material3.Texts
import androidx.compose.material3.OutlinedTextFields
import androidx.compose.material3.Buttons
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.Typography
import app.helpers.ComposeNodeHelpers
import java.time.LocalDate
import app.ui2.OptionsLambda
import androidx.compose.runtime.Updaters
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Rows
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.foundation.Scrolls
import androidx.compose.ui.ComposedModifiers
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.runtime.internal.ComposableLambdas

/**
 * stateHolder is only written here, through CounterAction with 2 or 3, and is never read; the five
 * field states are shared with the save action.
 */
class JobFormContent(
    val stateHolder: MutableIntState,
    val incomeStartState: MutableState<LocalDate>,
    val firmNameState: MutableState<String>,
    val endDateState: MutableState<LocalDate>,
    val monthlySalaryState: MutableState<String>,
    val hourlyRateState: MutableState<String>,
    val onSave: () -> Unit,
    val context: Context,
    val onCancel: () -> Unit,
    val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The rememberedValue calls below must run in the same order on every pass, because the
     * composer matches remembered slots by position inside each group.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The body is skipped when the low two changed bits equal 2 and composer.skipping is
                // true. Otherwise every child below is emitted again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding is applied on top of verticalScroll, so the 20 dp inset sits inside
                    // the scrolled content.
                    val modifier = Paddings.padding(Scrolls.verticalScroll(Modifier, Scrolls.rememberScrollState(composer)), 20)
                    // Children are spaced 10 dp apart and aligned to the start edge.
                    val layout = Columns.measurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
                    val currentIndex = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodes.Constructor
                    // Opens the Column's layout node; the last endNode of this branch closes it,
                    // after the nested Row has been closed.
                    composer.startReusableNode()
                    // A node is created only on the first composition; later passes reuse the
                    // existing node and just update its properties.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(layout, composer, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(locals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                    // The composite key hash is written when composer.inserting is set or when the stored
                    // value differs from currentIndex read above.
                    if (composer.inserting || !(composer.rememberedValue() == currentIndex)) {
                        ComposeNodeHelpers.setCompositeKeyHash(currentIndex, composer, currentIndex, ComposeUiNodes.SetCompositeKeyHash)
                    }
                    Updaters.set(columnModifier, composer, ComposeUiNodes.SetModifier)
                    val textStyle = (composer.consume(ThemeLocals.typography) as Typography).titleLarge
                    Texts.text("Yeni işe başladım", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 65534)
                    // A blank or whitespace-only company name falls back to the fixed placeholder;
                    // for example, "  " shows the placeholder, while "X" is shown as is.
                    val currentNameStr = ShiftStore.current().companyName
                    val isBlank = currentNameStr.isBlank()
                    val name = if (isBlank) "adsız" else currentNameStr
                    val description = "Şu anki iş ($name) geçmişe kaydedilir; o dönemin günleri eski maaşla hesaplanmaya devam eder."
                    val descriptionStyle = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                    Texts.text(description, null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 65530)
                    // The group key plus the remembered slot keep one CounterAction across
                    // recompositions. stateHolder is not checked for changes, so the action is
                    // built only once.
                    composer.startReplaceGroup(-1659551711)
                    var onClickHolder = composer.rememberedValue()
                    val emptyMarker = Composer.Empty
                    if (onClickHolder == emptyMarker) {
                        onClickHolder = CounterAction(stateHolder, 2)
                        composer.updateRememberedValue(onClickHolder)
                    }
                    val onClick = onClickHolder as () -> Unit
                    composer.endReplaceGroup()
                    // The button content is an OptionsLambda over the start date state with
                    // argument 4, remembered under a fixed key.
                    Buttons.outlinedButton(onClick, Sizes.fillMaxWidth(Modifier, 1.0f), false, null, null, null, null, ComposableLambdas.remember(1719931594, OptionsLambda(incomeStartState, 4), composer), composer, 805306422, 508)
                    val firmName = firmNameState.getValue()
                    val firmModifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                    val firmShape = RoundedCornerShape(14)
                    composer.startReplaceGroup(-1659547066)
                    var firmChange = composer.rememberedValue()
                    if (firmChange == emptyMarker) {
                        // This setter is also remembered with no change check, so it stays bound
                        // to the firmNameState from the first composition.
                        firmChange = StateSetterLambda(firmNameState, 24)
                        composer.updateRememberedValue(firmChange)
                    }
                    val firmAction = firmChange as (String) -> Unit
                    composer.endReplaceGroup()
                    // The Int overload of RoundedCornerShape takes a percentage, so the field
                    // corners are 14 percent of its size.
                    OutlinedTextFields.outlinedTextField(firmName, firmAction, firmModifier, false, null, ListTokens.firmLabel, null, false, null, null, null, true, 0, 0, firmShape, null, composer, 1573296, 12582912, 6160312)
                    composer.startReplaceGroup(-1659540287)
                    var endDateOnClick = composer.rememberedValue()
                    if (endDateOnClick == emptyMarker) {
                        // The end date button writes 3 into stateHolder, where the start date
                        // button writes 2.
                        endDateOnClick = CounterAction(stateHolder, 3)
                        composer.updateRememberedValue(endDateOnClick)
                    }
                    val endDateAction = endDateOnClick as () -> Unit
                    composer.endReplaceGroup()
                    Buttons.outlinedButton(endDateAction, Sizes.fillMaxWidth(Modifier, 1.0f), false, null, null, null, null, ComposableLambdas.remember(-1810921677, OptionsLambda(endDateState, 5), composer), composer, 805306422, 508)
                    val salaryText = monthlySalaryState.getValue()
                    val salaryModifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                    composer.startReplaceGroup(-1659534244)
                    var salaryChange = composer.rememberedValue()
                    if (salaryChange == emptyMarker) {
                        salaryChange = StateSetterLambda(monthlySalaryState, 25)
                        composer.updateRememberedValue(salaryChange)
                    }
                    val salaryAction = salaryChange as (String) -> Unit
                    composer.endReplaceGroup()
                    // The raw text of every edit goes into monthlySalaryState; nothing in this
                    // composable parses or checks it.
                    InputFields.amountField("Brüt aylık maaş", salaryText, salaryModifier, "₺", false, salaryAction, composer, 200070, 16)
                    val hourlyText = hourlyRateState.getValue()
                    val hourlyModifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                    composer.startReplaceGroup(-1659530305)
                    var hourlyChange = composer.rememberedValue()
                    if (hourlyChange == emptyMarker) {
                        hourlyChange = StateSetterLambda(hourlyRateState, 26)
                        composer.updateRememberedValue(hourlyChange)
                    }
                    val hourlyAction = hourlyChange as (String) -> Unit
                    composer.endReplaceGroup()
                    // Same pattern for the hourly rate; its label marks the field as optional, and
                    // it does not affect isValid.
                    InputFields.amountField("Saatlik brüt (boş bırakılabilir)", hourlyText, hourlyModifier, "₺", false, hourlyAction, composer, 200070, 16)
                    val helpStyle = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                    Texts.text("Kaydettikten sonra yeni işin çalışma saatlerini, molalarını ve sürekli mesaisini ayarlarsın.", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, helpStyle, composer, 6, 0, 65530)
                    val columnSpec2 = Arrangement.spacedBy(8.dp)
                    // The button row uses 8 dp spacing and top alignment, and reuses the node
                    // factory from the Column.
                    val layout2 = Rows.measurePolicy(columnSpec2, Alignment.Top, composer, 6)
                    val currentIndex2 = composer.compoundKeyHash
                    val locals2 = composer.currentCompositionLocalMap
                    val columnModifier2 = ComposedModifiers.materialize(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(layout2, composer, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(locals2, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                    if (composer.inserting || !(composer.rememberedValue() == currentIndex2)) {
                        ComposeNodeHelpers.setCompositeKeyHash(currentIndex2, composer, currentIndex2, ComposeUiNodes.SetCompositeKeyHash)
                    }
                    Updaters.set(columnModifier2, composer, ComposeUiNodes.SetModifier)
                    // The weight check cannot fail with the constant 1.0f.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A spacer with weight 1 and fill set takes all the free width, which pushes
                    // both buttons to the row's end.
                    Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
                    val cancelContent = ListTokens.cancelLabel
                    val onSaveAction = onSave
                    Buttons.outlinedButton(onCancel, null, false, null, null, null, null, cancelContent, composer, 805306368, 510)
                    // Save is enabled only when the firm name is not blank and the start date is
                    // strictly before the end date; equal dates keep it disabled.
                    val isValid = !firmNameState.getValue().isBlank() && incomeStartState.getValue().isBefore(endDateState.getValue())
                    composer.startReplaceGroup(-1326370459)
                    val ctx = context
                    // Unlike the other remembered lambdas, the save action is rebuilt whenever
                    // context, onSave or onCancel change, so it does not keep stale callbacks. The
                    // states it reads are not checked.
                    val changedCtx = composer.changedInstance(ctx) or composer.changed(onSaveAction)
                    val onCancelAction = onCancel
                    val changedSave = changedCtx or composer.changed(onCancelAction)
                    var saveAction = composer.rememberedValue()
                    if (changedSave || saveAction == emptyMarker) {
                        saveAction = SaveEntryAction(ctx, onSaveAction, onCancelAction, incomeStartState, firmNameState, endDateState, monthlySalaryState, hourlyRateState)
                        composer.updateRememberedValue(saveAction)
                    }
                    val saveClick = saveAction as () -> Unit
                    composer.endReplaceGroup()
                    Buttons.button(saveClick, null, isValid, null, null, null, null, null, ListTokens.saveLabel, composer, 805306368, 506)
                    // Closes the Row node.
                    composer.endNode()
                    // Closes the Column node opened at the top of this branch.
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card fills the width with 16 dp padding, has 28 percent rounded corners
                    // and uses the lowest surface container color.
                    val modifier = Paddings.padding(Sizes.fillMaxWidth(Modifier, 1.0f), 16)
                    val shape = RoundedCornerShape(28)
                    val containerColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).surfaceContainerLowest.packed
                    val onSaveAction = onSave
                    // Any other mode places a new JobFormContent with mode 0 inside Surfaces.surface, so the
                    // form body is written only once.
                    Surfaces.surface(modifier, shape, containerColor, 0L, 0.0f, 0.0f, ComposableLambdas.remember(269339570, JobFormContent(stateHolder, incomeStartState, firmNameState, endDateState, monthlySalaryState, hourlyRateState, onSaveAction, context, onCancel, 0), composer), composer, 12582918, 120)
                }
            }
        }
    }
}
