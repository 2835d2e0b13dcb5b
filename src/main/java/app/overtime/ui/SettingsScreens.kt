/*
 * Builds the settings tab, the "İşim" job section and its dialogs, the work-pattern screen, and
 * the shift list with its editor dialog. It also supplies adapter functions, aliases and extension
 * properties that let the screens reach action and lambda classes under other names, with
 * MutableState<*> narrowed by unchecked casts, hence the file-wide suppression. Screens read
 * settings through rememberSettingsState, which mirrors ShiftStore.settingsState into a Compose
 * state. Edits go back through ShiftStore.updateSetting or updateSettings, and a shift save then
 * reschedules alarms and syncs the calendar. Each dialog opens from a Boolean, Int or nullable
 * state owned by its section, and closes through a callback that resets that state.
 */
@file:Suppress("UNCHECKED_CAST")

package app.overtime.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.BreakRecord
import app.data.JobSettings
import app.data.Settings
import app.data.Shift
import app.data.ShiftStore
import app.leave.ui.DateSelectionDialog
import app.leave.ui.FormCard
import app.leave.ui.SectionTitle
import app.leave.ui.TitledCard
import app.leave.ui.WorkHistory
import app.leave.ui.parseDouble
import app.shift.AlarmScheduler
import app.shift.CalendarSync
import app.shift.StateTransform
import app.ui2.StateContent
import java.time.LocalDate

/*
 * The settings tab, the work-pattern screen, the shift list with its editor
 * dialog and the "İşim" section, plus the other names the screens call these classes by.
 */

// ---- the other names the screens use for these classes ----

typealias ColorSelectAction = SetLongAction
typealias StartTimeUpdater = TimeSelectAction
typealias StateClearer = StateSetterAction

/** StateSetterAction as a click handler (the card's rename/"düzelt"/"Tarihten itibaren" and the cycle-start button). */
fun StateClickAction(state: MutableState<*>, mode: Int): () -> Unit {
    // The setter is built once per StateClickAction call and wrapped, so callers get a plain () ->
    // Unit. Every click re-invokes that same instance.
    val write = StateSetterAction(state, mode)
    return { write.invoke() }
}

/**
 * This returns exactly what StateClickAction returns for the same state and mode; the toggle name
 * adds no behaviour.
 */
fun StateToggleClick(state: MutableState<*>, mode: Int): () -> Unit = StateClickAction(state, mode)
typealias ListItemRemover = ListRemoveAtAction

/** The form-state setter the shift editor calls `StateUpdater(state, 6..10)`. */
fun StateUpdater(state: MutableState<*>, kind: Int): StateSetterLambda = StateSetterLambda(state, kind)

/** StateSetterLambda for a state of any value type (the class takes `MutableState<Any>`). */
fun StateSetterLambda(state: MutableState<*>, kind: Int): StateSetterLambda =
    StateSetterLambda(state as MutableState<Any>, kind)

/**
 * The cast is unchecked, so a list state of another element type fails only when ShiftFieldUpdater
 * reads or writes an element.
 */
fun ListItemUpdater(listState: MutableState<*>, index: Int, kind: Int): ShiftFieldUpdater =
    ShiftFieldUpdater(listState as MutableState<List<Any?>>, index, kind)

/** First alarm picked by hand: writes the time and marks the alarm as set by hand. */
fun AlarmTimeUpdater(alarmState: MutableState<*>, touchedState: MutableState<*>, kind: Int): TimeSelectAction =
    TimeSelectAction(alarmState, touchedState, touchedState, 1)

/**
 * Every chip action is built with 0 as its middle argument; only the index and the shift id vary.
 */
fun SelectChipAction(index: Int, shiftId: String): StringEventAction = StringEventAction(index, 0, shiftId)

/**
 * The name state is narrowed to String and the gross state to String?, matching the nullable gross
 * field that PastWorkplaceDialog keeps.
 */
fun DetailButtonAction(
    job: JobSettings, context: Context, index: Int, onDone: () -> Unit,
    nameState: MutableState<*>, grossState: MutableState<*>,
): PastWorkplaceSaveAction =
    PastWorkplaceSaveAction(job, context, index, onDone, nameState as MutableState<String>, grossState as MutableState<String?>)

