/*
 * ScreenLambda is a composable content lambda in which caseIndex selects a body, and state and
 * extra are untyped payloads cast differently in each case. Case 0 takes two MutableStates, case 1
 * a String and a nullable Holiday, case 2 a ShiftCalculator and a LocalDateTime, case 3 a
 * MutableState holding Settings and a Rotation, case 4 a LocalDate and a ShiftCalculator, and the
 * default a Boolean MutableState and a State holding Settings. Case 0 builds a full-size box and
 * picks a screen from the selected MainTab's ordinal. Cases 3 and 4 build one column node per item
 * by hand, always in the order startReusableNode, create or reuse, node setters, children,
 * endNode.
 */
@file:OptIn(InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui2

import app.data.Settings
import app.data.DayNames
import app.data.Rotation
import app.data.Holiday
import app.leave.ui.FormComponents
import app.mesai.util2.ScheduleUtils
import app.model.ShiftCalculator
import app.overtime.ui.ReportComposables
import app.overtime.ui.StringEventAction
import app.shift.ShiftHelper
import app.ui.HomeComposables
import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.LocalDateTime
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Boxes
import androidx.compose.runtime.Updaters
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.ui.ComposedModifiers
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.graphics.ColorValues
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import app.graphics.packed
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Both payloads are stored untyped, so a wrong type for the chosen caseIndex is only found when
 * invoke casts it.
 */
class ScreenLambda(
    @JvmField val state: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reorders the arguments into the primary constructor and narrows state to MutableState. Case 0 also
     * requires extra to be a MutableState, which this overload does not enforce.
     */
    constructor(extra: Any?, state: MutableState<*>, caseIndex: Int) : this(state, caseIndex, extra)

    /**
     * scope is the layout scope, composerArg the Composer and changed the flags as a Number. Each
     * branch falls through to the single return Unit at the end.
     */
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        // Any caseIndex above 4 or below 0 falls to the else branch, the sign-in label.
        when (caseIndex) {
            0 -> {
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                // If neither bit of 6 is set in the incoming flags, 4 or 2 is added depending on
                // composer.changed(padding). For example, changedFlags 16 with composer.f false gives
                // 18.
                val flags = if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(padding)) 4 else 2) else changedFlags
                // The body is skipped only when the masked flags equal 18 (bits 16 and 2 set, bit
                // 1 clear) and composer.skipping is true. In that case composer.skipToGroupEnd() is the only call
                // made.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The box fills the whole available size and then applies the padding it was
                    // given.
                    val modifier = Paddings.padding(Sizes.fillMaxSize, padding)
                    // In case 0, state holds the value the action callbacks act on and extra holds
                    // the selected MainTab.
                    val targetState = this.state as MutableState<Any?>
                    val tabState = extra as MutableState<Any?>
                    // The box places its child at the top start and does not pass its minimum
                    // constraints on to it.
                    val measurePolicy = Boxes.measurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val nodeFactory = ComposeUiNodes.Constructor
                    // A fresh node is created only while the composer is inserting. On later
                    // passes the existing node is reused and only the setters below update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are applied before the key
                    // hash and the modifier, all of them inside the open node.
                    Updaters.set(measurePolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(localMap, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written again only on the composer.inserting path or when the slot
                    // read from composer.rememberedValue() differs from compositeKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Updaters.storeAndApply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    // The modifier resolved by materialize is applied last, after the key hash.
                    Updaters.set(materialized, composer, ComposeUiNodes.SetModifier)
                    // Only ordinals 0 to 3 are handled. Any higher ordinal closes its startReplaceGroup group with
                    // endReplaceGroup() and then throws, so adding a MainTab entry needs a branch here.
                    val ordinal = (tabState.value as MainTab).ordinal
                    val empty = Composer.Empty
                    // Ordinal 0 shows the home screen, 1 the shifts screen, 2 the report screen
                    // and 3 the settings screen.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    // Every composer.startReplaceGroup in this dispatch is matched by exactly one
                                    // composer.endReplaceGroup() on the same path; keep the pairs balanced
                                    // when adding branches.
                                    composer.startReplaceGroup(-1417063193)
                                    composer.endReplaceGroup()
                                    throw NoWhenBranchMatchedException()
                                }
                                // This outer group wraps the three inner groups, and each inner
                                // group caches one action keyed only on targetState.
                                composer.startReplaceGroup(-1417054527)
                                composer.startReplaceGroup(-1417053840)
                                val changedFirst = composer.changed(targetState)
                                var rememberedFirst = composer.rememberedValue()
                                // The cached action is reused unless composer.changed(targetState)
                                // reports a change or the slot still equals Composer.Empty. The same
                                // pattern applies to the two actions below, with ConfirmAction cases
                                // 8, 9 and 10.
                                if (changedFirst || rememberedFirst == empty) {
                                    rememberedFirst = ConfirmAction(targetState, 8)
                                    composer.updateRememberedValue(rememberedFirst)
                                }
                                val firstAction = rememberedFirst as () -> Unit
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1417052914)
                                val changedSecond = composer.changed(targetState)
                                var rememberedSecond = composer.rememberedValue()
                                if (changedSecond || rememberedSecond == empty) {
                                    rememberedSecond = ConfirmAction(targetState, 9)
                                    composer.updateRememberedValue(rememberedSecond)
                                }
                                val secondAction = rememberedSecond as () -> Unit
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1417052017)
                                val changedThird = composer.changed(targetState)
                                var rememberedThird = composer.rememberedValue()
                                if (changedThird || rememberedThird == empty) {
                                    rememberedThird = ConfirmAction(targetState, 10)
                                    composer.updateRememberedValue(rememberedThird)
                                }
                                val thirdAction = rememberedThird as () -> Unit
                                composer.endReplaceGroup()
                                // SettingsTab gets the three cached actions in the order
                                // ConfirmAction variants 8, 9 and 10, with changed flags 0.
                                ScheduleUtils.SettingsTab(firstAction, secondAction, thirdAction, composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1417056118)
                                // The report screen takes no callbacks, so this branch keeps no
                                // remembered slots.
                                ReportComposables.ReportScreen(0, composer)
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(-1417057589)
                            ShiftHelper.ShiftsScreen(0, composer)
                            composer.endReplaceGroup()
                        }
                    } else {
                        // In the home branch, the first and third actions depend on targetState,
                        // while the second is built from tabState.
                        composer.startReplaceGroup(-1417062007)
                        composer.startReplaceGroup(-1417061392)
                        val changedFirst = composer.changed(targetState)
                        var rememberedFirst = composer.rememberedValue()
                        if (changedFirst || rememberedFirst == empty) {
                            rememberedFirst = ConfirmAction(targetState, 5)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val firstAction = rememberedFirst as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1417060394)
                        // This action is rebuilt when tabState is reported as changed, whatever
                        // happens to targetState.
                        val changedSecond = composer.changed(tabState)
                        var rememberedSecond = composer.rememberedValue()
                        if (changedSecond || rememberedSecond == empty) {
                            rememberedSecond = ConfirmAction(tabState, 6)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val secondAction = rememberedSecond as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1417059249)
                        val changedThird = composer.changed(targetState)
                        var rememberedThird = composer.rememberedValue()
                        if (changedThird || rememberedThird == empty) {
                            rememberedThird = ConfirmAction(targetState, 7)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val thirdAction = rememberedThird as () -> Unit
                        composer.endReplaceGroup()
                        // HomeScreen receives ConfirmAction variants 5, 6 and 7 in that order.
                        HomeComposables.HomeScreen(firstAction, secondAction, thirdAction, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // This endNode() closes the node opened by composer.startReusableNode() above, after whichever
                    // screen branch ran.
                    composer.endNode()
                }
            }
            1 -> {
                scope as FlowRowScope
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                // In case 1 state must be a String, and extra is cast to a nullable Holiday
                // further down.
                val company = this.state as String
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1015846963)
                    // The company line is emitted only when company is not blank. The
                    // startReplaceGroup/endReplaceGroup pair surrounds the check either way.
                    if (!company.isBlank()) {
                        // The company line uses the theme's primary colour. Blank strings such as
                        // "" or "  " emit nothing inside the group.
                        FormComponents.BodyText("\ud83c\udfe2 " + company, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed, null, composer, 0)
                    }
                    composer.endReplaceGroup()
                    // A null extra shows no holiday line. For a half-day holiday a fixed suffix is
                    // added after the name.
                    val note = extra as Holiday?
                    if (note != null) {
                        FormComponents.BodyText(
                            note.name + if (note.halfDay) " (13:00'ten sonra)" else "",
                            ColorValues.of(4289743825L),
                            null,
                            composer,
                            48
                        )
                    }
                }
            }
            2 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The whole case is a single DayDetails call, with state as the calculator and
                    // extra as the moment to show.
                    HomeComposables.DayDetails(this.state as ShiftCalculator, extra as LocalDateTime, composer, 0)
                }
            }
            3 -> {
                scope as FlowRowScope
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip is emitted per rotation code, and the chips are numbered from 1 for
                    // display. For example, the third code is shown as position 3.
                    val codes: Iterable<*> = (extra as Rotation).codes
                    val appState: State<*> = this.state as MutableState<Any?>
                    codes.forEachIndexed { index, item ->
                        val position = index + 1
                        val code = item as String?
                        // When no shift type matches the code, the color falls back to the theme's
                        // ColorScheme.A value below.
                        val shiftType = (appState.value as Settings).shiftType(code)
                        val boxedColor: Color?
                        if (shiftType != null) {
                            val argb = ColorValues.of(shiftType.colorArgb)
                            // The ARGB value from the shift type is converted to ULong and wrapped
                            // in Color. The chip colour below is then taken from that Color.
                            boxedColor = Color(argb.toULong())
                        } else {
                            boxedColor = null
                        }
                        // The theme is consumed only on the fallback path, and this group keeps
                        // the slot layout apart for both paths.
                        composer.startReplaceGroup(-939782702)
                        val color: Long
                        if (boxedColor == null) {
                            color = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).outline.packed
                        } else {
                            color = boxedColor.packed
                        }
                        composer.endReplaceGroup()
                        // The chip is 58 wide, and the same 12 radius is used for the clip and for
                        // the border so the fill and the outline line up.
                        val sizeModifier = Sizes.width(Modifier, 58f)
                        val cornerRadius = 12f
                        // The background is the chip colour at 15 percent alpha, and the border is
                        // 1 wide at 60 percent alpha of the same colour.
                        val chipModifier = FoundationModifiers.border(
                            FoundationModifiers.background(
                                sizeModifier.clip(RoundedCornerShape(cornerRadius.dp)),
                                ColorValues.withAlpha(0.15f, color),
                                RectangleShape
                            ),
                            1f,
                            ColorValues.withAlpha(0.6f, color),
                            RoundedCornerShape(cornerRadius.dp)
                        )
                        composer.startReplaceGroup(-200844382)
                        // The non-short-circuit or makes both composer.changed(code) and
                        // composer.changed(index) run on every pass. Changing it to || would skip the
                        // second call whenever the first one returns true.
                        val needsUpdate = composer.changed(code) or composer.changed(index)
                        var remembered = composer.rememberedValue()
                        if (needsUpdate || remembered == Composer.Empty) {
                            // The click action captures the zero-based index and the code, with
                            // variant 1.
                            remembered = StringEventAction(index, 1, code)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // The padding is chained after clickable, so it is applied to the modifier
                        // that already handles clicks.
                        val paddedModifier = Paddings.padding(
                            FoundationModifiers.clickable(chipModifier, false, null, onClick, 7),
                            0f,
                            6f,
                            1
                        )
                        val horizontalAlignment = Alignment.CenterHorizontally
                        // Each chip is a column that stacks its texts from the top, centred
                        // horizontally.
                        val measurePolicy = Columns.measurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                        val nodeFactory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(measurePolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                        Updaters.set(localMap, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            Updaters.storeAndApply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        Updaters.set(materialized, composer, ComposeUiNodes.SetModifier)
                        // The position number uses the small label style and the theme's
                        // onSurfaceVariant colour.
                        val positionText = position.toString()
                        val typographyLocal = ThemeLocals.typography
                        val positionStyle = (composer.consume(typographyLocal) as Typography).labelSmall
                        Texts.text(positionText, null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            positionStyle, composer, 0, 0, 65530)
                        // The shift type is looked up a second time for the name. When no type
                        // matches, a fixed fallback label is used.
                        val labelType = (appState.value as Settings).shiftType(code)
                        val name = labelType?.name ?: "\u0130zin"
                        // Names are cut to six characters, so a nine-character name shows its
                        // first six and shorter names stay as they are.
                        val shortName = name.take(6)
                        val nameStyle = (composer.consume(typographyLocal) as Typography).labelMedium
                        Texts.text(shortName, null, color, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer,
                            196608, 0, 65498)
                        // Closes the per-chip node opened by composer.startReusableNode(), once per loop
                        // iteration.
                        composer.endNode()
                    }
                }
            }
            4 -> {
                scope as FlowRowScope
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fourteen cells are built, from the state date (offset 0) to thirteen days
                    // later.
                    for (dayOffset in 0 until 14) {
                        val date = (this.state as LocalDate).plusDays(dayOffset.toLong())
                        // extra is cast to ShiftCalculator again on every pass, and each date is
                        // resolved through shiftFor.
                        val calculator = extra as ShiftCalculator
                        // A date with no shift type uses the theme's ColorScheme.B color and the dash
                        // label below.
                        val shiftType = calculator.shiftFor(date)
                        val boxedColor: Color?
                        if (shiftType != null) {
                            val argb = ColorValues.of(shiftType.colorArgb)
                            boxedColor = Color(argb.toULong())
                        } else {
                            boxedColor = null
                        }
                        // This group serves the same purpose as in case 3: the theme lookup
                        // happens only when the date has no shift type.
                        composer.startReplaceGroup(-586692756)
                        val color: Long
                        if (boxedColor == null) {
                            color = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).outlineVariant.packed
                        } else {
                            color = boxedColor.packed
                        }
                        composer.endReplaceGroup()
                        // Each cell is 44 wide, clipped to radius 10, with the colour at 14
                        // percent alpha behind it.
                        val cellModifier = Paddings.padding(
                            FoundationModifiers.background(
                                Sizes.width(Modifier, 44f).clip(RoundedCornerShape(10f.dp)),
                                ColorValues.withAlpha(0.14f, color),
                                RectangleShape
                            ),
                            0f,
                            4f,
                            1
                        )
                        val horizontalAlignment = Alignment.CenterHorizontally
                        val measurePolicy = Columns.measurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materialize(composer, cellModifier)
                        val nodeFactory = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(measurePolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                        Updaters.set(localMap, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            Updaters.storeAndApply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        Updaters.set(materialized, composer, ComposeUiNodes.SetModifier)
                        // Day names are indexed from Monday (DayOfWeek value 1)
                        val dayName = DayNames.shortNames[date.dayOfWeek.value - 1] as String
                        val typographyLocal = ThemeLocals.typography
                        // For example, Sunday has value 7 and reads index 6, so shortNames needs
                        // at least seven entries.
                        Texts.text(dayName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typographyLocal) as Typography).labelSmall, composer, 0, 0, 65534)
                        Texts.text(date.dayOfMonth.toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typographyLocal) as Typography).labelLarge, composer, 0, 0, 65534)
                        val name = shiftType?.name
                        val shortName: String
                        if (name != null) {
                            // Shift names are cut to four characters. A date with no shift type
                            // shows a dash.
                            shortName = name.take(4)
                        } else {
                            shortName = "\u2014"
                        }
                        Texts.text(shortName, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typographyLocal) as Typography).labelSmall, composer, 0, 0, 65530)
                        // Closes the cell node for this day. Each of the fourteen passes opens and
                        // closes exactly one node.
                        composer.endNode()
                    }
                }
            }
            else -> {
                scope as RowScope
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                // In the default case extra must be a State holding Settings and state a
                // MutableState holding a Boolean.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isSignedIn is checked first, so the refresh label wins even while the MutableState
                    // flag is true. The connecting label only shows for a signed-out state.
                    Texts.text(
                        if (((extra as State<*>).value as Settings).isSignedIn) "Foto\u011fraf\u0131/ad\u0131 yenile"
                        else if ((this.state as MutableState<Any?>).value as Boolean) "Ba\u011flan\u0131yor\u2026"
                        else "Google ile ba\u011flan",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070
                    )
                }
            }
        }
        // Every case falls through to here, so invoke always returns Unit.
        return Unit
    }
}
