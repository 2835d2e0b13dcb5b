/*
 * Draws one of three composable pieces, chosen by variant: a save text button, an account-linking
 * section and a month calendar grid. Both constructors store their arguments in loosely typed
 * fields, and invoke (called by the Compose runtime with a Composer and change flags) casts them
 * back to the types its branch expects, so the arguments must match the variant. Branches 1 and 2
 * build layout nodes by hand: open a node, set its measure policy, composition locals, key hash
 * and modifier, emit the children, then close it with endNode. Click handlers are kept in the
 * composer's remembered slots and rebuilt only when the compared inputs change, and the
 * MutableState fields are passed into them so they can share screen state.
 */
@file:OptIn(InternalComposeApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.model.DayCalculation
import app.model.ShiftCalculator
import app.shift.ShiftHelper
import com.norratec.mesai.R
import app.data.TurkishNames
import app.data.Settings
import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Buttons
import androidx.compose.material3.Themes
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import app.ui2.DismissLambda
import app.ui2.ScreenLambda
import java.time.LocalDate
import androidx.compose.runtime.Updaters
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Boxes
import androidx.compose.foundation.layout.Rows
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.ui.ComposedModifiers
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.runtime.internal.ComposableLambdas

/**
 * Composable lambda with three variants: a save button (0), the Google account section (1)
 * and the month calendar grid (2).
 */
class AccountContentLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke: 0 is the save button and 1 the account section, and any other
     * value, including the 2 set by the second constructor, takes the calendar branch.
     */
    @JvmField val variant: Int
    /**
     * Holds a Context for variants 0 and 1 and the month LocalDate for the calendar. invoke casts
     * it without checking, so a wrong type fails with ClassCastException during composition.
     */
    @JvmField val first: Any
    /**
     * Holds a () -> Unit for variant 0, a State holding Settings for variant 1 and a
     * ShiftCalculator for the calendar.
     */
    @JvmField val second: Any
    /**
     * Holds a second () -> Unit for variant 0, a CoroutineScope for variant 1 and today's date for
     * the calendar.
     */
    @JvmField val third: Any
    /**
     * Holds a Boolean state: for variant 1 it gates the sign-in button, and for the calendar it is
     * the selection-mode flag.
     */
    @JvmField val firstState: MutableState<*>
    /**
     * Passed into the click actions. The calendar reads it as the Set of selected days.
     */
    @JvmField val secondState: MutableState<*>
    /**
     * Only forwarded into SaveAction, GoogleSignInAction or DayAction and never read here.
     */
    @JvmField val thirdState: MutableState<*>
    /**
     * Holds the fourth MutableState for variants 0 and 1. For the calendar it holds the
     * LinkedHashMap of per-day calculations.
     */
    @JvmField val extra: Any

    /**
     * Builds variant 0 or 1, depending on the variant argument. The fourth state goes into extra,
     * which the second constructor reuses for the calculations map.
     */
    constructor(
        context: Context,
        second: Any,
        third: Any,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        variant: Int
    ) {
        this.variant = variant
        this.first = context
        this.second = second
        this.third = third
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.extra = fourthState
    }

    /**
     * Receives the Composer and the change-flag Int as untyped arguments and returns Unit from
     * every branch. A branch that is skipped only calls skipToGroupEnd, so the content stays as
     * last composed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val variant = variant
        val modifier = Modifier
        val unit = Unit
        val empty = Composer.Empty
        val extra = extra
        val third = third
        val second = second
        val first = first
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // The body is skipped only when the low two bits of the flags equal 2 and
                // composer.skipping returns true. Every other case runs the body again.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-396741917)
                    // Uses the non-short-circuit or so that every changed call runs on every pass
                    // and records its argument. Skipping one of them would leave the remembered
                    // slots out of step on the next recomposition.
                    val changed = composer.changedInstance(first as Context) or composer.changed(second as () -> Unit) or composer.changed(third as () -> Unit)
                    val context = first as Context
                    val firstAction = second as () -> Unit
                    val secondAction = third as () -> Unit
                    val fourthState = extra as MutableState<Any?>
                    var remembered = composer.rememberedValue()
                    // Rebuilds SaveAction on the first composition, when the slot is still
                    // Composer.Empty, or when the context or either action differs from the last
                    // pass. Only these three are compared; the states are just captured.
                    if (changed || remembered === empty) {
                        val saveAction = SaveAction(context, firstAction, secondAction, firstState, secondState, thirdState, fourthState)
                        composer.updateRememberedValue(saveAction)
                        remembered = saveAction
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Passes the remembered handler and the static SaveButtonContent as the button
                    // content.
                    Buttons.textButton(onClick, null, false, null, null, null, SaveButtonContent.content, composer, 805306368, 510)
                }
                return unit
            }
            1 -> {
                val composer = composerArg as Composer
                // Skips with the same flag test that variant 0 uses.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = first as Context
                    val accountState = second as State<*>
                    val scope = third as CoroutineScope
                    val fourthState = extra as MutableState<Any?>
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodes.Constructor
                    // Opens the outer column node: it is created while inserting and reused
                    // otherwise. It stays open until the last endNode of this branch, so the
                    // title, status texts, spacer, button row and warning all become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNodes.SetMeasurePolicy
                    Updaters.set(columnPolicy, composer, setPolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    Updaters.set(columnLocals, composer, setLocals)
                    val setHash = ComposeUiNodes.SetCompositeKeyHash
                    // Stores the key hash only on insert or when it differs from the stored value,
                    // which avoids a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        Updaters.storeAndApply(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    Updaters.set(columnModifier, composer, setModifier)
                    Texts.text("Google hesabı", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, Themes.typography(composer).titleMedium, composer,
                        6, 0, 65534)
                    // Chooses between the linked email line and the explanatory text. Each choice
                    // has its own replace group with its own key, so changing isLinked replaces
                    // the content and does not reuse the other branch's slots.
                    if ((accountState.value as Settings).isLinked) {
                        composer.startReplaceGroup(-564466221)
                        Texts.text("✓ " + (accountState.value as Settings).email, null, Themes.colorScheme(composer).primary.packed, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, Themes.typography(composer).bodyMedium, composer, 0, 0, 65530)
                        val style = Themes.typography(composer).bodySmall
                        Texts.text("Ad ve profil fotoğrafı Google hesabından alındı.", null,
                            Themes.colorScheme(composer).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 65530)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-564131018)
                        val style = Themes.typography(composer).bodySmall
                        Texts.text("Gmail adın, e-postan ve profil fotoğrafın otomatik gelsin. Hiçbir veri sunucuya gönderilmez.",
                            null, Themes.colorScheme(composer).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 65530)
                        composer.endReplaceGroup()
                    }
                    // Reads the web client id from string resources. Its trimmed blank check
                    // drives both the button state and the warning shown later.
                    val clientId = context.getString(R.string.google_web_client_id)
                    // Google linking stays off while no web client id is configured
                    val clientIdMissing = clientId.trim().isBlank()
                    // This 8 dp serves as both the spacer height above the row and the gap between
                    // the row's buttons.
                    val spacing = 8f
                    Spacers.spacer(composer, Sizes.height(modifier, spacing))
                    val rowPolicy = Rows.measurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ComposedModifiers.materialize(composer, modifier)
                    // Opens the row node nested inside the column; it is closed by the first
                    // endNode after the buttons.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(rowPolicy, composer, setPolicy)
                    Updaters.set(rowLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        Updaters.storeAndApply(rowHash, composer, rowHash, setHash)
                    }
                    Updaters.set(rowModifier, composer, setModifier)
                    val linkState = firstState
                    // Example: a non-blank client id with the linkState value false gives true. If
                    // either the id is blank or linkState is true, the sign-in button is disabled.
                    val signInEnabled = !clientIdMissing && !(linkState.value as Boolean)
                    composer.startReplaceGroup(-1640236092)
                    // Compares only the context and the scope. The four states are captured in
                    // GoogleSignInAction but do not cause a rebuild.
                    val changed = composer.changedInstance(context) or composer.changedInstance(scope)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        val signInAction = GoogleSignInAction(context, scope, linkState, secondState, thirdState, fourthState)
                        composer.updateRememberedValue(signInAction)
                        remembered = signInAction
                    }
                    val onSignIn = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Button content comes from a ScreenLambda over accountState and linkState,
                    // remembered under a fixed key so that the same lambda instance is reused
                    // across passes.
                    Buttons.button(onSignIn, null, signInEnabled, null, null, null, null, null,
                        ComposableLambdas.remember(2090305806, ScreenLambda(accountState, linkState, 5), composer), composer, 805306368, 506)
                    composer.startReplaceGroup(-1640208630)
                    // The outlined button is emitted only while the account is linked. Its group
                    // exists in both cases, so the slots after it stay aligned.
                    if ((accountState.value as Settings).isLinked) {
                        composer.startReplaceGroup(-1640207294)
                        var rememberedAction = composer.rememberedValue()
                        // Created once and never rebuilt, because no changed check guards it and
                        // nothing from this scope is captured.
                        if (rememberedAction === empty) {
                            rememberedAction = DismissLambda(10)
                            composer.updateRememberedValue(rememberedAction)
                        }
                        val onLinkedClick = rememberedAction as () -> Unit
                        composer.endReplaceGroup()
                        Buttons.outlinedButton(onLinkedClick, null, false, null, null, null, null, LinkedAccountButtonContent.content, composer, 805306374, 510)
                    }
                    composer.endReplaceGroup()
                    // Closes the row; the warning text below therefore sits in the column under
                    // the buttons, not beside them.
                    composer.endNode()
                    composer.startReplaceGroup(-1265073810)
                    // The warning shows only when the client id is blank, in the error colour.
                    if (clientIdMissing) {
                        val style = Themes.typography(composer).labelSmall
                        Texts.text("Google bağlantısı, Firebase'de Google girişi açılınca etkinleşecek.",
                            null, Themes.colorScheme(composer).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closes the outer column that was opened at the start of this branch.
                    composer.endNode()
                }
                return unit
            }
            else -> {
                val composer = composerArg as Composer
                // Reads the flags before the skip test, which works the same way as in the other
                // branches.
                val changedFlags = (changedArg as Number).toInt()
                val rowAlignment = Alignment.Top
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val month = first as LocalDate
                    val calculator = second as ShiftCalculator
                    val today = third as LocalDate
                    // The map is read only with get, so a day that has no entry shows a count of
                    // 0.
                    val calculations = extra as LinkedHashMap<LocalDate, DayCalculation>
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodes.Constructor
                    // Opens the calendar column; the weekday header row and every week row are
                    // nested inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNodes.SetMeasurePolicy
                    Updaters.set(columnPolicy, composer, setPolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    Updaters.set(columnLocals, composer, setLocals)
                    val setHash = ComposeUiNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        Updaters.storeAndApply(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    Updaters.set(columnModifier, composer, setModifier)
                    // The header row fills the full width so that its weighted labels divide that
                    // width equally.
                    val headerModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val headerPolicy = Rows.measurePolicy(Arrangement.Start, rowAlignment, composer, 0)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = ComposedModifiers.materialize(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(headerPolicy, composer, setPolicy)
                    Updaters.set(headerLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        Updaters.storeAndApply(headerHash, composer, headerHash, setHash)
                    }
                    Updaters.set(headerMaterialized, composer, setModifier)
                    composer.startReplaceGroup(-1130188568)
                    // Each weekday name gets weight 1 and centred text, so the labels split the
                    // row evenly and line up above the equally weighted day cells below.
                    for (weekdayName in TurkishNames.weekdayNames as List<String>) {
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        val element = LayoutWeightElement(1.0f, true)
                        // Reads typography and colours straight from the theme locals, which gives
                        // the same values the Themes helpers return elsewhere.
                        val style = (composer.consume(ThemeLocals.typography) as Typography).labelMedium
                        Texts.text(weekdayName, element, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, TextAlign.Center, 0L, 0, false,
                            0, 0, style, composer, 0, 0, 65016)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    // Leaves 6 dp between the weekday header and the first week row.
                    Spacers.spacer(composer, Sizes.height(modifier, 6f))
                    // Cells before the first day of the month stay empty; the grid is padded to whole weeks
                    val startOffset = month.dayOfWeek.value - 1
                    val lengthOfMonth = month.lengthOfMonth()
                    // Rounds the cell count up to whole weeks. Example: a 31-day month whose date
                    // falls on a Wednesday (value 3) gives an offset of 2 and (2+31+6)/7*7 = 35
                    // cells, which is five weeks. Monday counts as ISO value 1, so a 28-day month
                    // starting on a Monday fills exactly 28 cells.
                    val cellRange = 0 until (startOffset + lengthOfMonth + 6) / 7 * 7
                    val days = ArrayList<LocalDate?>()
                    val cellIterator = cellRange.iterator()
                    while (cellIterator.hasNext()) {
                        // Maps a cell index to a day of the month. In the example above, cell 0
                        // gives -1 (null), cell 2 gives day 1, cell 32 gives day 31, and cells 33
                        // and 34 give 32 and 33, which become null padding.
                        val dayOfMonth = cellIterator.nextInt() - startOffset + 1
                        // withDayOfMonth keeps the year and month of the month date, so every
                        // non-null cell falls within that month.
                        days.add(if (1 <= dayOfMonth && dayOfMonth <= lengthOfMonth) month.withDayOfMonth(dayOfMonth) else null)
                    }
                    composer.startReplaceGroup(-87699017)
                    // The cell count is a multiple of 7, so each chunk is a full week with no
                    // short last row.
                    val weeks = days.chunked(7)
                    val weekCount = weeks.size
                    var weekIndex = 0
                    while (weekIndex < weekCount) {
                        val week = weeks[weekIndex]
                        weekIndex++
                        val weekDays = week as List<LocalDate?>
                        val weekModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                        val rowArrangement = Arrangement.Start
                        val spacing = 4f
                        // The 4 dp value sets both the gap between cells in a week and the spacer
                        // after each week, including the last one.
                        val weekPolicy = Rows.measurePolicy(Arrangement.spacedBy(spacing.dp), rowAlignment, composer, 6)
                        val weekHash = composer.compoundKeyHash
                        val weekLocals = composer.currentCompositionLocalMap
                        val weekMaterialized = ComposedModifiers.materialize(composer, weekModifier)
                        val weekFactory = ComposeUiNodes.Constructor
                        // Opens one week row node. Its seven cell boxes are emitted inside it
                        // before the endNode that follows the cell loop.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(weekFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(weekPolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                        Updaters.set(weekLocals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                        val weekSetHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != weekHash) {
                            Updaters.storeAndApply(weekHash, composer, weekHash, weekSetHash)
                        }
                        Updaters.set(weekMaterialized, composer, ComposeUiNodes.SetModifier)
                        composer.startReplaceGroup(-350823613)
                        for (day in weekDays) {
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                            }
                            // Each cell takes an equal weighted share of the row's width, and
                            // square then makes its height equal to that width.
                            val cellModifier = Sizes.square(LayoutWeightElement(1.0f,
                                true))
                            val boxPolicy = Boxes.measurePolicy(Alignment.TopStart, false)
                            val cellHash = composer.compoundKeyHash
                            val cellLocals = composer.currentCompositionLocalMap
                            val cellMaterialized = ComposedModifiers.materialize(composer, cellModifier)
                            val cellFactory = ComposeUiNodes.Constructor
                            // A box node is emitted even for null padding days, so the empty cells
                            // still take up their column and the grid stays aligned.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cellFactory)
                            } else {
                                composer.useNode()
                            }
                            Updaters.set(boxPolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                            Updaters.set(cellLocals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                            val cellSetHash = ComposeUiNodes.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != cellHash) {
                                Updaters.storeAndApply(cellHash, composer, cellHash, cellSetHash)
                            }
                            Updaters.set(cellMaterialized, composer, ComposeUiNodes.SetModifier)
                            composer.startReplaceGroup(-1787246800)
                            // Padding cells stay empty boxes; the group still opens and closes, so
                            // the slot layout is the same for both kinds of cell.
                            if (day != null) {
                                val calculation = calculations[day]
                                val count = if (calculation != null) calculation.count else 0
                                val selectionModeState: MutableState<*> = firstState
                                val selectionMode = selectionModeState.value as Boolean
                                val selectedDaysState: MutableState<*> = secondState
                                // A day counts as selected only while selection mode is on. If the
                                // mode is off, the day is unselected even when it is in the set.
                                val isSelected = selectionMode && (selectedDaysState.value as Set<*>).contains(day)
                                composer.startReplaceGroup(-1787243855)
                                // Only the day is compared, so each cell keeps its own DayAction
                                // until the date in that position changes. The states are captured
                                // but not compared.
                                val changed = composer.changedInstance(day)
                                var remembered = composer.rememberedValue()
                                if (changed || remembered === empty) {
                                    val dayAction = DayAction(day, selectionModeState, selectedDaysState, thirdState, 2)
                                    composer.updateRememberedValue(dayAction)
                                    remembered = dayAction
                                }
                                val onDayClick = remembered as () -> Unit
                                composer.endReplaceGroup()
                                // The calculator, day, today, count, selection flag and click
                                // handler are all passed to DayCell, which draws the cell content.
                                ShiftHelper.DayCell(calculator, day, today, count, isSelected, onDayClick, composer, 0)
                            }
                            composer.endReplaceGroup()
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        Spacers.spacer(composer, Sizes.height(modifier, spacing))
                    }
                    composer.endReplaceGroup()
                    // Closes the calendar column that holds the header and all the week rows.
                    composer.endNode()
                }
                return unit
            }
        }
    }

    /**
     * Builds the calendar variant: month goes into first, the calculator into second, today into
     * third and the calculations map into extra. The three states are kept for the selection logic
     * and for DayAction.
     */
    constructor(
        month: LocalDate,
        calculator: ShiftCalculator,
        today: LocalDate,
        calculations: LinkedHashMap<LocalDate, DayCalculation>,
        selectionModeState: MutableState<*>,
        selectedDaysState: MutableState<*>,
        thirdState: MutableState<*>
    ) {
        this.variant = 2
        this.first = month
        this.second = calculator
        this.third = today
        this.extra = calculations
        this.firstState = selectionModeState
        this.secondState = selectedDaysState
        this.thirdState = thirdState
    }
}
