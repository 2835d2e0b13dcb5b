/*
 * Renders a weekly hours card: a header row with a title and a summary, a progress bar, a per-day
 * bar chart and, when overtime minutes are positive, an overtime line. In normal mode the summary
 * and progress use the report's normal minutes with targetHours; otherwise they use net minutes
 * with a fixed 45. Layout nodes are emitted straight through the Composer. Each column, row and
 * box opens a reusable node, sets its measure policy, locals, key hash and modifier, and must be
 * closed by endNode in reverse order of opening. Replace groups wrap each branch whose content
 * varies.
 */
@file:OptIn(InternalComposeApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.overtime.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.Texts
import app.model.PeriodSummary
import app.model.formatHours
import app.model.formatMinutes
import app.model.turkishLocale
import androidx.compose.material3.ThemeLocals
import app.ui.theme.OvertimeColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.leave.ui.HoursProgressBar
import androidx.compose.ui.Alignment
import app.data.weekdayLabels
import java.time.LocalDate
import androidx.compose.runtime.Updaters
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Boxes
import androidx.compose.foundation.layout.Rows
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.ui.ComposedModifiers
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import app.graphics.ColorValues
import androidx.compose.ui.graphics.RectangleShape
import app.graphics.packed
import androidx.compose.ui.node.ComposeUiNodes

class WeekHoursContent(
    @JvmField val normalMode: Boolean,
    @JvmField val report: PeriodSummary,
    @JvmField val maxHours: Int,
    @JvmField val targetHours: Int,
    @JvmField val today: LocalDate,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val centerVertically = Alignment.Bottom
        // Skips the whole body when the change flags masked with 3 equal 2 and the composer
        // reports that it may skip; otherwise everything below is emitted again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val days = report.days
            val netMinutes = report.netMinutes
            // Outer column, top-arranged and start-aligned; every later element is its child until
            // the final endNode.
            val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val modifier = Modifier
            val columnModifier = ComposedModifiers.materialize(composer, modifier)
            val constructor = ComposeUiNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
            Updaters.set(columnPolicy, composer, setMeasurePolicy)
            val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
            Updaters.set(columnLocals, composer, setLocals)
            val setHash = ComposeUiNodes.SetCompositeKeyHash
            // The compound key hash is written only on first insertion or when it differs from the
            // remembered one, so an unchanged node is not updated again.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                Updaters.storeAndApply(columnHash, composer, columnHash, setHash)
            }
            val setModifier = ComposeUiNodes.SetModifier
            Updaters.set(columnModifier, composer, setModifier)

            // Header row: title and hours summary
            val headerPolicy = Rows.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerModifier = ComposedModifiers.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updaters.set(headerPolicy, composer, setMeasurePolicy)
            Updaters.set(headerLocals, composer, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                Updaters.storeAndApply(headerHash, composer, headerHash, setHash)
            }
            Updaters.set(headerModifier, composer, setModifier)
            val typography = ThemeLocals.typography
            val titleStyle = (composer.consume(typography) as Typography).titleMedium
            // A constant check that cannot fail; weight 1.0 with fill set makes the title take all
            // the width the summary leaves, pushing the summary to the row's end.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            Texts.text("Bu hafta", LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6,
                0, 65532)
            val normal = normalMode
            val str: String
            if (normal) {
                val locale = turkishLocale
                str = "Normal " + formatHours(report.normalMinutes()) + " / " + formatHours(targetHours) + " sa"
            } else {
                val locale = turkishLocale
                str = formatHours(netMinutes) + " / 45 sa"
            }
            Texts.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(typography) as Typography).titleMedium, composer, 0, 0, 65534)
            // Closes the header row; the spacer and progress bar that follow are children of the
            // outer column.
            composer.endNode()
            val smallGap = 8f
            Spacers.spacer(composer, Sizes.height(modifier, smallGap))
            val progressValue = if (normal) report.normalMinutes().toFloat() else netMinutes.toFloat()
            val limit = maxHours
            // Progress is the chosen minutes value divided by maxHours as a float, passed to the
            // bar with no clamping here.
            val progress = progressValue / limit
            composer.startReplaceGroup(-1579662304)
            // The overtime colour is used only outside normal mode and only when net minutes
            // exceed maxHours; otherwise the theme's primary colour is used.
            val color = if (!normal && netMinutes > limit) OvertimeColor.packed else (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed
            composer.endReplaceGroup()
            HoursProgressBar(progress, color, null, 0, composer, 0, 12)
            Spacers.spacer(composer, Sizes.height(modifier, 12f))
            val overtimeMinutes = report.overtimeMinutes
            // Bar heights are scaled against the busiest day, but never below 600 minutes
            val busiest = days.maxOfOrNull { it.netMinutes }
            // maxOfOrNull yields null for an empty week, which becomes 0 and then the 600 floor; a
            // busiest day of 480 gives 600, one of 720 gives 720.
            val maxMinutes = Math.max(busiest ?: 0, 600)
            val chartModifier = Sizes.height(Sizes.fillMaxWidth(modifier, 1.0f), 86f)
            val start = Arrangement.Start
            val barSpacing = 6f
            // Chart row: bars spaced 6 dp apart and bottom-aligned inside a full-width area 86 dp
            // tall, so bars of different heights share a base.
            val chartPolicy = Rows.measurePolicy(Arrangement.spacedBy(barSpacing.dp), centerVertically, composer, 54)
            val chartHash = composer.compoundKeyHash
            val chartLocals = composer.currentCompositionLocalMap
            val chartNodeModifier = ComposedModifiers.materialize(composer, chartModifier)
            val chartConstructor = ComposeUiNodes.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(chartConstructor)
            } else {
                composer.useNode()
            }
            Updaters.set(chartPolicy, composer, ComposeUiNodes.SetMeasurePolicy)
            Updaters.set(chartLocals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
            val chartSetHash = ComposeUiNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != chartHash) {
                Updaters.storeAndApply(chartHash, composer, chartHash, chartSetHash)
            }
            Updaters.set(chartNodeModifier, composer, ComposeUiNodes.SetModifier)
            // The replace group around the loop lets the number of days change between
            // recompositions without misaligning later slots.
            composer.startReplaceGroup(-2107898329)
            for (dayCalculation in days) {
                val entry = dayCalculation.entry
                val dayMinutes = dayCalculation.netMinutes
                val date = entry.date
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Every day column gets weight 1.0, so all days share the row width equally after
                // spacing.
                val dayModifier = LayoutWeightElement(1.0f, true).then(Sizes.fillMaxWidth)
                val centerHorizontally = Alignment.CenterHorizontally
                val dayPolicy = Columns.measurePolicy(Arrangement.Bottom, centerHorizontally, composer, 54)
                val dayHash = composer.compoundKeyHash
                val dayLocals = composer.currentCompositionLocalMap
                val dayNodeModifier = ComposedModifiers.materialize(composer, dayModifier)
                val dayConstructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(dayConstructor)
                } else {
                    composer.useNode()
                }
                val daySetMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                Updaters.set(dayPolicy, composer, daySetMeasurePolicy)
                val daySetLocals = ComposeUiNodes.SetResolvedCompositionLocals
                Updaters.set(dayLocals, composer, daySetLocals)
                val daySetHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != dayHash) {
                    Updaters.storeAndApply(dayHash, composer, dayHash, daySetHash)
                }
                val daySetModifier = ComposeUiNodes.SetModifier
                Updaters.set(dayNodeModifier, composer, daySetModifier)
                val scale = maxMinutes.toFloat()
                // excessFraction uses the same scale as the bar height: 60 excess minutes over a
                // 600 scale gives 0.1, later drawn as 6 dp.
                val excessFraction = dayCalculation.excessMinutes / scale
                val barWidthModifier = Sizes.width(modifier, 18f)
                val barMaxHeight = 60f
                // Bar height is the day's share of maxMinutes times 60 dp: with maxMinutes 600, a
                // 300-minute day gives 30 dp. Anything below 3 dp, including a zero day, is raised
                // to 3 dp so each day keeps a visible stub.
                var barHeight = Dp(dayMinutes / scale * barMaxHeight)
                val minBarHeight = Dp(3f)
                if (barHeight.compareTo(minBarHeight) < 0) {
                    barHeight = minBarHeight
                }
                // The 6 dp bar spacing is reused as the corner radius; clipping comes before the
                // background, so the fill follows the rounded shape.
                val barModifier = Sizes.height(barWidthModifier, barHeight.value).clip(RoundedCornerShape(barSpacing.dp))
                val barColor: Long
                // Colour precedence: a zero day uses surfaceVariant, a default entry uses primary
                // at 0.45 alpha, and any other day uses full primary; each branch has its own
                // replace group.
                if (dayMinutes == 0) {
                    composer.startReplaceGroup(1345165785)
                    barColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).surfaceVariant.packed
                    composer.endReplaceGroup()
                } else if (dayCalculation.entry.isDefault) {
                    composer.startReplaceGroup(1345169214)
                    barColor = ColorValues.withAlpha(0.45f, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1345172210)
                    barColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed
                    composer.endReplaceGroup()
                }
                val barShape: androidx.compose.ui.graphics.Shape = RectangleShape
                val barBackground = FoundationModifiers.background(barModifier, barColor, barShape)
                // The bar box aligns its child to TopCenter, so the overtime overlay sits at the
                // top of the bar.
                val boxPolicy: MeasurePolicy = Boxes.measurePolicy(Alignment.TopCenter, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxNodeModifier = ComposedModifiers.materialize(composer, barBackground)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(dayConstructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(boxPolicy, composer, daySetMeasurePolicy)
                Updaters.set(boxLocals, composer, daySetLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    Updaters.storeAndApply(boxHash, composer, boxHash, daySetHash)
                }
                Updaters.set(boxNodeModifier, composer, daySetModifier)
                composer.startReplaceGroup(-955840914)
                // The overlay is emitted only for positive excess, 60 dp times excessFraction tall
                // and filled with the overtime colour.
                if (excessFraction > 0f) {
                    Boxes.box(
                        FoundationModifiers.background(
                            Sizes.height(Sizes.fillMaxWidth(modifier, 1.0f), barMaxHeight * excessFraction), OvertimeColor.packed, barShape
                        ), composer, 0
                    )
                }
                composer.endReplaceGroup()
                // Closes the bar box; the spacer and label below belong to the day column.
                composer.endNode()
                Spacers.spacer(composer, Sizes.height(modifier, 4f))
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives a
                // 0 to 6 index into weekdayLabels.
                val dayLabel = weekdayLabels[date.dayOfWeek.value - 1]
                val labelStyle = (composer.consume(ThemeLocals.typography) as Typography).labelSmall
                // Today's label is bold and primary; other days use normal weight and
                // onSurfaceVariant.
                val weight = if (date == today) FontWeight.Bold else FontWeight.Normal
                val labelColor: Long
                if (date == today) {
                    composer.startReplaceGroup(1345194514)
                    labelColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).primary.packed
                } else {
                    composer.startReplaceGroup(1345195771)
                    labelColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed
                }
                // A single endReplaceGroup closes whichever of the two groups was started above.
                composer.endReplaceGroup()
                Texts.text(dayLabel, null, labelColor, 0L, weight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65498)
                // Closes this day's column before the next iteration opens another.
                composer.endNode()
            }
            // Closes the loop's group, and then the chart row, returning to the outer column.
            composer.endReplaceGroup()
            composer.endNode()
            composer.startReplaceGroup(-1579595227)
            // The overtime line and its 8 dp spacer appear only for positive overtime minutes,
            // with formatMinutes output after "Mesai +"; the replace group keeps slots stable
            // whether or not it is shown.
            if (overtimeMinutes > 0) {
                Spacers.spacer(composer, Sizes.height(modifier, smallGap))
                val overtimeText = "Mesai +" + formatMinutes(overtimeMinutes)
                val overtimeColor = OvertimeColor.packed
                val overtimeStyle = (composer.consume(ThemeLocals.typography) as Typography).bodyMedium
                Texts.text(overtimeText, null, overtimeColor, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, overtimeStyle, composer, 196992, 0, 65498)
            }
            composer.endReplaceGroup()
            // Closes the outer column opened first, completing the node nesting.
            composer.endNode()
        }
        return Unit
    }
}
