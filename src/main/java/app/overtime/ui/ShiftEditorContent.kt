/*
 * Builds a shift-editing form by driving the Compose runtime directly through the Composer passed
 * to invoke. With kind 0 it emits a scrollable column containing, in order: a title, a name field,
 * colour swatches, start and end pickers, a meal-break section, a list of tea breaks, overtime
 * options with a summary line, an alarm section, and a row of delete, close and save buttons. With
 * any other kind it draws a rounded Surface whose content is a fresh kind-0 instance built from
 * the same fields. Every field value lives in a MutableState supplied by the caller. Each control
 * reads the state's value for display and gets a callback object holding that same state, and the
 * callback is kept across recompositions in a remembered slot. Each startReusableNode must be
 * matched by an endNode and each startReplaceGroup by an endReplaceGroup, in strict nesting order,
 * or the slot table falls out of step.
 */
@file:OptIn(InternalComposeApi::class)

package app.overtime.ui

import android.content.Context
import app.model.TimeFormatter
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Surfaces
import androidx.compose.material3.Texts
import androidx.compose.material3.OutlinedTextFields
import androidx.compose.material3.Buttons
import androidx.compose.material3.Checkboxes
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import app.ui2.Break
import app.ui2.OptionsLambda
import app.leave.ui.AddAlarmAction
import app.leave.ui.FormComponents
import app.data.BreakRecord
import app.data.Shift
import androidx.compose.runtime.Updaters
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Boxes
import androidx.compose.foundation.layout.Rows
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.foundation.layout.FlowRows
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.foundation.Scrolls
import androidx.compose.ui.ComposedModifiers
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import app.graphics.ColorValues
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.runtime.internal.ComposableLambdas