@Composable
fun WeekDayShiftChips(shiftIds: ArrayList<*>, pattern: app.data.WorkPattern, dayIndex: Int, settings: MutableState<*>) {
    // The id list is cast to ArrayList<String>, and the chip row is invoked directly with a null
    // scope and the current composer.
    SelectableChipRow(shiftIds as ArrayList<String>, pattern, dayIndex, settings).invoke(null, androidx.compose.runtime.currentComposer, 0)
}

@Composable
fun PatternSaveLabel(pattern: app.data.WorkPattern) {
    // Variant 2 of ShiftTypeContent, called with Unit; PatternSection uses variants 0 and 1 of the
    // same class.
    ShiftTypeContent(pattern, 2).invoke(Unit)
}

object CycleEditLabels {
    /**
     * Casting to RowScope content lets these tokens go straight into a button's content slot.
     */
    @JvmField val addDay = IconTokens.iconTokenD as @Composable RowScope.() -> Unit
    @JvmField val removeDay = IconTokens.iconTokenE as @Composable RowScope.() -> Unit
}

object ShiftEditorSingletons {
    @JvmField val nameLabel = IconTokens.iconTokenG
    @JvmField val clearMealBreakLabel = IconTokens.iconTokenH
    @JvmField val deleteLabel = IconTokens.iconTokenI
    @JvmField val addBreakLabel = IconTokens.iconTokenJ
    @JvmField val removeBreakLabel = IconTokens.iconTokenK
    @JvmField val addAlarmLabel = IconTokens.iconTokenL
    @JvmField val removeAlarmLabel = IconTokens.iconTokenM
    @JvmField val closeLabel = IconTokens.iconTokenN
    @JvmField val saveLabel = IconTokens.iconTokenO
}

object LocationDetailSingletons {
    @JvmField val detailButtonContent = ListTokens.listTokenK as @Composable RowScope.() -> Unit
    /**
     * This is the only label here defined inline; the other two reuse ListTokens entries.
     */
    @JvmField val correctButtonContent: @Composable RowScope.() -> Unit = { Text("Düzelt") }
    @JvmField val changedFromDateButtonContent = ListTokens.listTokenA as @Composable RowScope.() -> Unit
}

/** AccountContentLambda variant 0 builds the "Tarihten itibaren değişti" save under this name (7 arguments). */
fun SaveAction(
    context: Context, onSaved: () -> Unit, onExtraConfirm: () -> Unit,
    date: MutableState<*>, gross: MutableState<*>, hourly: MutableState<*>, hoursChanged: MutableState<*>,
): () -> Unit = SaveSalaryAction(
    context, onSaved, onExtraConfirm, date as MutableState<LocalDate>, gross as MutableState<String>,
    hourly as MutableState<String>, hoursChanged as MutableState<Boolean>,
)

/** The save button label of AccountContentLambda variant 0 ("Tarihten itibaren değişti" form). */
object SaveButtonContent {
    // The token is exposed uncast, so whoever places it chooses the composable type.
    @JvmField val content = ListTokens.listTokenC
}

/** Shift colours offered in the editor (ARGB). */
val ShiftColors: List<Long> = listOf(
    0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A, 0xFFC62828, 0xFFEF6C00, 0xFF00838F, 0xFF4E342E, 0xFF546E7A,
)

/**
 * Tea-break length chips of the shift editor; a click writes the length into that break. The
 * editor hands it to its FlowRow in compiled form (scope, composer, changed).
 */
fun BreakDurationOptions(record: BreakRecord, index: Int, breaks: MutableState<*>): (Any?, Any?, Any?) -> Unit = { _, composer, _ ->
    runComposable(composer as androidx.compose.runtime.Composer) {
        // Four fixed lengths are offered. A chip shows as selected when the break's saved
        // durationMin equals its minutes, so a custom length selects none of them.
        for (minutes in listOf(10, 15, 20, 30)) {
            // The remember is keyed on minutes and index, so each chip keeps one click action
            // across recompositions while its break stays at the same position.
            val onClick = remember(minutes, index) {
                UpdateListItemAction(minutes, breaks as MutableState<MutableList<BreakRecord>>, index)
            }
            FilterChip(selected = record.durationMin == minutes, onClick = onClick, label = { Text("$minutes dk") })
        }
    }
}

