package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.data.DayRecord
import app.data.DayStatus
import app.data.ShiftStore
import app.leave.ui.SpacerVertical
import app.model.DayCalculation
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.overtime.calc.calculateDay
import app.shift.AlarmScheduler
import app.ui.theme.OvertimeColor
import app.ui2.Break
import app.ui2.OptionsLambda
import java.time.LocalDate
import java.time.LocalDateTime

// The month calendar tab and the day editor dialog.

/** Runs [content] with a composer handed over by compiled-form callers (Java, lambda groups). */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** A Java click action (raw Function0) as a Compose click handler. */
internal fun Function0<*>.asClick(): () -> Unit = { invoke() }

/** Overtime and extra minutes of a day: the "+ mesai saati" of a calendar cell. */
internal val DayCalculation.count: Int get() = overtimeMinutes + excessMinutes

/**
 * The calendar tab: month header with previous/next month and "Bugüne dön", the month grid
 * (tap a day to edit it, or to select it in bulk edit), the bulk editor for the selected days and
 * the colour legend.
 */
@Composable
internal fun MonthCalendar() {
    val context = LocalContext.current
    val settings by ShiftStore.settingsState.collectAsState()
    val records by ShiftStore.recordsState.collectAsState()
    val today = LocalDate.now()
    val monthOffset = remember { mutableStateOf<Any?>(0L) }
    val bulkEdit = remember { mutableStateOf<Any?>(false) }
    val selectedDays = remember { mutableStateOf<Set<LocalDate>>(emptySet()) }
    val editDate = remember { mutableStateOf<Any?>(null) }
    val month = today.withDayOfMonth(1).plusMonths(monthOffset.value as Long)
    val calc = ShiftCalculator(settings, records, ShiftStore.liveStatus.overtimeDate)
    val calculations = LinkedHashMap<LocalDate, DayCalculation>()
    for (d in calc.calculateDay(month, month.withDayOfMonth(month.lengthOfMonth()), LocalDateTime.now())) {
        calculations[d.entry.date] = d
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = ValueUpdateAction(monthOffset, 4).asClick(),
                content = FieldLambdas.fieldLambdaA as @Composable () -> Unit)
            Text(
                TimeFormatter.formatDayMonth(month.year, month.monthValue), Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center,
            )
            IconButton(onClick = ValueUpdateAction(monthOffset, 5).asClick(), content = FieldLambdas.fieldLambdaB as @Composable () -> Unit)
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (monthOffset.value != 0L) {
                TextButton(onClick = ValueUpdateAction(monthOffset, 6).asClick(), content = FieldLambdas.fieldLambdaC as @Composable RowScope.() -> Unit)
            }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = Break(bulkEdit, selectedDays, 2).asClick(), content = OptionsLambda(bulkEdit, 7) as @Composable RowScope.() -> Unit)
        }
        AccountContentLambda(month, calc, today, calculations, bulkEdit, selectedDays, editDate).invoke(currentComposer, 0)
        if (bulkEdit.value as Boolean) {
            Spacer(Modifier.height(8.dp))
            WageChangeOrDaySelection(month, today, calc, selectedDays, context).invoke()
        }
        Spacer(Modifier.height(12.dp))
        val legend = FieldLambdas.fieldLambdaF as @Composable ColumnScope.() -> Unit
        legend()
    }
    (editDate.value as LocalDate?)?.let { DayEditorContent(it) { editDate.value = null } }
}

/** A legend entry: coloured dot and its label. */
@Composable
internal fun LegendItem(color: Color, label: String) {
    Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        SpacerVertical(color)
        Spacer(Modifier.width(8.dp))
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * A day of the month grid: the day number on the status colour (faded when the day was not
 * answered and counts by the plan), a border on a planned shift day, "+N" overtime hours.
 */
@Composable
internal fun CalendarDayCell(calc: ShiftCalculator, date: LocalDate, today: LocalDate, count: Int, selected: Boolean, onClick: () -> Unit) {
    val entry = calc.describeDay(date, today)
    val status = entry.status?.takeUnless { it == DayStatus.HAFTA_TATILI && entry.isDefault }
    val fill = when {
        selected -> MaterialTheme.colorScheme.primary
        status != null -> Color(status.color).copy(alpha = if (entry.isDefault) 0.25f else 0.85f)
        else -> Color.Transparent
    }
    val textColor = when {
        selected || (status != null && !entry.isDefault) -> Color.White
        entry.isOutside -> MaterialTheme.colorScheme.onSurfaceVariant
        else -> MaterialTheme.colorScheme.onSurface
    }
    var modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(10.dp)).background(fill)
    if (entry.shift != null) modifier = modifier.border(1.5.dp, Color(entry.shift.color), RoundedCornerShape(10.dp))
    Box(modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                date.dayOfMonth.toString(), color = textColor, style = MaterialTheme.typography.bodyMedium,
                fontWeight = if (date == today) FontWeight.Bold else FontWeight.Normal,
            )
            if (count > 0) {
                Text("+" + TimeFormatter.formatHours(count), color = if (selected) Color.White else OvertimeColor, fontSize = 10.sp)
            }
        }
    }
}

/**
 * A tap on a calendar day (kind 2): in bulk edit it adds the day to the selection or takes it
 * out, otherwise it opens the day editor for it.
 */