// kind 0 renders the form itself; any other value wraps the form in a card.
class ShiftEditorContent(
    val existingShift: Shift?,
    val editedShift: Shift,
    val nameState: MutableState<String>,
    val colorState: MutableState<Long>,
    val startMinutes: MutableState<Int>,
    val alarmByHand: MutableState<Int>,
    val alarmMinutes: MutableState<Int>,
    val endMinutes: MutableState<Int>,
    val mealMinutes: MutableState<Int>,
    val mealStartMinute: MutableState<Int?>,
    val breakReminder: MutableState<Boolean>,
    val breaks: MutableState<List<BreakRecord>>,
    val overtimeMinutes: MutableState<Int>,
    val alarmEnabled: MutableState<Boolean>,
    val alarms: MutableState<List<Int>>,
    val onDelete: (() -> Unit)?,
    val onClose: () -> Unit,
    val context: Context,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * changedArg must be a Number and composerArg a Composer in both branches. Any other type throws
     * a ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The instance's own kind chooses the branch, and both branches return Unit. The kind-0
        // branch emits the form content, while the other branch emits a card that nests a kind-0
        // copy.
        when (kind) {
            0 -> {
                // composerArg is the Composer for this call and changedArg carries the change
                // bits. Only the low two bits are tested below.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // These alignments are read once and reused: top alignment for the colour and time
                // rows, start alignment for the columns, and vertical centring for the meal,
                // break, alarm and button rows.
                val topAlignment = Alignment.Top
                val startAlignment = Alignment.Start
                val centerAlignment = Alignment.CenterVertically
                // When the low two bits of changed are 2 and composer.skipping is true, the body is
                // skipped through skipToGroupEnd() and nothing below runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    // When skipping, the composer keeps the output from the last pass, so none of
                    // the states below are read on this pass.
                    composer.skipToGroupEnd()
                } else {
                    // rememberScrollState stores its state in the composition, so the scroll
                    // position survives recomposition instead of resetting to the top on every
                    // state change.
                    val scrollState = Scrolls.rememberScrollState(composer)
                    val modifier = Modifier
                    // The outer column scrolls vertically and has 20f padding, so every section
                    // below belongs to one scrolling area.
                    val columnModifier = Paddings.padding(Scrolls.verticalScroll(modifier, scrollState), 20f)
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, startAlignment, composer, 0)
                    // The key hash, the composition locals and the materialized modifier are
                    // captured before the node is started, because they describe the node that is
                    // about to be opened.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposedModifiers.materialize(composer, columnModifier)
                    // This factory serves both the outer column and the colour row. Later rows use
                    // the factory returned by ComposeUiNodes.nodeConstructor().
                    val nodeFactory = ComposeUiNodes.Constructor
                    // This node opened for the column pairs with the last composer.endNode() at the end
                    // of the branch. Every row or column opened below is closed before its next
                    // sibling starts.
                    composer.startReusableNode()
                    // inserting is true on the first composition of this slot, when a new layout
                    // node has to be created. Later passes reuse the node already in the tree.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                    // The measure policy, the locals, the key hash and the modifier are applied to
                    // the node in this order. Every row and column opened below repeats the same
                    // four steps.
                    Updaters.set(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    Updaters.set(columnLocals, composer, setLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only when composer.inserting is true or the stored value
                    // differs from columnKeyHash.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        Updaters.storeAndApply(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    Updaters.set(columnMaterialized, composer, setModifier)
                    // The title text depends only on whether existingShift is null. Its style is
                    // read from the theme through composer.consume, which makes a theme change
                    // reach this text.
                    Texts.text(if (existingShift == null) "Yeni vardiya" else "Vardiyayı düzenle", null, 0L, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, (composer.consume(ThemeLocals.typography) as Typography).titleLarge, composer, 0, 0, 65534)
                    val gap12 = 12f
                    Spacers.spacer(composer, Sizes.height(modifier, gap12))
                    // Reading nameState.value during composition ties this scope to the state, so
                    // an edit to the name triggers recomposition.
                    val nameValue = nameState.value
                    val nameFieldModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val gap14 = 14f
                    // The 14dp rounded shape is used for the name field, and gap14 is reused later
                    // as the spacer below the swatches.
                    val fieldShape = RoundedCornerShape(gap14.dp)
                    // This replace group with a fixed key surrounds the remember step. Because the
                    // stored value is compared with the Composer.Empty sentinel, the StateUpdater
                    // is built on the first pass and reused afterwards.
                    composer.startReplaceGroup(6534089)
                    var nameChange = composer.rememberedValue()
                    // The same sentinel is used by every remember check in this method to tell an
                    // empty slot from a stored callback.
                    val empty = Composer.Empty
                    if (nameChange === empty) {
                        nameChange = StateUpdater(nameState, 6)
                        composer.updateRememberedValue(nameChange)
                    }
                    composer.endReplaceGroup()
                    // The field receives the current name, the remembered change callback, full
                    // width, a label taken from ShiftEditorSingletons and the rounded shape. The
                    // trailing integer arguments are passed as they are.
                    OutlinedTextFields.outlinedTextField(nameValue, nameChange as (String) -> Unit, nameFieldModifier, false, null,
                        ShiftEditorSingletons.nameLabel, null, false, null, null, null, true, 0, 0, fieldShape, null,
                        composer, 1573296, 12582912, 6160312)
                    val gap10 = 10f
                    Spacers.spacer(composer, Sizes.height(modifier, gap10))

                    // Colour swatches
                    val gap8 = 8f
                    // Swatches are laid out in a row with an 8dp gap between neighbours and
                    // aligned to the top.
                    val colorRowPolicy = Rows.measurePolicy(Arrangement.spacedBy(gap8.dp), topAlignment, composer, 6)
                    val colorRowKeyHash = composer.compoundKeyHash
                    val colorRowLocals = composer.currentCompositionLocalMap
                    // The colour row materializes the bare Modifier, so unlike the outer column it
                    // has no padding of its own.
                    val colorRowModifier = ComposedModifiers.materialize(composer, modifier)
                    // The colour row is closed by composer.endNode() after the swatch loop, not by
                    // endNode().
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(colorRowPolicy, composer, setMeasurePolicy)
                    Updaters.set(colorRowLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != colorRowKeyHash) {
                        Updaters.storeAndApply(colorRowKeyHash, composer, colorRowKeyHash, setKeyHash)
                    }
                    Updaters.set(colorRowModifier, composer, setModifier)
                    // This group wraps the whole swatch loop and is closed by the first endReplaceGroup()
                    // after it.
                    composer.startReplaceGroup(-57729991)
                    // Each entry of ShiftColors is used both as the swatch colour and as the
                    // value stored in colorState when tapped. A colour missing from this list
                    // can never show as selected.
                    for (color in ShiftColors) {
                        // Each swatch is 30f in size, and a new modifier chain is built for each
                        // colour on every pass.
                        val swatchSize = Sizes.size(modifier, 30f)
                        val circle = CircleShape
                        // clip(circle) comes before background, so the fill is painted inside the
                        // circle rather than over the square bounds.
                        val swatch = FoundationModifiers.background(swatchSize.clip(circle), ColorValues.of(color),
                            RectangleShape)
                        // Only the swatch whose value equals colorState.value gets a 3f border.
                        // All other swatches get a border width of 0f.
                        val bordered = FoundationModifiers.border(swatch, if (color == colorState.value) 3f else 0f,
                            (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurface.packed, circle)
                        // This group is entered once per colour, with the same key on each
                        // iteration. The remembered slot inside it holds that swatch's callback,
                        // and the changed(color) check guards it.
                        composer.startReplaceGroup(313766879)
                        // composer.changed compares color with the value stored from the previous
                        // pass at this position and stores the new one. It returns true on a
                        // mismatch.
                        val colorChanged = composer.changed(color)
                        var selectColor = composer.rememberedValue()
                        // A swatch callback is rebuilt when composer.changed(color) returns true, and
                        // otherwise reused. Each colour therefore keeps its own ColorSelectAction.
                        if (colorChanged || selectColor === empty) {
                            selectColor = ColorSelectAction(color, colorState)
                            composer.updateRememberedValue(selectColor)
                        }
                        composer.endReplaceGroup()
                        // The Box has no content and only draws its modifier. Its click goes to
                        // the remembered callback for this colour.
                        Boxes.box(FoundationModifiers.clickable(bordered, false, null, selectColor as () -> Unit, 7),
                            composer, 0)
                    }
                    // The group from the swatch loop is closed before the row node. Swapping these
                    // two calls would break the nesting of groups and nodes.
                    composer.endReplaceGroup()
                    composer.endNode()
                    // The 14f gap after the swatches reuses gap14 from the name field's shape.
                    Spacers.spacer(composer, Sizes.height(modifier, gap14))

                    // Shift start and end
                    val timeRowPolicy = Rows.measurePolicy(Arrangement.spacedBy(gap10.dp), topAlignment, composer, 6)
                    val timeRowKeyHash = composer.compoundKeyHash
                    val timeRowLocals = composer.currentCompositionLocalMap
                    val timeRowModifier = ComposedModifiers.materialize(composer, modifier)
                    // The time row takes its factory and setters from the function forms in
                    // ComposeUiNodes, not from the values captured for the outer column.
                    val timeRowFactory = ComposeUiNodes.nodeConstructor()
                    // The time row pairs with the composer.endNode() after the end picker. Both pickers
                    // must stay between these two calls to sit in the same row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(timeRowFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(timeRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                    Updaters.set(timeRowLocals, composer, ComposeUiNodes.localsSetter())
                    val timeRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                    if (composer.inserting || composer.rememberedValue() != timeRowKeyHash) {
                        Updaters.storeAndApply(timeRowKeyHash, composer, timeRowKeyHash, timeRowSetKeyHash)
                    }
                    Updaters.set(timeRowModifier, composer, ComposeUiNodes.modifierSetter())
                    // startMinutes.value is read here for display, which ties this scope to
                    // changes of the start time.
                    val startValue = startMinutes.value
                    // rowScope supplies weight(). Both pickers get weight 1f, so they share the
                    // row width equally.
                    val rowScope = Rows.scope
                    val startModifier = with(rowScope) { modifier.weight(1f) }
                    composer.startReplaceGroup(-57712005)
                    var startChange = composer.rememberedValue()
                    if (startChange === empty) {
                        // The StartTimeUpdater is created once and kept, because the three states
                        // it holds are the same instances on every pass.
                        startChange = StartTimeUpdater(startMinutes, alarmByHand, alarmMinutes, 0)
                        composer.updateRememberedValue(startChange)
                    }
                    composer.endReplaceGroup()
                    // The start picker also receives alarmByHand and alarmMinutes through
                    // StartTimeUpdater. A change of start is therefore not limited to
                    // startMinutes.
                    FormComponents.TimePickerField("Başlangıç", startValue, startModifier, null,
                        startChange as (Int) -> Unit, composer, 24582, 8)
                    val endValue = endMinutes.value
                    val endModifier = with(rowScope) { modifier.weight(1f) }
                    // The next-day hint appears when the end is at or before the start. For
                    // example, a start of 1320 and an end of 360 shows "+1 gün". Equal values such
                    // as 480 and 480 also show it, while a start of 480 and an end of 960 gives
                    // null.
                    val hint = if (endMinutes.value <= startMinutes.value) "+1 gün" else null
                    composer.startReplaceGroup(-57704320)
                    var endChange = composer.rememberedValue()
                    if (endChange === empty) {
                        // The end picker's updater holds only endMinutes.
                        endChange = StateUpdater(endMinutes, 7)
                        composer.updateRememberedValue(endChange)
                    }
                    composer.endReplaceGroup()
                    FormComponents.TimePickerField("Bitiş", endValue, endModifier, hint, endChange as (Int) -> Unit,
                        composer, 24582, 0)
                    // This endNode closes the time row, so the spacer and the meal section that
                    // follow sit in the outer column.
                    composer.endNode()
                    Spacers.spacer(composer, Sizes.height(modifier, gap12))

                    // Meal break
                    val typography = ThemeLocals.typography
                    Texts.text("🍽 Yemek molası", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
                    val gap6 = 6f
                    // The meal-duration options are emitted inside a flow row by an OptionsLambda
                    // bound to mealMinutes. ComposableLambdas.remember stores the lambda under the
                    // given key.
                    FlowRows.flowRow(null, Arrangement.spacedBy(gap6.dp), null, 0, 0, null,
                        ComposableLambdas.remember(1989147945, OptionsLambda(mealMinutes, 1), composer), composer, 1572912, 61)
                    // This group is opened whether or not the meal details are shown. That keeps
                    // the slot layout after it the same for both cases.
                    composer.startReplaceGroup(6588015)
                    val mealBreakMinutes = mealMinutes.value
                    // The start picker, the clear button and the reminder toggle appear only when
                    // mealMinutes is above zero. A value of zero hides them, but nothing here
                    // resets mealStartMinute or breakReminder.
                    if (mealBreakMinutes > 0) {
                        // The meal row centres its children vertically, so the picker and the
                        // clear button line up.
                        val mealRowPolicy = Rows.measurePolicy(Arrangement.Start, centerAlignment, composer, 48)
                        val mealRowKeyHash = composer.compoundKeyHash
                        val mealRowLocals = composer.currentCompositionLocalMap
                        val mealRowModifier = ComposedModifiers.materialize(composer, modifier)
                        val mealRowFactory = ComposeUiNodes.nodeConstructor()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(mealRowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(mealRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                        Updaters.set(mealRowLocals, composer, ComposeUiNodes.localsSetter())
                        val mealRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                        if (composer.inserting || composer.rememberedValue() != mealRowKeyHash) {
                            Updaters.storeAndApply(mealRowKeyHash, composer, mealRowKeyHash, mealRowSetKeyHash)
                        }
                        Updaters.set(mealRowModifier, composer, ComposeUiNodes.modifierSetter())
                        // mealStart and mealEndBase read the same editedShift.mealBreakStart
                        // value.
                        val mealStart = editedShift.mealBreakStart
                        val mealStartModifier = with(rowScope) { modifier.weight(1f) }
                        val mealEndBase = editedShift.mealBreakStart
                        // The end shown in the hint is mealBreakStart plus mealMinutes, not plus
                        // mealStartMinute. A start of 720 with mealMinutes 30 passes 750. The sum can
                        // go past 1439 when the break starts late, and it is passed to
                        // formatMinutesOfDay unchanged.
                        val mealEndHint = "– " + TimeFormatter.formatMinutesOfDay(mealMinutes.value + mealEndBase)
                        composer.startReplaceGroup(-57679900)
                        var mealStartChange = composer.rememberedValue()
                        if (mealStartChange === empty) {
                            // This picker's change goes to mealStartMinute, while the value it shows
                            // comes from editedShift.mealBreakStart.
                            mealStartChange = StateUpdater(mealStartMinute, 8)
                            composer.updateRememberedValue(mealStartChange)
                        }
                        composer.endReplaceGroup()
                        // The picker's hint is the computed end of the break, shown next to the
                        // start.
                        FormComponents.TimePickerField("Başlangıç", mealStart, mealStartModifier, mealEndHint,
                            mealStartChange as (Int) -> Unit, composer, 24582, 0)
                        // This group surrounds the optional clear button, so adding or removing
                        // the button only changes what is inside the group.
                        composer.startReplaceGroup(-57678522)
                        // The clear button is drawn only while mealStartMinute holds a non-null
                        // value.
                        if (mealStartMinute.value != null) {
                            composer.startReplaceGroup(-57677242)
                            var clearMealStart = composer.rememberedValue()
                            if (clearMealStart === empty) {
                                clearMealStart = StateClearer(mealStartMinute, 2)
                                composer.updateRememberedValue(clearMealStart)
                            }
                            composer.endReplaceGroup()
                            // The clear button takes its label from ShiftEditorSingletons and
                            // calls the remembered StateClearer.
                            Buttons.textButton(clearMealStart as () -> Unit, null, false, null, null, null,
                                ShiftEditorSingletons.clearMealBreakLabel, composer, 805306374, 510)
                        }
                        composer.endReplaceGroup()
                        // The meal row is closed before the reminder section, which places the
                        // reminder below the row and not inside it.
                        composer.endNode()
                        val reminderValue = breakReminder.value
                        composer.startReplaceGroup(6604427)
                        var reminderChange = composer.rememberedValue()
                        if (reminderChange === empty) {
                            reminderChange = StateUpdater(breakReminder, 9)
                            composer.updateRememberedValue(reminderChange)
                        }
                        composer.endReplaceGroup()
                        // The reminder section shows a title, a subtitle and the current
                        // breakReminder value, and routes toggles through the remembered
                        // StateUpdater.
                        FormComponents.OptionItemSection("🔔 Yemek molasını hatırlat",
                            "Başlarken ve biterken sesli bildirim", reminderValue,
                            reminderChange as (Boolean) -> Unit, composer, 3126)
                    }
                    // This closes the group opened before the mealMinutes check.
                    composer.endReplaceGroup()
                    Spacers.spacer(composer, Sizes.height(modifier, gap10))

                    // Tea breaks
                    Texts.text("☕ Çay molaları", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
                    // This group surrounds the whole tea-break loop, so a change in the number of
                    // breaks stays inside it.
                    composer.startReplaceGroup(6612417)
                    // Each tea break opens a column holding three rows (time and remove, duration
                    // options, and toggles). The two endNode() calls at the end close the toggle row and
                    // the column.
                    breaks.value.forEachIndexed { index, record ->
                        val breakModifier = Paddings.padding(
                            Sizes.fillMaxWidth(modifier), 0.0f, 4f, 1)
                        val breakColumnPolicy = Columns.measurePolicy(Arrangement.Top, startAlignment, composer, 0)
                        val breakColumnKeyHash = composer.compoundKeyHash
                        val breakColumnLocals = composer.currentCompositionLocalMap
                        val breakColumnModifier = ComposedModifiers.materialize(composer, breakModifier)
                        val breakColumnFactory = ComposeUiNodes.nodeConstructor()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(breakColumnFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(breakColumnPolicy, composer, ComposeUiNodes.measurePolicySetter())
                        Updaters.set(breakColumnLocals, composer, ComposeUiNodes.localsSetter())
                        val breakColumnSetKeyHash = ComposeUiNodes.keyHashSetter()
                        if (composer.inserting || composer.rememberedValue() != breakColumnKeyHash) {
                            Updaters.storeAndApply(breakColumnKeyHash, composer, breakColumnKeyHash, breakColumnSetKeyHash)
                        }
                        Updaters.set(breakColumnModifier, composer, ComposeUiNodes.modifierSetter())
                        val rowStart = Arrangement.Start
                        val breakTimeRowPolicy = Rows.measurePolicy(rowStart, centerAlignment, composer, 48)
                        val breakTimeRowKeyHash = composer.compoundKeyHash
                        val breakTimeRowLocals = composer.currentCompositionLocalMap
                        val breakTimeRowModifier = ComposedModifiers.materialize(composer, modifier)
                        val breakTimeRowFactory = ComposeUiNodes.nodeConstructor()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(breakTimeRowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(breakTimeRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                        Updaters.set(breakTimeRowLocals, composer, ComposeUiNodes.localsSetter())
                        val breakTimeRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                        if (composer.inserting || composer.rememberedValue() != breakTimeRowKeyHash) {
                            Updaters.storeAndApply(breakTimeRowKeyHash, composer, breakTimeRowKeyHash, breakTimeRowSetKeyHash)
                        }
                        Updaters.set(breakTimeRowModifier, composer, ComposeUiNodes.modifierSetter())
                        // Labels count from one. Index 0 gives "1. çay" and index 2 gives "3.
                        // çay".
                        val breakLabel = "${index + 1}. çay"
                        val breakStart = record.start
                        val breakStartModifier = with(rowScope) { modifier.weight(1f) }
                        val breakEndBase = record.start
                        // The end hint is the break's start plus its duration. For example, start
                        // 600 with duration 15 passes 615 to formatMinutesOfDay.
                        val breakEndHint = "– " + TimeFormatter.formatMinutesOfDay(record.duration + breakEndBase)
                        composer.startReplaceGroup(-2092418335)
                        // The index is built into each per-row callback. The start updater is
                        // rebuilt when composer.changed(index) returns true, otherwise the stored one is
                        // reused. Every per-row callback below follows the same rule with its own
                        // check.
                        val startIndexChanged = composer.changed(index)
                        var breakStartChange = composer.rememberedValue()
                        if (startIndexChanged || breakStartChange === empty) {
                            // The updater is built with the breaks state, the row's index and 0 as
                            // its last argument.
                            breakStartChange = ListItemUpdater(breaks, index, 0)
                            composer.updateRememberedValue(breakStartChange)
                        }
                        composer.endReplaceGroup()
                        FormComponents.TimePickerField(breakLabel, breakStart, breakStartModifier, breakEndHint,
                            breakStartChange as (Int) -> Unit, composer, 0, 0)
                        composer.startReplaceGroup(-2092415226)
                        val removeIndexChanged = composer.changed(index)
                        var removeBreak = composer.rememberedValue()
                        if (removeIndexChanged || removeBreak === empty) {
                            // The remover holds the breaks state and this row's index. Its stored
                            // copy is replaced whenever changed(index) reports a different index
                            // at this position.
                            removeBreak = ListItemRemover(breaks, index, 0)
                            composer.updateRememberedValue(removeBreak)
                        }
                        composer.endReplaceGroup()
                        Buttons.textButton(removeBreak as () -> Unit, null, false, null, null, null,
                            ShiftEditorSingletons.removeBreakLabel, composer, 805306368, 510)
                        // This closes the time-and-remove row. The duration options that follow
                        // are placed under it in the break's column.
                        composer.endNode()
                        // The duration choices for this break come from a BreakDurationOptions
                        // built from the record, its index and the breaks state.
                        FlowRows.flowRow(null, Arrangement.spacedBy(gap6.dp), null, 0, 0, null,
                            ComposableLambdas.remember(1100384319, BreakDurationOptions(record, index, breaks), composer), composer,
                            1572912, 61)
                        val optionRowPolicy = Rows.measurePolicy(rowStart, centerAlignment, composer, 48)
                        val optionRowKeyHash = composer.compoundKeyHash
                        val optionRowLocals = composer.currentCompositionLocalMap
                        val optionRowModifier = ComposedModifiers.materialize(composer, modifier)
                        val optionRowFactory = ComposeUiNodes.nodeConstructor()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(optionRowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(optionRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                        Updaters.set(optionRowLocals, composer, ComposeUiNodes.localsSetter())
                        val optionRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                        if (composer.inserting || composer.rememberedValue() != optionRowKeyHash) {
                            Updaters.storeAndApply(optionRowKeyHash, composer, optionRowKeyHash, optionRowSetKeyHash)
                        }
                        Updaters.set(optionRowModifier, composer, ComposeUiNodes.modifierSetter())
                        // The reminder checkbox shows the record's remind flag for this row.
                        val remind = record.remind
                        composer.startReplaceGroup(-2092394462)
                        val remindIndexChanged = composer.changed(index)
                        var remindChange = composer.rememberedValue()
                        if (remindIndexChanged || remindChange === empty) {
                            // The remind updater uses the same state and index as the start
                            // updater but passes 1 as its last argument.
                            remindChange = ListItemUpdater(breaks, index, 1)
                            composer.updateRememberedValue(remindChange)
                        }
                        composer.endReplaceGroup()
                        Checkboxes.checkbox(remind, remindChange as (Boolean) -> Unit, null, false, null, composer, 0)
                        Texts.text("🔔 Hatırlat", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typography) as Typography).bodySmall, composer, 6, 0, 65534)
                        // A 12f horizontal gap separates the reminder pair from the deduct pair
                        // within the same row.
                        Spacers.spacer(composer, Sizes.width(modifier, gap12))
                        val deducted = record.deducted
                        composer.startReplaceGroup(-2092385663)
                        val deductIndexChanged = composer.changed(index)
                        var deductChange = composer.rememberedValue()
                        if (deductIndexChanged || deductChange === empty) {
                            // The deduct updater passes 2 as its last argument, and each row keeps
                            // its own remembered copy.
                            deductChange = ListItemUpdater(breaks, index, 2)
                            composer.updateRememberedValue(deductChange)
                        }
                        composer.endReplaceGroup()
                        Checkboxes.checkbox(deducted, deductChange as (Boolean) -> Unit, null, false, null, composer, 0)
                        Texts.text("Çalışmadan düş", null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, (composer.consume(typography) as Typography).bodySmall, composer, 6, 0, 65534)
                        composer.endNode()
                        composer.endNode()
                    }
                    // This closes the loop group opened before forEachIndexed, after every break
                    // column has been closed.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(6667885)
                    var addBreak = composer.rememberedValue()
                    if (addBreak === empty) {
                        // Break receives startMinutes along with the breaks list.
                        addBreak = Break(breaks, startMinutes, 1)
                        composer.updateRememberedValue(addBreak)
                    }
                    composer.endReplaceGroup()
                    // The add-break button is emitted after the list whether or not any breaks
                    // exist.
                    Buttons.textButton(addBreak as () -> Unit, null, false, null, null, null, ShiftEditorSingletons.addBreakLabel,
                        composer, 805306374, 510)
                    composer.startReplaceGroup(6679393)
                    // The guidance text appears only when at least one break exists. Its group
                    // stays in place even when the text is absent.
                    if (!breaks.value.isEmpty()) {
                        val hintStyle = (composer.consume(ThemeLocals.typography) as Typography).labelSmall
                        // The text quotes the deduct checkbox label "Çalışmadan düş" word for
                        // word, so renaming that label means updating this string too.
                        Texts.text("Kısa çay molaları çoğu iş yerinde çalışma süresinden sayılır; işverenin düşüyorsa \"Çalışmadan düş\"ü işaretle.",
                            null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            hintStyle, composer, 6, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    Spacers.spacer(composer, Sizes.height(modifier, gap10))

                    // Continuous overtime
                    Texts.text("⏱ Sürekli mesai (her gün vardiya bitişinden sonra)", null, 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
                    // The overtime choices reuse OptionsLambda, this time bound to overtimeMinutes
                    // with 2 as its second argument.
                    FlowRows.flowRow(null, Arrangement.spacedBy(gap6.dp), null, 0, 0, null,
                        ComposableLambdas.remember(-1552075424, OptionsLambda(overtimeMinutes, 2), composer), composer, 1572912, 61)
                    // The summary always includes the duration and net minutes of editedShift. The
                    // planned exit and overtime part is added only when overtimeMinutes is above
                    // zero, so a value of 0 ends the text after the normal working time.
                    val summary = "Süre " + TimeFormatter.formatHours(editedShift.duration) + " · normal çalışma " +
                        TimeFormatter.formatHours(editedShift.netMinutes) + (if (overtimeMinutes.value > 0)
                            " · planlı çıkış " + TimeFormatter.formatMinutesOfDay(editedShift.endWithOvertime) +
                                " (mesai +" + TimeFormatter.formatHours(overtimeMinutes.value) + ")"
                        else "")
                    val summaryStyle = (composer.consume(typography) as Typography).bodySmall
                    val colorScheme = ThemeLocals.colorScheme
                    // The summary uses the onSurfaceVariant colour and bodySmall style, both read
                    // from the theme.
                    Texts.text(summary, null, (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, summaryStyle, composer, 0, 0, 65530)
                    Spacers.spacer(composer, Sizes.height(modifier, gap8))

                    // Alarms
                    val alarmEnabledValue = alarmEnabled.value
                    composer.startReplaceGroup(6722947)
                    var alarmToggle = composer.rememberedValue()
                    if (alarmToggle === empty) {
                        alarmToggle = StateUpdater(alarmEnabled, 10)
                        composer.updateRememberedValue(alarmToggle)
                    }
                    composer.endReplaceGroup()
                    FormComponents.OptionItemSection("Bu vardiyada alarm çalsın", null, alarmEnabledValue,
                        alarmToggle as (Boolean) -> Unit, composer, 3126)
                    composer.startReplaceGroup(6725643)
                    // The whole alarm block, including the first picker, the extra alarms and the
                    // add button, is emitted only while alarmEnabled is true.
                    if (alarmEnabled.value) {
                        val firstAlarm = alarmMinutes.value
                        val firstAlarmModifier = Sizes.fillMaxWidth(modifier)
                        // The previous-day hint appears when the alarm is later in the day than
                        // the start. For example, start 360 with alarm 1380 shows "önceki gün",
                        // while alarm 300 or alarm 360 gives null.
                        val previousDayHint = if (alarmMinutes.value > startMinutes.value) "önceki gün" else null
                        composer.startReplaceGroup(6728451)
                        var firstAlarmChange = composer.rememberedValue()
                        if (firstAlarmChange === empty) {
                            // The first alarm's updater is given alarmByHand as well as
                            // alarmMinutes.
                            firstAlarmChange = AlarmTimeUpdater(alarmMinutes, alarmByHand, 0)
                            composer.updateRememberedValue(firstAlarmChange)
                        }
                        composer.endReplaceGroup()
                        FormComponents.TimePickerField("1. alarm", firstAlarm, firstAlarmModifier, previousDayHint,
                            firstAlarmChange as (Int) -> Unit, composer, 24966, 0)
                        // floorMod keeps the lead time in the range 0 to 1439 when the alarm falls
                        // on the previous day. Start 360 with alarm 300 gives 60, start 360 with
                        // alarm 1380 gives floorMod(-1020, 1440) = 420, and equal values give 0.
                        val leadText = "Vardiyadan " +
                            TimeFormatter.formatHours(Math.floorMod(startMinutes.value - alarmMinutes.value, 1440)) +
                            " önce"
                        val leadStyle = (composer.consume(typography) as Typography).bodySmall
                        val leadColor = (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.packed
                        // The lead text gets padding values of 4f and gap6, which places it just
                        // under the first alarm picker.
                        Texts.text(leadText, Paddings.padding(modifier, 0.0f, 4f, 0.0f, gap6, 5),
                            leadColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, leadStyle, composer, 48, 0, 65528)
                        composer.startReplaceGroup(6743489)
                        // Each extra alarm opens its own row, closed by the endNode() at the end of the
                        // loop body.
                        alarms.value.forEachIndexed { index, extraAlarm ->
                            val alarmRowOuterModifier = Paddings.padding(modifier, 0.0f, 0.0f,
                                0.0f, gap6, 7)
                            val alarmRowPolicy = Rows.measurePolicy(Arrangement.Start, centerAlignment, composer, 48)
                            val alarmRowKeyHash = composer.compoundKeyHash
                            val alarmRowLocals = composer.currentCompositionLocalMap
                            val alarmRowModifier = ComposedModifiers.materialize(composer, alarmRowOuterModifier)
                            val alarmRowFactory = ComposeUiNodes.nodeConstructor()
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(alarmRowFactory)
                            } else {
                                composer.useNode()
                            }
                            Updaters.set(alarmRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                            Updaters.set(alarmRowLocals, composer, ComposeUiNodes.localsSetter())
                            val alarmRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                            if (composer.inserting || composer.rememberedValue() != alarmRowKeyHash) {
                                Updaters.storeAndApply(alarmRowKeyHash, composer, alarmRowKeyHash, alarmRowSetKeyHash)
                            }
                            Updaters.set(alarmRowModifier, composer, ComposeUiNodes.modifierSetter())
                            // Extra alarms are numbered from two, because the first alarm comes
                            // from alarmMinutes. Index 0 is labelled "2. alarm".
                            val alarmLabel = "${index + 2}. alarm"
                            val extraAlarmModifier = with(rowScope) { modifier.weight(1f) }
                            // Extra alarms use the same previous-day rule, comparing each alarm
                            // with startMinutes.
                            val extraHint = if (extraAlarm > startMinutes.value) "önceki gün" else null
                            composer.startReplaceGroup(313963640)
                            val changeIndexChanged = composer.changed(index)
                            var extraAlarmChange = composer.rememberedValue()
                            if (changeIndexChanged || extraAlarmChange === empty) {
                                // The extra-alarm updater holds the alarms state and this index,
                                // with 3 as its last argument.
                                extraAlarmChange = ListItemUpdater(alarms, index, 3)
                                composer.updateRememberedValue(extraAlarmChange)
                            }
                            composer.endReplaceGroup()
                            FormComponents.TimePickerField(alarmLabel, extraAlarm, extraAlarmModifier, extraHint,
                                extraAlarmChange as (Int) -> Unit, composer, 0, 0)
                            composer.startReplaceGroup(313969423)
                            val removeAlarmIndexChanged = composer.changed(index)
                            var removeAlarm = composer.rememberedValue()
                            if (removeAlarmIndexChanged || removeAlarm === empty) {
                                // The alarm remover uses the alarms state with 1 as its last
                                // argument, while the break remover uses 0.
                                removeAlarm = ListItemRemover(alarms, index, 1)
                                composer.updateRememberedValue(removeAlarm)
                            }
                            composer.endReplaceGroup()
                            Buttons.textButton(removeAlarm as () -> Unit, null, false, null, null, null,
                                ShiftEditorSingletons.removeAlarmLabel, composer, 805306368, 510)
                            // This closes the row for this extra alarm before the next iteration
                            // opens its own.
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                        // The add-alarm button disappears once the list holds 9 entries. At that
                        // point the labels run from "1. alarm" to "10. alarm".
                        if (alarms.value.size < 9) {
                            composer.startReplaceGroup(6767156)
                            var addAlarm = composer.rememberedValue()
                            if (addAlarm === empty) {
                                // AddAlarmAction receives the first alarm, the extra alarm list
                                // and the start time, and is created once and then reused.
                                addAlarm = AddAlarmAction(alarmMinutes, alarms, startMinutes, 1)
                                composer.updateRememberedValue(addAlarm)
                            }
                            composer.endReplaceGroup()
                            Buttons.textButton(addAlarm as () -> Unit, null, false, null, null, null,
                                ShiftEditorSingletons.addAlarmLabel, composer, 805306374, 510)
                        }
                    }
                    // This closes the group opened before the alarmEnabled check. The group exists
                    // whether the block is shown or hidden.
                    composer.endReplaceGroup()
                    Spacers.spacer(composer, Sizes.height(modifier, 18f))

                    // Action buttons
                    val buttonRowPolicy = Rows.measurePolicy(Arrangement.spacedBy(gap8.dp), centerAlignment, composer, 54)
                    val buttonRowKeyHash = composer.compoundKeyHash
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowModifier = ComposedModifiers.materialize(composer, modifier)
                    val buttonRowFactory = ComposeUiNodes.nodeConstructor()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(buttonRowFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(buttonRowPolicy, composer, ComposeUiNodes.measurePolicySetter())
                    Updaters.set(buttonRowLocals, composer, ComposeUiNodes.localsSetter())
                    val buttonRowSetKeyHash = ComposeUiNodes.keyHashSetter()
                    if (composer.inserting || composer.rememberedValue() != buttonRowKeyHash) {
                        Updaters.storeAndApply(buttonRowKeyHash, composer, buttonRowKeyHash, buttonRowSetKeyHash)
                    }
                    Updaters.set(buttonRowModifier, composer, ComposeUiNodes.modifierSetter())
                    composer.startReplaceGroup(-57490761)
                    val delete = onDelete
                    // The delete button is drawn only when onDelete is non-null. The surrounding
                    // group keeps the slots after it in line whether or not the button is present.
                    if (delete != null) {
                        Buttons.textButton(delete, null, false, null, null, null, ShiftEditorSingletons.deleteLabel, composer,
                            805306368, 510)
                    }
                    composer.endReplaceGroup()
                    // This weighted spacer takes up the free width, which pushes the close and
                    // save buttons to the end of the row while delete stays at the start.
                    Spacers.spacer(composer, with(rowScope) { modifier.weight(1f) })
                    val closeLabel = ShiftEditorSingletons.closeLabel
                    // The close button calls onClose directly, without going through
                    // SaveShiftAction.
                    Buttons.outlinedButton(onClose, null, false, null, null, null, null, closeLabel, composer, 805306368, 510)
                    // isBlank treats a name made only of whitespace as blank, so the save button
                    // is disabled for both an empty name and a name like "   ".
                    val isNotBlank = !nameState.value.isBlank()
                    composer.startReplaceGroup(-57479749)
                    val shiftChanged = composer.changedInstance(editedShift)
                    // `or` on Boolean does not short-circuit, so h(editedShift), h(context) and
                    // f(onClose) are all called on every pass. Switching to `||` would skip the
                    // later calls once an earlier one returns true.
                    val inputsChanged = shiftChanged or composer.changedInstance(context) or composer.changed(onClose)
                    var save = composer.rememberedValue()
                    if (inputsChanged || save === empty) {
                        // nameState is not part of the change check. The same MutableState
                        // instance is reused, so the save callback can read the latest name
                        // without being rebuilt.
                        save = SaveShiftAction(editedShift, context, onClose, nameState)
                        composer.updateRememberedValue(save)
                    }
                    composer.endReplaceGroup()
                    // The save button's enabled flag is isNotBlank, so clicks reach the callback
                    // only while the name has content.
                    Buttons.button(save as () -> Unit, null, isNotBlank, null, null, null, null, null,
                        ShiftEditorSingletons.saveLabel, composer, 805306368, 506)
                    // The first endNode closes the button row and the second closes the outer
                    // column opened at the start of this branch.
                    composer.endNode()
                    composer.endNode()
                }
                // The result is Unit in both the skipped and the composed path.
                return Unit
            }
            else -> {
                // The card branch has the same cast requirements as the kind-0 branch.
                val composer = composerArg as Composer
                // The skip check is the same as in the kind-0 branch: low two bits equal to 2
                // while the composer is skipping.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card spans the full width and has 16f padding around it.
                    val cardModifier = Paddings.padding(
                        Sizes.fillMaxWidth(Modifier, 1.0f), 16f)
                    // The card uses a 28dp rounded shape and the surfaceContainerLowest colour
                    // from the theme.
                    val cardShape = RoundedCornerShape(28f.dp)
                    val cardColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).surfaceContainerLowest.packed
                    // The card's content is a new ShiftEditorContent that copies every field and
                    // sets kind to 0. Because the kind-0 branch never builds another instance, the
                    // nesting stops after one level.
                    Surfaces.surface(cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f,
                        ComposableLambdas.remember(-1749042930,
                            ShiftEditorContent(existingShift, editedShift, nameState, colorState, startMinutes,
                                alarmByHand, alarmMinutes, endMinutes, mealMinutes, mealStartMinute, breakReminder,
                                breaks, overtimeMinutes, alarmEnabled, alarms, onDelete, onClose, context, 0),
                            composer),
                        composer, 12582918, 120)
                }
                // The card branch also returns Unit, whether it skipped or composed.
                return Unit
            }
        }
    }
}