/** "Kaydet" of the shift editor: the shift with the typed name replaces or joins the list. */
class SaveShiftAction(
    private val shift: Shift,
    private val context: Context,
    private val onClose: () -> Unit,
    private val nameState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The name is trimmed here. The other fields were copied into the shift beforehand, so
        // only the name comes from nameState.
        val saved = shift.copy(name = nameState.value.trim())
        // StateTransform mode 4 turns the saved shift into a Settings-to-Settings change, and its
        // result is cast back to Settings inside the store update.
        ShiftStore.updateSetting { StateTransform(saved, 4)(it) as Settings }
        // The store is updated first, so alarm rescheduling and calendar sync both run after the
        // new shift has been handed to ShiftStore. The dialog closes only after both calls have
        // been started.
        AlarmScheduler.rescheduleAll(context)
        CalendarSync.syncInBackground(context)
        onClose()
    }
}

/** "Kaydet" of the "düzelt" wage form: the typed wage fields replace the saved ones. */
class SaveWageAction(
    private val grossState: MutableState<String>,
    private val hourlyState: MutableState<String>,
    private val weeklyState: MutableState<String>,
    private val birthYearState: MutableState<String>,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The weekly field uses an elvis, which shows that parseDouble returns a nullable value.
        // Gross and hourly store that result directly, while unparsable weekly text keeps the
        // saved weekly hours. A birth year that is blank or not a whole number becomes null.
        ShiftStore.updateSetting {
            it.copy(
                grossMonthly = parseDouble(grossState.value),
                hourlyWage = parseDouble(hourlyState.value),
                weeklyContractHours = parseDouble(weeklyState.value) ?: it.weeklyContractHours,
                birthYear = birthYearState.value.trim().toIntOrNull(),
            )
        }
        // The dialog closes only after the store update call has returned.
        onClose()
    }
}

/** A text setting written from a text field (UiActionHandler 1 and 3, StateSetterLambda's default kind). */
class SettingsStateUpdater(private val text: String, private val kind: Int) : (Settings) -> Settings {
    /**
     * Kind 0 stores the ringtone text untrimmed, and kind 2 trims the job title. Every other kind,
     * 1 and 3 included, trims the text and writes it as the company.
     */
    override fun invoke(s: Settings): Settings = when (kind) {
        0 -> s.copy(appRingtone = text)
        2 -> s.copy(jobTitle = text.trim())
        else -> s.copy(company = text.trim())
    }
}

typealias TextUpdate = SettingsStateUpdater

/** Label of the button after the weekly-hours field (it sets the rule text to "Normal"). */
@Composable
fun LeaveRuleButtonContent(settings: State<Settings>) {
    Text("Normal")
}

/** The wage form's quit-date "Kaldır" (SalaryInputContent) and the break-sound previews (SettingsAction 1/2). */
object SettingsButtons {
    // "Kaldır" next to the quit date clears it (DismissLambda 9).
    @JvmStatic
    fun clearQuitDate() {
        app.ui2.DismissLambda(9).invoke()
    }

    // the break-sound previews "☕ Başladı" / "🔔 Bitti" (SettingsAction 1/2).
    @JvmStatic
    fun breakStartSound(): Int = app.shift.SoundPlayer.breakStart.raw

    @JvmStatic
    fun breakEndSound(): Int = app.shift.SoundPlayer.breakEnd.raw
}

// The current-job card (LocationDetailContent layout 1) reads the job under these names.
val JobSettings.workplaceName: String get() = company
val JobSettings.hireDate: LocalDate? get() = startDate
val JobSettings.leaveDate: LocalDate? get() = endDate
val JobSettings.grossSalary: Double? get() = gross
val JobSettings.hourlyWage: Double? get() = hourly
val JobSettings.wageSince: LocalDate? get() = from
val JobSettings.schedule: app.data.WorkPattern get() = pattern
/**
 * Shift start and end are minutes of the day, as formatMinutesOfDay shows; 480 formats as 08:00
 * and 1080 as 18:00.
 */
val Shift.startTime: Int get() = start
val Shift.endTime: Int get() = end
fun Shift.normalDuration(): Int = netWorkMinutes
val Shift.dailyOvertime: Int get() = overtimeMinutes

// The scheduler and the calendar sync under the names the job forms call them.
val AlarmScheduler.shared: AlarmScheduler get() = this
/**
 * This forwards to syncInBackground, so callers start the sync without waiting for it.
 */
fun CalendarSync.sync(ctx: Context) = CalendarSync.syncInBackground(ctx)