class DayAction(
    private val day: LocalDate,
    private val selectionMode: MutableState<*>,
    private val selectedDays: MutableState<*>,
    private val editDate: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (selectionMode.value as Boolean) {
            val days = selectedDays as MutableState<Set<LocalDate>>
            days.value = if (day in days.value) days.value - day else days.value + day
        } else {
            (editDate as MutableState<Any?>).value = day
        }
    }
}

/** Puts the past planned work days of [month] (before [today]) into the selection. */
internal fun selectWorkedDays(month: LocalDate, today: LocalDate, calc: ShiftCalculator, selectedDays: MutableState<Set<LocalDate>>) {
    val days = (1..month.lengthOfMonth()).map { month.withDayOfMonth(it) }
        .filter { it.isBefore(today) && calc.resolveShift(it) != null }
    selectedDays.value = selectedDays.value + days
}

/** The bulk editor's labels (FieldLambdas D, E). */
internal object DayButtonLabels {
    val selectRange get() = FieldLambdas.fieldLambdaD as @Composable RowScope.() -> Unit
    val clearSelection get() = FieldLambdas.fieldLambdaE as @Composable RowScope.() -> Unit
}

/** The bulk editor's chip rows: 0 overtime chips, otherwise status chips ([ChipRowLambda]). */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
internal fun FlowRowScope.DayChips(kind: Int, context: Context, selectedDays: MutableState<Set<LocalDate>>) {
    ChipRowLambda(kind, context, selectedDays as MutableState<Set<Any>>).invoke(this, currentComposer, 0)
}

/**
 * Bulk edit "Çalıştım (vardiya saatleri) + mesai": every selected day is recorded as worked with its
 * shift's hours and [minutes] of overtime after the shift; then alarms and tracking are refreshed
 * and the selection is cleared.
 */
class MinutesAction(private val minutes: Int, private val context: Context, private val selected: MutableState<Set<Any>>) : () -> Unit {
    override fun invoke() {
        val calc = ShiftCalculator(ShiftStore.settings, ShiftStore.records, null)
        for (day in selected.value) {
            val date = day as LocalDate
            val shift = calc.resolveShift(date) ?: calc.effectiveSettings(date).shifts.firstOrNull()
            ShiftStore.updateRecord(date) { r ->
                r.copy(
                    statusCode = DayStatus.CALISTI, shiftId = shift?.shiftId ?: r.shiftId,
                    start = shift?.start ?: r.start, end = shift?.let { it.endMinute + minutes } ?: r.end, pause = null,
                )
            }
        }
        AlarmScheduler.refresh(context)
        selected.value = emptySet()
    }
}

/** The day editor dialog: [DayEditorForm] filled from the day's record or else its plan. */
@Composable
internal fun DayEditorContent(date: LocalDate, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val today = LocalDate.now()
    val settings = ShiftStore.settings
    val records = ShiftStore.records
    val record = records[date]
    val calc = remember(date) { ShiftCalculator(settings, records, ShiftStore.liveStatus.overtimeDate) }
    // The plan of the day without its record, and the day as it stands.
    val planCalc = remember(date) { ShiftCalculator(settings, records - date, null) }
    val plan = remember(date) { planCalc.resolveShift(date) }
    val entry = remember(date) { calc.describeDay(date, today) }
    val current = entry.shift ?: plan
    val mode = remember { mutableStateOf(entry.status ?: if (current != null) DayStatus.CALISTI else DayStatus.HAFTA_TATILI) }
    val ended = remember { mutableStateOf(record?.start == null || record.end != null) }
    val shiftName = remember { mutableStateOf(current?.name ?: "") }
    val timesTouched = remember { mutableStateOf(false) }
    val startMinutes = remember { mutableStateOf(record?.start ?: current?.start ?: 480) }
    val endMinutes = remember { mutableStateOf(record?.end ?: current?.endMinute ?: 1080) }
    val breakText = remember { mutableStateOf(record?.pause?.toString() ?: "") }
    val skipAlarm = remember { mutableStateOf(record?.alarmOff ?: false) }
    val note = remember { mutableStateOf(record?.note ?: "") }
    // The alarm switch is offered on a day whose plan rings, and on a day already silenced.
    val alarmDate = if (!date.isBefore(today) && planCalc.getShiftStarts(date).isNotEmpty()) date else null
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        val chosen = settings.shifts.firstOrNull { it.name == shiftName.value } ?: current
        DayEditorForm(
            date, entry.holiday, calc.effectiveSettings(date), plan, chosen, calc, record?.alarmOff == true, alarmDate,
            mode, ended, shiftName, timesTouched, startMinutes, endMinutes, breakText, skipAlarm, note, context, onDismiss,
            record ?: DayRecord(date),
        )
    }
}

/**
 * An overtime chip of the day editor: the day is worked on [target]'s start until [base] +
 * [offset] minutes and has ended; the times are the plan's again, not typed.
 */
@Suppress("UNCHECKED_CAST")
internal fun overtimeChipClick(
    target: app.data.Shift, base: Int, offset: Int, startMinutes: MutableState<Int>, endMinutes: MutableState<Int>,
    touched: MutableState<*>, ended: MutableState<*>,
) {
    startMinutes.value = target.start
    endMinutes.value = base + offset
    (touched as MutableState<Any?>).value = false
    (ended as MutableState<Any?>).value = true
}
