/*
 * Builds the report tab as one lazy column. Settings and records come from ShiftStore's state
 * flows and go into a ShiftCalculator. Its calculatePeriod call, with one shared "now", yields the
 * shown month, the year up to that month's end and the current Monday-to-Sunday week. Those
 * summaries feed the cards, the export buttons and the status-filtered day list. ReportTab owns
 * the month offset, the status filter and the help toggle as remembered states, and hands them to
 * the classes that change them. ReportComposables exposes the tab and the amount row to Java
 * callers, and ContentLambda switches between a status chip label and the day list by its kind.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.CalculationMethod
import app.data.DayStatus
import app.data.ShiftStore
import app.leave.ui.ComposeContentLambda
import app.leave.ui.FormCard
import app.leave.ui.StatusText
import app.model.DayCalculation
import app.model.LeaveBalance
import app.model.PeriodSummary
import app.model.ReportExport
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.overtime.calc.calculatePeriod
import app.shift.ShiftHelper
import app.ui.theme.OvertimeColor
import app.ui2.OptionsLambda
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime

// The report tab: month summary, payroll block, week chart, leave card, "Nasıl
// hesaplanıyor?", export and the day list.

/** The report tab's screens as the tab host and the Java lambda groups call them. */
object ReportComposables {
    /** The report tab, called with the composer (ScreenLambda case 0). */
    @JvmStatic fun ReportScreen(changed: Int, composer: Composer) = runComposable(composer) { ReportTab() }

