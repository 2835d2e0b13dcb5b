@file:Suppress("UNCHECKED_CAST")

package app.leave.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.JobSettings
import app.data.Settings
import app.model.Sablon
import app.overtime.ui.Workplace
import java.time.LocalDate

/*
 * The names WorkHistory (work history of the "İşim" section) and the pattern screen use
 * for the data classes, and two small contents of the pattern screen.
 */

// The current job as the work history reads it from the settings.
internal val Settings.jobs: List<JobSettings> get() = history
internal val Settings.currentWorkplaceId: String get() = employeeId
internal val Settings.currentWorkplaceName: String get() = company
internal val Settings.currentWorkplaceStart: LocalDate? get() = hireDate
internal val Settings.currentWorkplaceEnd: LocalDate? get() = quitDate
internal val Settings.currentSalary: Double? get() = grossMonthly
internal val Settings.salaryDate: LocalDate? get() = settingStartDate

// A closed period of the history.
internal val JobSettings.workplaceId: String get() = id
internal val JobSettings.name: String get() = company
internal val JobSettings.validFrom: LocalDate get() = from
internal val JobSettings.validUntil: LocalDate get() = to
internal val JobSettings.salary: Double? get() = gross

// A workplace row.
internal val Workplace.name: String get() = firma
internal val Workplace.endDate: LocalDate? get() = cikis
internal val Workplace.isCurrent: Boolean get() = guncel
internal val Workplace.jobIndices: List<Any?> get() = gecmisIndeksleri
internal val Workplace.salaryHistory: List<Pair<LocalDate?, Double?>> get() = maaslar as List<Pair<LocalDate?, Double?>>

/** The "Tamam" label of the time picker's confirm button (ConfirmButton). */
object ButtonLabels {
    @JvmField val primaryLabel = TextButtonLambda.OK_BUTTON as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
}

/** Chip label of a weekday's shift choice (SelectableChipRow): the shift's name, or "İzin". */
fun LabelContent(shiftId: String, kind: Int, settings: MutableState<*>): @Composable () -> Unit =
    { ShiftName(shiftId, settings as MutableState<Settings>) }

/** Content of a template card of the pattern screen (kind 2): name and description. */
fun TemplateCardContent(data: Any?, kind: Int): @Composable () -> Unit = {
    val preset = data as Sablon
    Column(Modifier.padding(14.dp)) {
        Text(preset.ad, style = MaterialTheme.typography.titleSmall)
        Text(preset.aciklama, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** "+ Alarm ekle (10 dk sonra)" of the shift editor: a new alarm 10 minutes after the last one. */
fun AddAlarmAction(
    firstAlarm: MutableState<Int>, alarms: MutableState<List<Int>>, start: MutableState<Int>, kind: Int,
): () -> Unit = {
    val last = alarms.value.lastOrNull() ?: firstAlarm.value
    alarms.value = alarms.value + Math.floorMod(last + 10, 1440)
}

/**
 * The form fields as the wage and shift editor files call them (source form `TextInputField`,
 * `OptionRow`, `parseAmount`; compiled form `TimePickerField`, `OptionItemSection`), and the cards
 * and pills of the report, the calendar and Home in compiled form.
 */
object FormComponents {
    @Composable
    fun TextInputField(label: String, value: String, modifier: Modifier, suffix: String?, decimal: Boolean = true, onChange: (String) -> Unit) =
        app.leave.ui.TextInputField(label, value, modifier, suffix, decimal, onChange)

    @Composable
    fun OptionRow(title: String, subtitle: String?, checked: Boolean, onChange: (Boolean) -> Any?) =
        app.leave.ui.OptionRow(title, subtitle, checked) { onChange(it) }

    @JvmStatic
    fun parseAmount(text: String): Double? = parseDouble(text)

    /** The wage form's starting text of an amount ("" when none). */
    @JvmStatic
    fun formatDecimalText(value: Double?): String = formatDecimal(value)

    @JvmStatic
    fun TimePickerField(
        label: String, minutes: Int, modifier: Modifier?, subtitle: String?, onChange: (Int) -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            app.leave.ui.TimePickerField(label, minutes, modifier ?: Modifier, subtitle, onChange)
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun OptionItemSection(
        title: String, subtitle: String?, checked: Boolean, onChange: (Boolean) -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { app.leave.ui.OptionRow(title, subtitle, checked, onChange) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    // ExportSettingsContent: month / whole year of the report export
    /** [SegmentedChoiceGroup]; a null [modifier] is the plain Modifier. */
    @Composable
    fun <T> SegmentedChoice(options: List<Pair<T, String>>, selected: T, modifier: Modifier?, onSelect: (T) -> Unit) =
        SegmentedChoiceGroup(options, selected, modifier ?: Modifier, onSelect)

    // Report and calendar: compiled-form cards and pills
    /** [FormCard] called with the composer (also the report's clickable cards); bits 1, 2, 4 of [defaults] mean modifier, colour, onClick left out. */
    @JvmStatic
    fun SectionCard(
        modifier: Modifier?, color: Long, onClick: (() -> Unit)?, content: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        val card: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            FormCard(
                modifier ?: Modifier,
                if (defaults and 2 != 0) MaterialTheme.colorScheme.surfaceContainerLowest else androidx.compose.ui.graphics.Color(color.toULong()),
                onClick, content as @Composable () -> Unit,
            )
        }
        (card as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** [CustomCardText] (a tinted pill, also Home's company and holiday pills) called with the composer; [color] is a packed colour. */
    @JvmStatic
    fun BodyText(text: String, color: Long, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
        val pill: @Composable () -> Unit = { CustomCardText(text, androidx.compose.ui.graphics.Color(color.toULong()), modifier ?: Modifier) }
        (pill as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }
}
