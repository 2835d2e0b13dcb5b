/*
 * Builds the Home tab and the cards that it and other screens draw from a ShiftCalculator and a
 * time. HomeTab collects settings, records and live state from ShiftStore, keeps a minute-aligned
 * clock, and makes a new calculator whenever any of the three changes. It passes the calculator
 * and five state holders to ScheduleListContent, and whichever holder gets set decides the dialog
 * shown below the list: day editor, start time or not-working reason. The other composables either
 * count statuses (MonthSoFar, YearSummarySection) or hand off to app.overtime.ui pieces, with
 * alarms and check-ins written through AlarmScheduler.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.data.DayStatus
import app.data.ShiftStore
import app.data.SnoozeState
import app.leave.ui.TimePickerDialog
import app.model.ActiveShift
import app.model.DayEntry
import app.model.DayType
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.overtime.ui.NextAlarmCard
import app.overtime.ui.AlarmTimeConfirmButton
import app.overtime.ui.ShiftDaysContent
import app.overtime.ui.ButtonStyles
import app.overtime.ui.DayActionButtons
import app.overtime.ui.ExcludeOvertimeLabel
import app.overtime.ui.FourteenDays
import app.overtime.ui.ScheduleListContent
import app.overtime.ui.TodayOrProfileContent
import app.overtime.ui.ShiftNotificationAction
import app.overtime.ui.StartTimeCard
import app.overtime.ui.TimeOffsetAdjuster
import app.overtime.ui.TrackingServiceCoroutine
import app.overtime.ui.WorkStatusDialog
import app.overtime.ui.WorkdaySummary
import app.overtime.ui.inOvertime
import app.reason.ReasonOptions
import app.shift.AlarmScheduler
import app.shift.ShiftHelper
import app.ui2.ClockTickerCoroutine
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The Home tab ("Bugün"): the day's list (ScheduleListContent) and its dialogs, and the sections
 * the Java redraw lambdas call through ShiftScreens.
 */