/** The state's value as the compiled forms read it (`state.getValue()`). */
fun <T> State<T>.getValue(): T = value

// ---- the settings tab ----

/** The saved settings as a Compose state that follows the store (the screens' lambdas read MutableStates). */
@Composable
fun rememberSettingsState(): MutableState<Settings> {
    // Seeding from ShiftStore.settings gives the first frame real data before the collector below
    // has delivered anything.
    val state = remember { mutableStateOf(ShiftStore.settings) }
    // LaunchedEffect(Unit) starts one collector that lives while this composable stays in
    // composition. Each emission overwrites the state, so a local write to it lasts only until the
    // store emits again.
    LaunchedEffect(Unit) { ShiftStore.settingsState.collect { state.value = it } }
    return state
}

@Composable
fun SettingsTab(onPermissions: () -> Unit, onLayout: () -> Unit, onProfile: () -> Unit) {
    val settings = rememberSettingsState()
    LazyColumn(
        Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            FormCard(onClick = onProfile) {
                // StateContent is remembered against the settings state object. Since that object
                // stays the same, the content is built once and reads the current value itself.
                remember(settings) { StateContent(settings, 1) }.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        item {
            FormCard {
                Column {
                    TitledCard("Çalışma düzeni", "Haftalık ya da döngü, vardiyalar ve saatleri", onLayout)
                    TitledCard("Alarm güvenilirliği", "Alarmın ve sorunun zamanında gelmesi için izinler", onPermissions)
                }
            }
        }
        item { SectionTitle("İşim") }
        // The same settings state goes to the job section, so its cards follow store updates
        // without a separate collector.
        item { JobSection(settings, onLayout) }
        // The other settings sections (sounds, backup ...) join here, each as its own item.
        // sounds and alarm options, delete all records
        item { SectionTitle("Alarm ve sesler") }
        item { SoundSettingsSection() }
        item { AlarmOptionsSection() }
        item { SectionTitle("Kayıtlar") }
        item { DeleteAllRecordsSection() }
        // backup to a file and to the calendar
        item { SectionTitle("Yedekleme") }
        item { BackupSection() }
    }
}

/** The "İşim" section: current job card, wage form, change from a date, new job, work history. */
@Composable
fun JobSection(settings: MutableState<Settings>, onLayout: () -> Unit) {
    val context = LocalContext.current
    val s = settings.value
    // The job view is rebuilt whenever the settings value changes and is computed for today's
    // date. Edits made to it are dropped on the next settings emission.
    val job = remember(s) { mutableStateOf(s.toCalculation(LocalDate.now())) }
    val renameOpen = remember { mutableStateOf(false) }
    val correctOpen = remember { mutableStateOf(false) }
    val changeOpen = remember { mutableStateOf(false) }
    val newJobOpen = remember { mutableStateOf(false) }
    // Null keeps the past-workplace dialog closed; an Int index opens it for that history entry.
    val pastWorkplace = remember { mutableStateOf<Any?>(null) }
    val weekly = s.layout.weekly
    // Weekday ids are tried in order, and the first one that findShift resolves wins. With none
    // resolved it falls back to the first saved shift, and to null when the shift list is empty.
    val shift = weekly.firstNotNullOfOrNull { id -> s.findShift(id) } ?: s.shifts.firstOrNull()
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        FormCard {
            Column(Modifier.padding(16.dp)) {
                // The first argument counts the non-null weekday entries; for example, five ids
                // and two nulls give 5.
                LocationDetailContent(weekly.count { it != null }, job, renameOpen, correctOpen, changeOpen, shift).invoke()
            }
        }
        TextButton(onClick = { newJobOpen.value = true }, content = ListTokens.listTokenB as @Composable RowScope.() -> Unit)
        FormCard {
            Column(Modifier.padding(16.dp)) {
                WorkHistory(settings, pastWorkplace)
            }
        }
    }
    // Every dialog is drawn after the column and closes by resetting its own state, so two can be
    // open at once when two flags are set.
    if (renameOpen.value) RenameDialog(s.company) { renameOpen.value = false }
    if (correctOpen.value) WageDialog(settings) { correctOpen.value = false }
    if (changeOpen.value) ChangeFromDateDialog(context, onLayout) { changeOpen.value = false }
    if (newJobOpen.value) NewJobDialog(context, s.company) { newJobOpen.value = false }
    // The `as?` cast yields null for anything that is not an Int, so only an Int index opens the
    // dialog.
    val pastIndex = pastWorkplace.value as? Int
    if (pastIndex != null) PastWorkplaceDialog(context, s, pastIndex) { pastWorkplace.value = null }
}