    /** A label on the left (taking the free width) and its value on the right: the payroll block's amount rows. */
    @JvmStatic @Composable
    fun WeightedTextRow(label: String, value: String) {
        // The value Text has no weight, so it is measured at its natural width first. The label's
        // weight(1f) then takes whatever width is left, which keeps the value flush right and
        // makes a long label wrap instead of pushing the value out.
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The payroll block's name for [ReportComposables.WeightedTextRow]. */
@Composable
internal fun AmountRow(label: String, value: String) = ReportComposables.WeightedTextRow(label, value)

/**
 * The report tab: one month at a time (previous/next), its summary and pay, this week's hours,
 * leave counts, the rules card, PDF/CSV export and the month's days (filtered by status).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ReportTab() {
    val context = LocalContext.current
    // The delegate unwraps the value here, so each new emission recomposes ReportTab and rebuilds
    // every summary below.
    val settings by ShiftStore.settingsState.collectAsState()
    val records by ShiftStore.recordsState.collectAsState()
    // The same flow is collected a second time as a State object, because PayrollSummaryContent
    // takes the State rather than its value.
    val settingsState = ShiftStore.settingsState.collectAsState()
    val today = LocalDate.now()
    // Both clocks are read again on each recomposition. The one `now` is passed to every
    // calculatePeriod call, so all the summaries agree on the current moment.
    val now = LocalDateTime.now()
    // The offset is typed Any? but must hold a Long, because the month line below casts it with
    // `as Long`. Anything that writes into this state has to write a Long, or composition throws.
    val monthOffset = remember { mutableStateOf<Any?>(0L) }
    // Null means no status filter, so DayList keeps every day. Otherwise the state holds a value
    // that is compared with each entry's status.
    val statusFilter = remember { mutableStateOf<Any?>(null) }
    val helpOpen = remember { mutableStateOf<Any?>(false) }
    val yearly = remember { mutableStateOf(false) }
    // The date snaps to the first of the current month and then shifts by the offset. plusMonths
    // crosses year boundaries, so an offset of -3 from March gives December 1 of the previous
    // year.
    val month = today.withDayOfMonth(1).plusMonths(monthOffset.value as Long)
    val calc = ShiftCalculator(settings, records, ShiftStore.liveStatus.overtimeDate)
    val summary = calc.calculatePeriod(month, month.withDayOfMonth(month.lengthOfMonth()), now)
    // This runs from January 1 of the shown month's year to that month's last day, so it is a year
    // to date that moves with the month arrows, not with today.
    val year = calc.calculatePeriod(month.withDayOfYear(1), month.withDayOfMonth(month.lengthOfMonth()), now)
    // This moves to the Monday of today's ISO week, so a Sunday goes back six days. The week
    // therefore always covers the current week, whatever month is shown.
    val weekStart = today.with(DayOfWeek.MONDAY)
    val week = calc.calculatePeriod(weekStart, weekStart.plusDays(6), now)
    val title = TimeFormatter.formatDayMonth(month.year, month.monthValue)
    // %02d pads the month to two digits, so March gives "puantaj-<year>-03" and December gives
    // "puantaj-<year>-12".
    val fileName = "puantaj-${month.year}-%02d".format(month.monthValue)
    // A lazy list: the "Nasıl hesaplanıyor?" card (OptionsLambda 6) is a lazy item's content.
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each lambda class is called directly with the current composer and a changed mask of 0,
        // instead of being placed as composable content.
        item { WorkLogLambda(monthOffset as MutableState<Any?>, month, summary, calc).invoke(null, currentComposer, 0) }
        item {
            FormCard {
                Column(Modifier.padding(16.dp)) {
                    // The card gets the month summary, an empty callback, the year-to-date
                    // overtime minutes and the leave balance as of today, even while an earlier
                    // month is shown.
                    OvertimeSummaryCard(month, summary, { }, year.overtimeMinutes, LeaveBalance.of(settings, records, today))
                }
            }
        }
        item { FormCard { Column(Modifier.padding(16.dp)) { PayrollSummaryContent(summary, month, today, settingsState) } } }
        item {
            FormCard {
                Column(Modifier.padding(16.dp)) {
                    // The first flag is true only for the GUNLUK method. The two limits are 45 ×
                    // 60 = 2700 and the contract hours times 60, truncated by toInt; for example
                    // 37.5 gives 2250.
                    WeekHoursContent(
                        settings.overtimeMethod == CalculationMethod.GUNLUK, week, 45 * 60,
                        (settings.weeklyContractHours * 60).toInt(), today,
                    ).invoke(currentComposer, 0)
                }
            }
        }
        item { ComposeContentLambda(summary, 5).invoke(null, currentComposer, 0) }
        item { OptionsLambda(helpOpen, 6).invoke(this, currentComposer, 0) }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The two PDF buttons get identical arguments except the final PdfOpenTask
                // argument, 0 here and 1 on the next button.
                OutlinedButton(onClick = PdfOpenTask(context, summary, title, fileName, 0),
                    content = ListLambdas.listLambdaC as @Composable RowScope.() -> Unit)
                OutlinedButton(onClick = PdfOpenTask(context, summary, title, fileName, 1),
                    content = ListLambdas.listLambdaD as @Composable RowScope.() -> Unit)
                // The CSV share runs only on click, with the same month summary, title and file
                // name as the PDF buttons.
                OutlinedButton(onClick = { ReportExport.shareCsv(context, summary, title, fileName) },
                    content = ListLambdas.listLambdaE as @Composable RowScope.() -> Unit)
            }
        }
        item {
            // The export's year is the whole year of the month shown, not the card's year to date.
            val wholeYear = calc.calculatePeriod(month.withDayOfYear(1), month.withDayOfYear(month.lengthOfYear()), now)
            FormCard { Column(Modifier.padding(16.dp)) { ExportReportSection(month, yearly, wholeYear, summary, calc, context) } }
        }
        item {
            val daysHeader = ListLambdas.listLambdaF as @Composable RowScope.() -> Unit
            Row { daysHeader() }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // statusFilter is handed over twice, once cast to MutableState<Any?> and once as
                // the filter state.
                WorkLogLambda(statusFilter as MutableState<Any?>, month, today, statusFilter).invoke(this, currentComposer, 0)
            }
            Spacer(Modifier.height(8.dp))
            // The day list reads the same statusFilter, so a chip click that changes it also
            // recomposes this list.
            WorkLogLambda(summary, month, today, statusFilter).invoke(null, currentComposer, 0)
            val spacer = ListLambdas.listLambdaG as @Composable RowScope.() -> Unit
            Row { spacer() }
        }
    }
}

/**
 * The report's chip labels and day list, picked by [kind]: 2 a status filter chip's label, 4 the
 * month's days (only those of the status chosen in [dayState], if one is chosen).
 */
class ContentLambda(
    private val first: Any,
    private val month: LocalDate,
    private val date: LocalDate,
    private val dayState: MutableState<Any?>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        // Kind 2 casts first to DayStatus, and any other kind casts it to PeriodSummary. A first
        // argument of the other type throws ClassCastException.
        if (kind == 2) Text((first as DayStatus).label) else DayList(first as PeriodSummary, dayState)
    }
}

/** The report's day rows: date, status, in–out, normal hours and overtime. */
@Composable
private fun DayList(summary: PeriodSummary, filter: MutableState<Any?>) {
    Column(Modifier.padding(vertical = 8.dp)) {
        // The filter is re-read on every recomposition. Equality against the stored value keeps
        // only days whose entry status matches; null keeps them all.
        for (d in summary.days.filter { filter.value == null || it.entry.status == filter.value }) DayRow(d)
    }
}

@Composable
private fun DayRow(d: DayCalculation) {
    val e = d.entry
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // dayOfWeek.value runs from Monday = 1 to Sunday = 7, so subtracting one indexes the seven
        // names 0 to 6.
        Text(
            e.date.dayOfMonth.toString() + " " + app.data.TurkishNames.weekdayNames[e.date.dayOfWeek.value - 1],
            Modifier.width(64.dp), style = MaterialTheme.typography.bodyMedium,
        )
        Column(Modifier.weight(1f)) {
            // The status text is computed against the current time, so an unfinished day can read
            // differently on each recomposition.
            StatusText(ShiftHelper.getShiftStatusText(e, LocalDateTime.now()), e.status)
            // The clock-in/clock-out line appears only when a clock-in exists. A missing clock-out
            // shows "…", for example "08:00–…".
            if (d.clockInMinutes != null) {
                Text(
                    TimeFormatter.formatMinutesOfDay(d.clockInMinutes) + "–" +
                        (d.clockOutMinutes?.let { TimeFormatter.formatMinutesOfDay(it) } ?: "…"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The check is on netMinutes, but the text shows regularMinutes, so a day with net time
        // always shows its normal hours, even when they are zero.
        if (d.netMinutes > 0) Text(TimeFormatter.formatHours(d.regularMinutes) + " sa", style = MaterialTheme.typography.bodyMedium)
        // Overtime minutes shown with a leading "+" in the overtime colour, and only when
        // positive.
        if (d.count > 0) {
            Spacer(Modifier.width(8.dp))
            Text("+" + TimeFormatter.formatHours(d.count), color = OvertimeColor, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