/** The Home entries the tab host (ScreenLambda) calls in compiled form. */
object HomeComposables {
    /**
     * Each entry wraps its composable in runComposable, so a caller that holds only a Composer can
     * draw it.
     */
    @JvmStatic
    fun HomeScreen(onLeaves: () -> Unit, onSettingsTab: () -> Unit, onProfile: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { HomeTab(onLeaves, onSettingsTab, onProfile) }

    /** This month so far (a Home list item). */
    @JvmStatic
    fun DayDetails(calc: ShiftCalculator, now: LocalDateTime, composer: Composer, changed: Int) =
        runComposable(composer) { MonthSoFar(calc, now) }
}

/**
 * The list and its dialogs share the holders declared below, and setting a holder to a date opens
 * the matching dialog for that date.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun HomeTab(onLeaves: () -> Unit, onSettingsTab: () -> Unit, onProfile: () -> Unit) {
    val ctx = LocalContext.current
    val settings by ShiftStore.settingsState.collectAsState()
    val records by ShiftStore.recordsState.collectAsState()
    val live by ShiftStore.liveState.collectAsState()
    // The clock starts at the current minute with seconds and nanos zeroed, and
    // ClockTickerCoroutine kind 1 is the producer that moves it on.
    val now by produceState(LocalDateTime.now().withSecond(0).withNano(0), producer = ClockTickerCoroutine(1))
    // createPlanner takes no arguments, so these keys alone make a fresh calculator whenever
    // settings, records or live state change.
    val calc = remember(settings, records, live) { AlarmScheduler.createPlanner() }
    val today = now.toLocalDate()
    // A new day: alarms and tracking are brought up to date, as the receivers do.
    LaunchedEffect(today, block = TrackingServiceCoroutine(ctx, null, 0) as suspend CoroutineScope.() -> Unit)
    // Takes the 14 days before today, oldest first, whose describeDay result has no status, has a
    // shift and is not isOutside. For example, on the 20th it checks the 6th through the 19th. The
    // list receives only the count and the first of these days.
    val pending = remember(calc, today) {
        (14 downTo 1).map { today.minusDays(it.toLong()) }
            .filter { d -> calc.describeDay(d, today).let { it.status == null && it.shift != null && !it.isOutside } }
    }
    // These holders are typed Any? to match ScheduleListContent's parameters, and the dialogs
    // below cast them back. Null (or false) means that dialog is closed.
    val addAlarm = remember { mutableStateOf<Any?>(false) }
    val editDate = remember { mutableStateOf<Any?>(null) }
    val startFor = remember { mutableStateOf<Any?>(null) }
    val picker = remember { mutableStateOf<Any?>(false) }
    val reasonFor = remember { mutableStateOf<Any?>(null) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 20.dp, end = 12.dp, top = 16.dp, bottom = 4.dp)) {
            Column(Modifier.weight(1f)) {
                Text("Bugün", style = MaterialTheme.typography.headlineMedium)
                Text(TimeFormatter.formatWeekdayDate(today), color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium)
            }
            // A blank first name shows "Profil" instead.
            TextButton(onClick = onProfile) { Text(settings.firstName.ifBlank { "Profil" }) }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // The lambda opens the day editor on the oldest pending day, or sets editDate to null
            // when none is pending.
            ScheduleListContent(
                pending.size, calc, today, onLeaves, now, editDate, { editDate.value = pending.firstOrNull() },
                calc.activeShiftAt(now), ctx, addAlarm, editDate, startFor, picker, reasonFor, onSettingsTab,
            ).invoke(this)
        }
    }
    (editDate.value as LocalDate?)?.let { ShiftHelper.DayEditor(it) { editDate.value = null } }
    (startFor.value as LocalDate?)?.let { StartTimeDialog(ctx, calc, it, now, startFor, picker as MutableState<Boolean>) }
    (reasonFor.value as LocalDate?)?.let { date ->
        AlertDialog(
            onDismissRequest = { reasonFor.value = null },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { reasonFor.value = null }) { Text("Vazgeç") } },
            title = { Text("Neden çalışmıyorsun?") },
            text = {
                ReasonOptions({ status: DayStatus ->
                    AlarmScheduler.updateDayStatus(ctx, date, status)
                    // Clearing reasonFor after the status is written closes the dialog.
                    reasonFor.value = null
                })
            },
        )
    }
}

/** "İşe kaçta başladın?" for [date]: the planned start, now, or another time from the picker. */
@Composable
internal fun StartTimeDialog(
    ctx: Context, calc: ShiftCalculator, date: LocalDate, now: LocalDateTime,
    startFor: MutableState<Any?>, picker: MutableState<Boolean>,
) {
    // The shift may be null, and both the picker adjustment and StartTimeCard receive it as it is.
    val shift = calc.resolveShift(date)
    // Counted from the start of date, not of today, so StartTimeCard gets it reduced with
    // floorMod. For example, 1500 becomes 60 and -30 becomes 1410.
    val nowMinute = ShiftCalculator.minutesSinceStartOfDay(date, now)
    // Every choice ends here: the check-in is written for date and startFor is cleared, which
    // closes the dialog.
    val onStart: (Int) -> Unit = { minute ->
        AlarmScheduler.checkIn(ctx, date, minute)
        startFor.value = null
    }
    // picker switches between the free time picker and the card with its fixed choices. Dismissing
    // the picker returns to the card, not out of the flow.
    if (picker.value) {
        // An overnight shift's next-day minute counts as after midnight, up to now.
        val adjust = TimeOffsetAdjuster(onStart, shift, nowMinute, picker)
        TimePickerDialog("İşe kaçta başladın?", nowMinute, { adjust.invoke(it) }, { picker.value = false })
    } else {
        // Dismissing the card closes the whole start-time flow.
        Dialog(onDismissRequest = { startFor.value = null }) {
            StartTimeCard(shift, onStart, Math.floorMod(nowMinute, 1440), { startFor.value = null }, picker)
        }
    }
}

/** This month so far: worked days, and the days of each other status. */
@Composable
internal fun MonthSoFar(calc: ShiftCalculator, now: LocalDateTime) {
    val today = now.toLocalDate()
    // Calls describeDay once per day from the 1st through today, so the 12th makes 12 calls.
    val days = (1..today.dayOfMonth).map { calc.describeDay(today.withDayOfMonth(it), today) }
    // Days without a status are dropped, and the rest are counted per status in the order each
    // status first appears.
    val counts = days.mapNotNull { it.status }.groupingBy { it }.eachCount()
    app.overtime.ui.HomeCard {
        Text("Bu ay", style = MaterialTheme.typography.titleMedium)
        // For example, two statuses give "<label> 5 gün · <label> 1 gün". With none, the text
        // reads "Henüz kayıt yok".
        Text(
            counts.entries.joinToString(" · ") { "${it.key.label} ${it.value} gün" }.ifEmpty { "Henüz kayıt yok" },
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** This year's leave and absence days (tap: the leave list "izinler"). */
@Composable
fun YearSummarySection(calc: ShiftCalculator, now: LocalDateTime, onOpen: () -> Unit) {
    val year = now.year
    // Counts only stored overrides dated in the current calendar year, and leaves CALISTI out, so
    // the card lists non-work statuses.
    val counts = calc.dayOverrides.values.filter { it.dateKey.year == year }.mapNotNull { it.status }
        .filter { it != DayStatus.CALISTI }.groupingBy { it }.eachCount()
    // With nothing to count, the card is not drawn at all.
    if (counts.isEmpty()) return
    app.overtime.ui.HomeCard(Modifier.clickable(onClick = onOpen)) {
        Text("Bu yıl izin ve devamsızlık", style = MaterialTheme.typography.titleMedium)
        Text(counts.entries.joinToString(" · ") { "${it.key.label} ${it.value} gün" },
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The next alarm card: next alarm, "+ Alarm ekle", that day's alarms, the days without alarm. */
@Composable
fun DayDetailSection(calc: ShiftCalculator, snooze: SnoozeState, now: LocalDateTime) {
    val ctx = LocalContext.current
    // A holder that NextAlarmCard receives as it is. It is filled before that call with the next
    // alarm's date and time, or with null.
    val next = kotlin.jvm.internal.Ref.ObjectRef<Pair<LocalDate, LocalDateTime>?>()
    next.element = AlarmScheduler.nextAlarm(calc, now)
    // With no next alarm, the card and the editing dialog use today.
    val day = next.element?.first ?: now.toLocalDate()
    // Collects the days from today on that have alarmOff set, earliest first.
    val alarmless = calc.dayOverrides.values.filter { it.alarmOff && !it.dateKey.isBefore(now.toLocalDate()) }
        .sortedBy { it.dateKey }
    val addAlarm = remember { mutableStateOf<Any?>(null) }
    // -1 means no chip is picked, and getOrNull turns it into no alarm being edited.
    val chip = remember { mutableStateOf(-1) }
    @Suppress("UNCHECKED_CAST")
    val addAlarmState = (addAlarm as Any) as MutableState<LocalDate?>
    NextAlarmCard(next, calc, day, alarmless, addAlarmState, now.toLocalDate(), now, snooze, ctx, chip)
        .invoke(currentComposer, 0)
    // "+ Alarm ekle" writes TRUE into addAlarm; a tapped alarm chip is changed or deleted.
    val editing = calc.getShiftStarts(day).getOrNull(chip.value)
    if (addAlarm.value == true || editing != null) {
        // Closing resets both holders, so neither the add nor the edit dialog reopens.
        AlarmTimeDialog(ctx, calc, day, editing) { addAlarm.value = null; chip.value = -1 }
    }
}

/** Add an alarm for [date] (every work day or that day only), or change or delete [existing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AlarmTimeDialog(ctx: Context, calc: ShiftCalculator, date: LocalDate, existing: LocalDateTime?, onClose: () -> Unit) {
    val shift = calc.resolveShift(date)
    // The picker starts at the existing alarm's minute, else the shift's alarmMinutes, else 420,
    // which is 420 / 60 = 7 hours and 0 minutes.
    val minute = existing?.let { it.hour * 60 + it.minute } ?: shift?.alarmMinutes ?: 420
    val state = rememberTimePickerState(minute / 60, minute % 60, is24Hour = true)
    // A changed alarm counts as single-day only when its minute is among the extraAlarms stored
    // for that date.
    val singleDay = existing != null && ShiftStore.getRecord(date)?.extraAlarms?.contains(minute) == true
    // A day without a resolved shift starts with the every-work-day choice off.
    val everyWorkday = remember { mutableStateOf(shift != null) }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { AlarmTimeConfirmButton(state, existing, ctx, date, singleDay, onClose, everyWorkday).invoke(currentComposer, 0) },
        dismissButton = { DayActionButtons(existing, ctx, date, onClose) },
        title = { Text(if (existing == null) "Alarm ekle" else "Alarmı değiştir") },
        text = { ShiftDaysContent(state, existing, singleDay, date, shift, everyWorkday).invoke(currentComposer, 0) },
    )
}

/** The 14-day strip; a tap on its title opens [date] in the day editor. */
@Composable
fun OverviewDetails(calc: ShiftCalculator, date: LocalDate, onDay: (LocalDate) -> Unit) =
    FourteenDays(calc, date, onDay)

/** Today's card when no shift is running ("Bugün çalıştın", "Çalıştım / Çalışmadım" ...); tap: the day editor. */
@Composable
fun ShiftCardsSection(
    calc: ShiftCalculator, entry: DayEntry, now: LocalDateTime,
    onMarkWorked: (LocalDate) -> Unit, onMarkOff: (LocalDate) -> Unit, onEdit: (LocalDate) -> Unit,
) {
    val ctx = LocalContext.current
    Column(Modifier.clickable { onEdit(entry.date) }) {
        // A tap anywhere on the card opens the day editor for the entry's date, and the content's
        // buttons mark that date worked or off.
        TodayOrProfileContent(entry, calc, entry.date, now, entry.shift, onMarkWorked, ctx, onMarkOff).invoke()
    }
}

/**
 * The running shift: the question while it asks ("Bugün çalışıyor musun?"), else the timer card;
 * once the shift is over, "Çıktım" / "Mesaiye kaldım".
 */
@Composable
fun ShiftDetailsCard(
    calc: ShiftCalculator, active: ActiveShift, snooze: SnoozeState, now: LocalDateTime,
    onYes: (LocalDate) -> Unit, onNo: (LocalDate) -> Unit,
    onStartTime: (ActiveShift) -> Unit, onOvertime: (ActiveShift) -> Unit,
) {
    val ctx = LocalContext.current
    val shift = active.shift
    // SORU mode shows only the question and returns before the summary.
    if (active.mode == DayType.SORU) {
        // Gives the name plus the start and end, for example "<name> · 22:00–06:00", or null
        // without a shift.
        val label = shift?.let { it.name + " · " + TimeFormatter.formatMinutesOfDay(it.start) + "–" + TimeFormatter.formatMinutesOfDay(it.end) }
        // Without a shift, the dialog uses the same green value as SuccessColor.
        WorkStatusDialog(label, shift?.color ?: 0xFF2E7D32, onYes, active, onNo).invoke()
        return
    }
    val inOvertime = snooze.inOvertime(active)
    // The finished-shift buttons show only in FAZLA mode before overtime has begun, and the
    // summary follows either way.
    if (active.mode == DayType.FAZLA && !inOvertime) {
        Text("Vardiyan bitti", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The first button runs ShiftNotificationAction kind 0 for this shift, and the second
            // hands the shift to onOvertime.
            Button(onClick = { ShiftNotificationAction(ctx, active, 0).invoke() }, Modifier.weight(1f)) {
                ExcludeOvertimeLabel(active, inOvertime).invoke(this)
            }
            @Suppress("UNCHECKED_CAST")
            OutlinedButton(onClick = { onOvertime(active) }, Modifier.weight(1f),
                content = ButtonStyles.buttonStyleD as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
        }
        Spacer(Modifier.height(14.dp))
    }
    // The summary takes the shift's colour, or the theme's primary colour without a shift.
    WorkdaySummary(active, now, shift?.let { Color(it.color) } ?: MaterialTheme.colorScheme.primary, calc, ctx,
        onStartTime, onOvertime)
}