@Composable
private fun RenameDialog(company: String, onClose: () -> Unit) {
    // The field starts from the saved company each time the dialog enters composition, and the
    // typed text then survives recomposition.
    val name = remember { mutableStateOf(company) }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("İş yeri adı") },
        text = {
            OutlinedTextField(name.value, StateSetterLambda(name, 21) as (String) -> Unit, singleLine = true,
                label = OvertimeDialogs.companyNameLabel as @Composable () -> Unit)
        },
        confirmButton = {
            TextButton(onClick = {
                ShiftStore.updateSetting { it.copy(company = name.value.trim()) }
                onClose()
            }) { Text("Kaydet") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("Vazgeç") } },
    )
}

@Composable
private fun WageDialog(settings: MutableState<Settings>, onClose: () -> Unit) {
    // Each WageFieldText variant builds one field state from the settings. Remember keeps them for
    // the dialog's lifetime, so store changes made while it is open don't reset the typed text.
    val gross = remember { WageFieldText(settings, 2).invoke() as MutableState<String> }
    val hourly = remember { WageFieldText(settings, 0).invoke() as MutableState<String> }
    val weeklyHours = remember { WageFieldText(settings, 3).invoke() as MutableState<String> }
    val birthYear = remember { WageFieldText(settings, 1).invoke() as MutableState<String> }
    // The leave-rule text starts empty on each opening and is not passed to SaveWageAction.
    val leaveRule = remember { mutableStateOf("") }
    val quitPicker = remember { mutableStateOf(false) }
    // Not the platform's dialog width: with it, the dialog re-measured without end once a long label
    // floated (seen under Robolectric).
    AlertDialog(
        onDismissRequest = onClose,
        modifier = Modifier.fillMaxWidth(0.92f),
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
        title = { Text("Ücret ve kıdem") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                SalaryInputContent(gross, hourly, weeklyHours, leaveRule, birthYear, false, settings, quitPicker)
            }
        },
        confirmButton = {
            TextButton(onClick = remember { SaveWageAction(gross, hourly, weeklyHours, birthYear, onClose) },
                content = ListTokens.listTokenE as @Composable RowScope.() -> Unit)
        },
        dismissButton = { TextButton(onClick = onClose, content = ListTokens.listTokenF as @Composable RowScope.() -> Unit) },
    )
    if (quitPicker.value) {
        // The picker starts at the saved quit date, and its callback is a StateSetterLambda of
        // kind 5 on the picker flag.
        DateSelectionDialog(settings.value.quitDate, StateSetterLambda(quitPicker, 5) as (LocalDate) -> Unit) { quitPicker.value = false }
    }
}

@Composable
private fun ChangeFromDateDialog(context: Context, onLayout: () -> Unit, onClose: () -> Unit) {
    val picker = remember { mutableStateOf(false) }
    // The change date defaults to today, and both wage fields start empty on each opening.
    val date = remember { mutableStateOf(LocalDate.now()) }
    val gross = remember { mutableStateOf("") }
    val hourly = remember { mutableStateOf("") }
    val hoursChanged = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onClose,
        title = OvertimeDialogs.changedWhenLabel,
        text = { WageChangeOrDaySelection(picker, date, gross, hourly, hoursChanged).invoke() },
        confirmButton = {
            val button = remember { AccountContentLambda(context, onClose, onLayout, date, gross, hourly, hoursChanged, 0) }
            button.invoke(androidx.compose.runtime.currentComposer, 0)
        },
        dismissButton = { TextButton(onClick = onClose, content = ListTokens.listTokenD as @Composable RowScope.() -> Unit) },
    )
    if (picker.value) {
        // Picking a date writes it and closes the picker; dismissing only closes it and keeps the
        // earlier date.
        DateSelectionDialog(date.value, { date.value = it; picker.value = false }) { picker.value = false }
    }
}

