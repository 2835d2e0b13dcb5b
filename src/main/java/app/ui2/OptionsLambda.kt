/*
 * OptionsLambda is called as a composable content lambda with a scope, a Composer and the changed
 * flags, and caseIndex picks which body runs. Every branch first decides from the flags and
 * composer.skipping whether it can skip the whole body with skipToGroupEnd(). Cases 0 to 2 emit
 * one selectable item per option, each with an onClick cached in its own replace group through
 * rememberedValue and updateRememberedValue. Cases 3 to 5 and the default each emit one text line
 * built from state, and case 6 emits a section card whose action is created once.
 */
@file:OptIn(InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui2


import androidx.compose.material3.NavigationBars
import androidx.compose.material3.Texts
import androidx.compose.material3.Chips
import androidx.compose.material3.ThemeLocals
import app.graphics.packed
import androidx.compose.runtime.Composer
import app.leave.ui.FormComponents
import app.leave.ui.TextLambda
import app.overtime.ui.ListRemoveAtAction
import app.overtime.ui.ValueUpdateAction
import app.overtime.ui.SetupWarningContent
import java.time.LocalDate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.FlowRowScope
import app.shift.ShiftHelper
import app.mesai.util2.ScheduleUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambdas



/**
 * Shared lambda for option rows. caseIndex picks the body, and state is read through .value with a
 * per-case cast: MainTab, a minute count, a LocalDate, or whatever ShiftHelper.isBulkEditing accepts.
 */
class OptionsLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are positional: o is the layout scope, o1 the Composer and o2 the changed
     * flags as a Number. Every branch ends by returning Unit.
     */
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ): Any? {
        // Any caseIndex outside 0 to 6, negative values included, falls to the else branch and
        // shows the bulk-editing label.
        when (caseIndex) {
            0 -> {
                // Case 0 is the only case here that folds composer.changed(rowScope) into the
                // flags, because rowScope is passed on to navigationBarItem.
                val rowScope = o as RowScope
                val composer = o1 as Composer
                var intValue = (o2 as Number).toInt()
                // When neither bit of 6 is set, 4 or 2 is added depending on composer.changed(rowScope).
                // The skip test below then needs the masked value to equal 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(rowScope)) 4 else 2)
                }
                // Worked example: incoming 16 becomes 16 or 4 = 20 when the scope changed, and 20
                // and 0x13 gives 16, which is not 18, so the body runs again even if the composer
                // could skip.
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One item is emitted per MainTab entry, in declaration order. An item is
                    // selected when state.value equals that entry.
                    for (tab in MainTab.entries) {
                        val selectedState: State<*> = state
                        val selected = (selectedState.value as MainTab) == tab
                        // The same group key opens on every loop pass, so the remembered slot
                        // inside it is read by position for each tab.
                        composer.startReplaceGroup(-320559159)
                        // The non-short-circuit or runs both composer.changed calls on every pass,
                        // so each call reads its own slot.
                        val needsUpdate = composer.changed(selectedState) or composer.changed(tab)
                        var remembered = composer.rememberedValue()
                        if (needsUpdate || remembered == Composer.Empty) {
                            // The click action holds tab and the state itself, and it is rebuilt
                            // when either one is reported as changed.
                            remembered = AlarmActionRunner(tab, 1, selectedState)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // The two content lambdas are remembered under fixed keys and differ only
                        // in the variant number given to TabContent. The final argument passes on
                        // the scope bits of intValue (mask 0xe) together with fixed bits.
                        NavigationBars.navigationBarItem(rowScope, selected, onClick, ComposableLambdas.remember(133911033, TabContent(tab, 0), composer), null, false,
                            ComposableLambdas.remember(-1457852458, TabContent(tab, 1), composer), false, null, composer,
                            (intValue and 0xe) or 0x180c00)
                    }
                }
                return Unit
            }
            1 -> {
                o as FlowRowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                // From here on the skip test needs bit 16 set and bit 1 clear. For example, 16 can
                // skip while composer.skipping is true, but 17 always runs the body.
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A chip is selected only when the state's integer equals one of these values.
                    // A stored value such as 10 leaves every chip unselected.
                    val iterator = listOf(0, 15, 30, 45, 60, 90, 120).iterator()
                    while (iterator.hasNext()) {
                        val minutes = (iterator.next() as Number).toInt()
                        val minutesState = state
                        val selected = (minutesState.value as Number).toInt() == minutes
                        composer.startReplaceGroup(313795519)
                        // The cached action is rebuilt only when composer.changed(minutes) reports a
                        // change. minutesState is not part of the check.
                        val changedMinutes = composer.changed(minutes)
                        var remembered = composer.rememberedValue()
                        if (changedMinutes || remembered == Composer.Empty) {
                            // The action captures the chip's minute value and the shared state,
                            // with variant 2.
                            remembered = ListRemoveAtAction(minutes, minutesState, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // The chip label comes from SetupWarningContent for the same minute value,
                        // so the label and the selection test always refer to the same number.
                        Chips.filterChip(selected, onClick, ComposableLambdas.remember(598256116, SetupWarningContent(minutes, 2), composer), null, false, null, null,
                            null, null, composer, 384, 4088)
                    }
                }
                return Unit
            }
            2 -> {
                o as FlowRowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each pair holds the minute value that is compared and stored, and the label
                    // that is shown.
                    val options = listOf(
                        Pair(0, "Yok"),
                        Pair(30, "+30 dk"),
                        Pair(60, "+1 sa"),
                        Pair(90, "+1,5 sa"),
                        Pair(120, "+2 sa"),
                        Pair(180, "+3 sa"),
                        Pair(240, "+4 sa")
                    )
                    for (option in options) {
                        val minutes = (option.first as Number).toInt()
                        val label = option.second as String
                        val minutesState = state
                        val selected = (minutesState.value as Number).toInt() == minutes
                        composer.startReplaceGroup(313915843)
                        val changedMinutes = composer.changed(minutes)
                        var remembered = composer.rememberedValue()
                        if (changedMinutes || remembered == Composer.Empty) {
                            // This matches case 1 apart from the variant number 3 given to
                            // ListRemoveAtAction.
                            remembered = ListRemoveAtAction(minutes, minutesState, 3)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // Here the label text is drawn through TextLambda with variant 5, not from
                        // the minute value.
                        Chips.filterChip(selected, onClick, ComposableLambdas.remember(-339665754, TextLambda(label, 5), composer), null, false, null, null, null,
                            null, composer, 384, 4088)
                    }
                }
                return Unit
            }
            3 -> {
                o as RowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state.value must hold a LocalDate at this point or the cast throws. Cases 3,
                    // 4 and 5 differ only in the fixed prefix before the formatted date.
                    Texts.text("Geçerlilik: " + ScheduleUtils.formatDate(state.value as LocalDate),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            4 -> {
                o as RowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text("Eski işte son gün: " + ScheduleUtils.formatDate(state.value as LocalDate),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            5 -> {
                o as RowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text("Yeni işe giriş: " + ScheduleUtils.formatDate(state.value as LocalDate),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            6 -> {
                o as LazyItemScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card colour is read from the theme's surfaceContainerHigh on each pass
                    // and packed into a Long before it goes to SectionCard.
                    val color = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).surfaceContainerHigh.packed
                    composer.startReplaceGroup(-916683662)
                    var remembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    val valueState = state
                    // Built only while the slot still equals Composer.Empty. After that the first action
                    // is kept regardless of valueState.
                    if (remembered == empty) {
                        remembered = ValueUpdateAction(valueState, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The card body is a StateContent over the same valueState with variant 4, so
                    // the card content and the click action share one state object.
                    FormComponents.SectionCard(null, color, onClick, ComposableLambdas.remember(1025120807, StateContent(valueState, 4), composer), composer, 3456, 1)
                }
                return Unit
            }
            else -> {
                o as RowScope
                val composer = o1 as Composer
                val intValue = (o2 as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isBulkEditing receives the MutableState object, not its value. A true result
                    // shows the first label, and false shows the second.
                    Texts.text(if (ShiftHelper.isBulkEditing(state)) "Bitti" else "Toplu düzenle",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
        }
    }
}
