/*
 * Renders three composable bodies, chosen by kind: a filter-chip row for choosing a day status, a
 * header row with an icon button on each side of a centred month title and company line, and a
 * section card around a nested content lambda. The secondary constructors fix kind and decide what
 * the untyped first and second fields hold, and invoke casts them back in the matching branch.
 * Every branch first checks the change bits and, when it may skip, only calls skipToGroupEnd.
 * Click actions are kept in replace groups with remembered values so they are rebuilt only when
 * their inputs change.
 */
@file:OptIn(InternalComposeApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.overtime.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import app.ui2.AlarmActionRunner
import app.data.DayStatus
import app.leave.ui.FormComponents
import app.model.DateFormats
import app.model.PeriodSummary
import app.model.ShiftCalculator
import androidx.compose.material3.Texts
import androidx.compose.material3.Chips
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Buttons
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import java.time.LocalDate
import androidx.compose.runtime.Updaters
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Rows
import androidx.compose.foundation.layout.Columns
import androidx.compose.ui.ComposedModifiers
import app.graphics.ColorValues
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.runtime.internal.ComposableLambdas

/**
 * The primary constructor is private, so kind and the types in first and second always match one
 * of the three secondary constructors: kind 0 holds a day-state holder and a date, kind 1 a
 * summary and a ShiftCalculator, and kind 2 a summary and a date.
 */
class WorkLogLambda private constructor(
    private val kind: Int,
    private val selection: MutableState<Any?>,
    private val month: LocalDate,
    private val first: Any,
    private val second: Any
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 2; summary comes before month here but after it in the kind 1 constructor.
     */
    constructor(summary: PeriodSummary, month: LocalDate, date: LocalDate, selection: MutableState<Any?>) :
        this(2, selection, month, summary, date)

    constructor(selection: MutableState<Any?>, month: LocalDate, summary: PeriodSummary, calculator: ShiftCalculator) :
        this(1, selection, month, summary, calculator)

    /**
     * Builds kind 0, with dayState stored in first and date in second.
     */
    constructor(selection: MutableState<Any?>, month: LocalDate, date: LocalDate, dayState: MutableState<Any?>) :
        this(0, selection, month, dayState, date)

    /**
     * receiver is read by no kind. composerArg must be a Composer and changedArg a Number, or the
     * casts throw.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Read once so every remembered-value check in this call compares against the same marker
        // by identity.
        val empty = Composer.Empty
        when (kind) {

            0 -> {
                // Chip row: one chip to clear the selection, then one chip per day status
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the masked bits equal 16 and composer.skipping is true, only composer.skipToGroupEnd() runs
                // and no chips are emitted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // With a null selection the clear chip shows as selected, while a selection
                    // holding a status marks that status chip instead, so at most one chip in the
                    // row is selected.
                    val noneSelected = selection.value == null
                    composer.startReplaceGroup(-342678824)
                    // The clear action is built only when composer.rememberedValue() returns the Composer.Empty
                    // marker. Unlike the per-status actions, no input change forces a new one.
                    var clearAction = composer.rememberedValue()
                    if (clearAction === empty) {
                        clearAction = StateAction(selection, 7)
                        composer.updateRememberedValue(clearAction)
                    }
                    composer.endReplaceGroup()
                    Chips.filterChip(noneSelected, clearAction as () -> Unit, ChipContents.clearLabel, null, false, null, null,
                        null, null, composer, 432, 4088)
                    // These casts hold because only the kind 0 constructor reaches this branch.
                    val date = second as LocalDate
                    val dayState = first as MutableState<Any?>
                    for (status in DayStatus.entries) {
                        val isSelected = selection.value == status
                        composer.startReplaceGroup(-1625570892)
                        // Each status gets its own action, rebuilt when composer.changed(status) is true
                        // or nothing is stored yet.
                        val statusChanged = composer.changed(status)
                        var selectAction = composer.rememberedValue()
                        if (statusChanged || selectAction === empty) {
                            selectAction = AlarmActionRunner(status, 10, selection)
                            composer.updateRememberedValue(selectAction)
                        }
                        composer.endReplaceGroup()
                        // Each status chip's label is a ContentLambda built with the status,
                        // month, date and day-state holder, passed through
                        // ComposableLambdas.remember under one fixed key.
                        val label = ComposableLambdas.remember(1058048534, ContentLambda(status, month, date, dayState, 2), composer)
                        Chips.filterChip(isSelected, selectAction as () -> Unit, label, null, false, null,
                            Chips.filterChipColors(ColorValues.withAlpha(0.22f, ColorValues.of(status.color)), composer), null, null, composer, 384, 3832)
                    }
                }
            }

            1 -> {
                // Row: leading button, a column with the month title and the company names, trailing button
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val summary = first as PeriodSummary
                    val calculator = second as ShiftCalculator
                    // Children are laid out from the start and centred vertically.
                    val rowPolicy = Rows.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ComposedModifiers.materialize(composer, Modifier)
                    val constructor = ComposeUiNodes.Constructor
                    // A reusable node opens here and is closed by the last endNode in this branch;
                    // while inserting, a new node is created from constructor, otherwise the
                    // existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNodes.SetMeasurePolicy
                    Updaters.set(rowPolicy, composer, setPolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    Updaters.set(rowLocals, composer, setLocals)
                    val setHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only when the node is new or when the remembered
                    // hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        Updaters.storeAndApply(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    Updaters.set(rowModifier, composer, setModifier)

                    composer.startReplaceGroup(-777594685)
                    // Rebuilt only when changed reports a different selection holder, since the
                    // holder itself, not selection.value, is what is compared.
                    val leadingChanged = composer.changed(selection)
                    var leadingAction = composer.rememberedValue()
                    if (leadingChanged || leadingAction === empty) {
                        leadingAction = StepAction(selection, 1)
                        composer.updateRememberedValue(leadingAction)
                    }
                    composer.endReplaceGroup()
                    Buttons.iconButton(leadingAction as () -> Unit, null, false, null, NavIcons.leading, composer, 196608, 30)

                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1.0 with fill set lets the column take the width left between
                    // the two icon buttons.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, weight)
                    // The column node opens inside the row node, and the endNode after the company
                    // line closes it, so the trailing button lands in the row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(columnPolicy, composer, setPolicy)
                    Updaters.set(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        Updaters.storeAndApply(columnHash, composer, columnHash, setHash)
                    }
                    Updaters.set(columnModifier, composer, setModifier)

                    // Only the year and month of month are used, so its day does not affect the
                    // title.
                    val monthText = DateFormats.monthTitle(month.year, month.monthValue)
                    val titleStyle = (composer.consume(ThemeLocals.typography) as Typography).headlineSmall
                    Texts.text(monthText, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                        65022)

                    // One company per summary day, taken from the job in effect on that record's
                    // date; blank names are dropped and distinct keeps first occurrences in order,
                    // so days with A, A, blank, B, A give the line A → B.
                    val companies = summary.days.map { calculator.jobAt(it.record.date).company }
                    val companyNames = companies.filter { !it.isBlank() }.distinct()
                    // startReplaceGroup and endReplaceGroup() sit outside the if, so they run whether or not the company
                    // line is shown.
                    composer.startReplaceGroup(-1358477326)
                    if (!companyNames.isEmpty()) {
                        val companyLine = "🏢 " + companyNames.joinToString(" → ")
                        val lineStyle = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                        // The company line is drawn in the theme's primary color with the
                        // bodySmall style.
                        Texts.text(companyLine, null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, lineStyle, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()

                    // Built like the leading action but with StepAction kind 2, under its own
                    // group key.
                    composer.startReplaceGroup(-777573789)
                    val trailingChanged = composer.changed(selection)
                    var trailingAction = composer.rememberedValue()
                    if (trailingChanged || trailingAction === empty) {
                        trailingAction = StepAction(selection, 2)
                        composer.updateRememberedValue(trailingAction)
                    }
                    composer.endReplaceGroup()
                    Buttons.iconButton(trailingAction as () -> Unit, null, false, null, NavIcons.trailing, composer, 196608, 30)
                    // Closes the row node opened before the leading button.
                    composer.endNode()
                }
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val summary = first as PeriodSummary
                    val date = second as LocalDate
                    // The card's content is a ContentLambda built with the summary, month, date
                    // and selection holder, remembered under a fixed key.
                    FormComponents.SectionCard(null, 0L, null,
                        ComposableLambdas.remember(1484704140, ContentLambda(summary, month, date, selection, 4), composer), composer,
                        3072, 7)
                }
            }
        }
        // Every kind returns Unit, including the skipped case.
        return Unit
    }
}