@Composable
private fun NewJobDialog(context: Context, company: String, onClose: () -> Unit) {
    // 0 shows no picker, 1 picks the old job's last day and 2 picks the new job's start, as the
    // when below dispatches.
    val dialog = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    // The old job ends yesterday by default and the new one starts today, so the defaults leave no
    // gap and no overlap.
    val oldLastDay = remember { mutableStateOf(LocalDate.now().minusDays(1)) }
    val name = remember { mutableStateOf("") }
    val newStart = remember { mutableStateOf(LocalDate.now()) }
    val gross = remember { mutableStateOf("") }
    val hourly = remember { mutableStateOf("") }
    androidx.compose.ui.window.Dialog(onDismissRequest = onClose) {
        // onClose is passed twice, once after the hourly state and once after the context. The
        // form is remembered, so it keeps the states captured on the first composition.
        val form = remember { JobFormContent(dialog, oldLastDay, name, newStart, gross, hourly, onClose, context, onClose, 1) }
        form.invoke(androidx.compose.runtime.currentComposer, 0)
    }
    when (dialog.intValue) {
        // Either picker writes its date and then returns the selector to 0; a dismissal returns to
        // 0 without writing.
        1 -> DateSelectionDialog(oldLastDay.value, { oldLastDay.value = it; dialog.intValue = 0 }) { dialog.intValue = 0 }
        2 -> DateSelectionDialog(newStart.value, { newStart.value = it; dialog.intValue = 0 }) { dialog.intValue = 0 }
    }
}

@Composable
private fun PastWorkplaceDialog(context: Context, s: Settings, index: Int, onClose: () -> Unit) {
    // The index must lie within the history list, or the lookup throws before the dialog is drawn.
    val job = s.history[index]
    val name = remember { mutableStateOf(job.company) }
    // The gross field starts as formatDecimal of the saved gross and stays nullable; a null shows
    // as an empty field.
    val gross = remember { mutableStateOf<String?>(app.leave.ui.formatDecimal(job.gross)) }
    val jobState = remember { mutableStateOf(job) }
    val unused = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(job.company.ifBlank { "(adsız iş yeri)" }) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                (OvertimeDialogs.pastPeriodFixText)()
                OutlinedTextField(name.value, { name.value = it }, singleLine = true,
                    label = OvertimeDialogs.companyNameLabel as @Composable () -> Unit)
                OutlinedTextField(gross.value ?: "", { gross.value = it }, singleLine = true, label = { Text("Brüt aylık maaş") })
            }
        },
        confirmButton = {
            LocationDetailContent(job, context, index, onClose, name as MutableState<JobSettings>,
                gross as MutableState<Boolean>).invoke()
        },
        dismissButton = { TextButton(onClick = onClose, content = ListTokens.listTokenL as @Composable RowScope.() -> Unit) },
    )
}

// ---- the work-pattern screen "Çalışma düzeni" ----

