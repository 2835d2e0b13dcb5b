/*
 * Renders a work-history section and a few small Compose helpers. `WorkHistory` asks
 * `buildWorkplaces` to group `settings.jobs` into `Workplace` records, sorts them and draws each
 * one with its name, date range, duration and salary trail. Tapping a row passes the workplace and
 * `selectedWorkplace` to an `AlarmActionRunner`. `TimeLabel` checks the time's minute of day
 * against the day's record in `ShiftStore`. The other composables wrap a `Text` or `TextButton`
 * and build their click handlers inside `remember`.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class) // TimePickerState (TimePickerState, TimePickerState)

package app.leave.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.DayStatus
import app.data.Settings
import app.data.ShiftStore
import app.overtime.ui.EntryComparator
import app.overtime.ui.MenuEntries
import app.overtime.ui.Workplace
import app.mesai.util2.ScheduleUtils
import app.ui2.AlarmActionRunner
import app.model.LabelLambda
import app.model.TimeFormatter
import java.time.LocalDate
import java.time.LocalDateTime
import androidx.compose.material3.TimePickerState






@Composable
internal fun ConfirmButton(onConfirm: Function1<*, *>, picker: TimePickerState) {
    // The `remember` keys are `onConfirm` and `picker`, so the click handler is rebuilt only when
    // one of them changes and is reused across other recompositions.
    val onClick = remember(onConfirm, picker) { AlarmActionRunner(onConfirm, 3, picker) }
    TextButton(onClick = onClick, content = ButtonLabels.primaryLabel)
}

@Composable
internal fun ContextActionButton(context: Context, state: MutableState<*>) {
    // The handler is remembered with `context` as its only key, so it is created once for each
    // context.
    val onClick = remember(context) { AlarmActionRunner(context, 5, state) }
    // The cast turns the label into the `RowScope` content lambda that `TextButton` expects, and
    // it throws at runtime if the value has another type.
    TextButton(onClick = onClick, content = MenuEntries.contextActionLabel as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
}

/** Shows the time and marks it when it only applies to the given day. */
@Composable
internal fun TimeLabel(time: LocalDateTime, date: LocalDate?) {
    val text = TimeFormatter.formatTime(time)
    // `date` must not be null, because `!!` throws a `NullPointerException` before any comparison
    // is made.
    val suffix = if (time.toLocalDate() == date!!) {
        val minutes = ShiftStore.dayFor(date)?.singleDayMinutes ?: emptyList()
        // The time is turned into minutes since midnight, so 14:30 gives 870. The suffix is added
        // only if 870 is in the day's list, and a missing day record gives an empty list and no
        // suffix.
        if (minutes.contains(time.hour * 60 + time.minute)) " · yalnız bu gün" else ""
    } else {
        ""
    }
    Text(text + suffix)
}

@Composable
internal fun ShiftName(shiftId: String, settings: MutableState<Settings>) {
    // If no shift has this id, the name falls back to "İzin".
    Text(settings.value.findShift(shiftId)?.name ?: "İzin")
}

@Composable
internal fun WorkHistory(settings: MutableState<Settings>, selectedWorkplace: MutableState<*>) {
    Column {
        Text("Çalıştığım iş yerleri", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(6.dp))
        // The index only decides where dividers go: every row except the first gets one above it.
        buildWorkplaces(settings.value).sortedWith(EntryComparator(1)).forEachIndexed { index, workplace ->
            if (index > 0) {
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
            }
            val start = workplace.startDate
            val end = workplace.endDate
            // Only past workplaces that come from job entries can be edited.
            val editable = !workplace.isCurrent && workplace.jobIndices.isNotEmpty()
            // The handler is remembered with `workplace` as its key, so each row keeps its own
            // handler.
            val onClick = remember(workplace) { AlarmActionRunner(workplace, 11, selectedWorkplace) }
            Column(Modifier.fillMaxWidth().clickable(enabled = editable, onClick = onClick)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        workplace.name.ifBlank { "(adsız iş yeri)" },
                        Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // The "şu an" badge needs both conditions, so a current workplace that has an
                    // end date gets no badge.
                    if (workplace.isCurrent && end == null) {
                        Text(
                            "şu an",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
                val startText = ScheduleUtils.formatDate(start)
                val endText = if (end == null) "devam ediyor" else ScheduleUtils.formatDate(end)
                // The duration runs to today's date while the workplace has no end, and it is left
                // out when the start date is unknown.
                val durationText = if (start != null) {
                    " · " + ScheduleUtils.formatPeriod(start, end ?: LocalDate.now())
                } else {
                    ""
                }
                Text(
                    "$startText – $endText$durationText",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Salary pairs with a null amount are dropped, so the line is hidden when no
                // amount is known.
                val salaries = workplace.salaryHistory.filter { it.second != null }
                if (salaries.isNotEmpty()) {
                    val label = remember { LabelLambda(29) }
                    Text(
                        salaries.joinToString(" → ", transform = label),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        Text(
            "Geçmiş bir iş yerine dokunarak adını/maaşını düzeltebilirsin.",
            Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Groups the job entries by workplace and makes sure the current workplace is listed. */
private fun buildWorkplaces(settings: Settings): MutableList<Workplace> {
    val currentSalary = settings.currentSalary
    val salaryDate = settings.salaryDate
    val jobs = settings.jobs
    // A `LinkedHashMap` keeps workplace ids in the order they first appear. Each id maps to
    // positions in `settings.jobs`, so jobs with ids [A, B, A] give A→[0, 2] and B→[1].
    val groups = LinkedHashMap<String, MutableList<Int>>()
    jobs.forEachIndexed { index, job ->
        groups.getOrPut(job.workplaceId) { ArrayList() }.add(index)
    }
    val workplaces = groups.map { (key, indices) ->
        val entries = indices.map { jobs[it] }
        val isCurrent = key == settings.currentWorkplaceId
        val name = if (isCurrent) settings.currentWorkplaceName else entries.last().name
        // The start is the first non-null `startDate` among the entries, or the first entry's
        // `validFrom` if none has one.
        val start = entries.firstNotNullOfOrNull { it.startDate } ?: entries.first().validFrom
        // Only the else branch takes part in the elvis, so a past workplace ends at the last
        // entry's `endDate`, or at its `validUntil` when that is null.
        val end = if (isCurrent) settings.currentWorkplaceEnd else entries.last().endDate ?: entries.last().validUntil
        val salaries = entries.map { Pair(it.validFrom, it.salary) }
        // The current workplace also gets the `settings` salary appended after its job salaries.
        val extra = if (isCurrent) listOf(Pair(salaryDate, currentSalary)) else emptyList()
        Workplace(key, name, start, end, salaries + extra, isCurrent, indices)
    }.toMutableList()
    // If no job belongs to the current workplace, a separate current entry is added with no job
    // indices, and `WorkHistory` treats such an entry as not editable.
    if (workplaces.none { it.isCurrent }) {
        workplaces.add(
            Workplace(
                settings.currentWorkplaceId,
                settings.currentWorkplaceName,
                settings.currentWorkplaceStart,
                settings.currentWorkplaceEnd,
                listOf(Pair(salaryDate, currentSalary)),
                true,
                emptyList(),
            )
        )
    }
    return workplaces
}

@Composable
internal fun StatusText(text: String, status: DayStatus?) {
    // A non-null status is drawn in its own `color` value, and a null status falls back to the
    // theme's error color.
    val color = status?.let { Color(it.color) } ?: MaterialTheme.colorScheme.error
    Text(text, color = color)
}