/** The "duzen" sub-screen: top bar with back, then the pattern and shift sections. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkScheduleScreen(onBack: () -> Unit) {
    // The bar's title, back icon and screen body all come from IconTokens; only onBack is wired in
    // here.
    Scaffold(
        topBar = {
            TopAppBar(
                title = IconTokens.iconTokenA as @Composable () -> Unit,
                navigationIcon = { IconButton(onClick = onBack, content = IconTokens.iconTokenB as @Composable () -> Unit) },
            )
        },
        content = IconTokens.iconTokenC as @Composable (PaddingValues) -> Unit,
    )
}

/** Pattern section: weekly or cycle, the templates, the weekday shifts or the cycle days. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PatternSection(flag: Boolean) {
    val settings = rememberSettingsState()
    val pattern = settings.value.layout
    val startPicker = remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Variant 0 of ShiftTypeContent fills the segmented row, and variant 1 fills the template
        // list below.
        androidx.compose.material3.SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            ShiftTypeContent(pattern, 0).invoke(this)
        }
        Text("Hazır şablonlar", style = MaterialTheme.typography.titleSmall)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ShiftTypeContent(pattern, 1).invoke(Unit)
        }
        Spacer(Modifier.height(4.dp))
        // The ids are copied into a fresh ArrayList in the order of the saved shifts on every
        // recomposition.
        ShiftPatternEditor(pattern, ArrayList(settings.value.shifts.map { it.shiftId }), settings, startPicker)
    }
    if (startPicker.value) {
        // The cycle start date seeds the picker, and the chosen date goes through a
        // StateSetterLambda of kind 28 on the picker flag.
        DateSelectionDialog(pattern.cycleStart, StateSetterLambda(startPicker, 28) as (LocalDate) -> Unit) { startPicker.value = false }
    }
}

/** Shift list "Vardiyalar ve mesai saatleri": tap a shift to edit it, "+ Vardiya ekle" for a new one. */
@Composable
fun ShiftListSection() {
    val settings by rememberSettingsState()
    // Null means no editor is shown; assigning a shift, new or existing, opens ShiftEditorDialog
    // for it.
    val editing = remember { mutableStateOf<Shift?>(null) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (shift in settings.shifts) {
            // Each card is tinted with its shift's ARGB colour at 15% alpha.
            FormCard(color = androidx.compose.ui.graphics.Color(shift.color).copy(alpha = 0.15f),
                onClick = { StateResetAction(shift, editing, 1).invoke() }) {
                Column(Modifier.padding(16.dp)) {
                    Text(shift.name, style = MaterialTheme.typography.titleMedium)
                    Text(app.model.TimeFormatter.formatMinutesOfDay(shift.start) + "–" +
                        app.model.TimeFormatter.formatMinutesOfDay(shift.end), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        TextButton(onClick = {
            editing.value = Shift(app.data.newShiftId(settings.shifts), "", ShiftColors[settings.shifts.size % ShiftColors.size],
                480, 1080, 60, alarmMinutes = 405)
        }, content = IconTokens.iconTokenF as @Composable RowScope.() -> Unit)
    }
    val shift = editing.value
    if (shift != null) {
        // exists is true only when the saved list already holds this id, which separates editing
        // from adding.
        ShiftEditorDialog(shift, settings.shifts.any { it.shiftId == shift.shiftId }, editing)
    }
}

/** The shift editor in a dialog; its states start from [shift]. */
@Composable
fun ShiftEditorDialog(shift: Shift, exists: Boolean, editing: MutableState<Shift?>) {
    val context = LocalContext.current
    // Every field is remembered against the shift object, so opening a different shift resets all
    // of them together.
    val name = remember(shift) { mutableStateOf(shift.name) }
    val color = remember(shift) { mutableStateOf(shift.color) }
    val start = remember(shift) { mutableStateOf(shift.start) }
    // The first alarm counts as set by hand when it is not the automatic 75 minutes before the start.
    val alarmByHand = remember(shift) { mutableStateOf<Any>(shift.alarmMinutes != Math.floorMod(shift.start - 75, 1440)) }
    val alarm = remember(shift) { mutableStateOf(shift.alarmMinutes) }
    val end = remember(shift) { mutableStateOf(shift.end) }
    val meal = remember(shift) { mutableStateOf(shift.breakMinutes) }
    val mealStart = remember(shift) { mutableStateOf(shift.breakStart) }
    val mealRemind = remember(shift) { mutableStateOf(shift.mealReminder) }
    val breaks = remember(shift) { mutableStateOf(shift.mealBreaks) }
    val overtime = remember(shift) { mutableStateOf(shift.overtimeMinutes) }
    val alarmOn = remember(shift) { mutableStateOf(shift.alarmOn) }
    val alarms = remember(shift) { mutableStateOf(shift.extraAlarms) }
    // The preview shift is rebuilt from the field states on every recomposition. The name is not
    // copied in, so the name state carries it separately.
    val current = shift.copy(
        color = color.value, start = start.value, end = end.value, breakMinutes = meal.value,
        alarmOn = alarmOn.value, alarmMinutes = alarm.value, breakStart = mealStart.value,
        extraAlarms = alarms.value, mealBreaks = breaks.value, mealReminder = mealRemind.value,
        overtimeMinutes = overtime.value,
    )
    // The close callback is remembered against the editing state and clears it, which removes the
    // dialog.
    val close = remember(editing) { { editing.value = null } }
    // Only an existing shift gets a delete action, StateResetAction mode 0; a new shift gets null.
    val delete: (() -> Unit)? = if (exists) { { StateResetAction(shift, editing, 0).invoke() } } else null
    androidx.compose.ui.window.Dialog(
        onDismissRequest = close,
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // A new shift passes null as the first argument, so the editor is told whether it has a
        // saved original.
        val content = ShiftEditorContent(
            if (exists) shift else null, current, name, color, start, alarmByHand as MutableState<Int>, alarm, end, meal,
            mealStart, mealRemind, breaks, overtime, alarmOn, alarms, delete, close, context, 1,
        )
        content.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
