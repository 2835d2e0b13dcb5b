/*
 * Renders one of two composable views, chosen by extraRows: a text button that runs
 * DetailButtonAction, or a column describing the current job. Which public constructor builds the
 * object decides that choice. The untyped slots endDate, context and onDismiss hold different
 * types for each choice, and invoke casts them back. In the details view, every displayed value is
 * read from startDate.value on each composition. Taps on the name and on the two bottom buttons
 * are handed to StateClickAction with generatedAt and the two boolean states.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.JobRecord
import app.data.JobSettings
import app.data.ScheduleType
import app.data.Shift
import app.mesai.util2.ScheduleUtils
import app.model.TimeFormatter
import androidx.compose.material3.Buttons
import java.time.LocalDate

/**
 * Because the private constructor accepts Any? for these slots, only the two public constructors
 * pair each kind with matching types; a mismatched pairing would fail at the casts in invoke.
 */
class LocationDetailContent private constructor(
    val extraRows: Int,
    val endDate: Any?,
    val reportOptions: Int,
    val startDate: MutableState<JobSettings>,
    val generatedAt: MutableState<Boolean>,
    val context: Any?,
    val onDismiss: Any?,
) : @Composable () -> Unit {

    /**
     * Builds the details card (extraRows 1): context and onDismiss carry the two boolean states
     * for the bottom buttons, and endDate carries the optional shift.
     */
    constructor(
        reportOptions: Int,
        startDate: MutableState<JobSettings>,
        generatedAt: MutableState<Boolean>,
        context: MutableState<Boolean>,
        onDismiss: MutableState<Boolean>,
        endDate: Shift?,
    ) : this(1, endDate, reportOptions, startDate, generatedAt, context, onDismiss)

    /**
     * Builds the action button (extraRows 0): endDate carries the JobRecord, context the Android
     * Context and onDismiss the completion callback.
     */
    constructor(
        endDate: JobRecord,
        context: Context,
        reportOptions: Int,
        onDismiss: () -> Unit,
        startDate: MutableState<JobSettings>,
        generatedAt: MutableState<Boolean>,
    ) : this(0, endDate, reportOptions, startDate, generatedAt, context, onDismiss)

    // Kind 0 renders the action button; any other kind renders the job details card.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (extraRows) {
            0 -> {
                val job = endDate as JobRecord
                val ctx = context as Context
                val onDone = onDismiss as () -> Unit
                // The action object is rebuilt only when job, ctx, reportOptions or onDone change;
                // startDate and generatedAt are not keys, so the first holders passed in stay
                // captured.
                val onClick = remember(job, ctx, reportOptions, onDone) {
                    DetailButtonAction(job, ctx, reportOptions, onDone, startDate, generatedAt)
                }
                Buttons.textButton(onClick = onClick, content = LocationDetailSingletons.detailButtonContent)
            }
            else -> {
                // A null shift is allowed and only hides the schedule line further down.
                val shift = endDate as Shift?
                val correctState = context as MutableState<Boolean>
                val changedFromDateState = onDismiss as MutableState<Boolean>
                Column {
                    val name = startDate.value.workplaceName
                    // isBlank treats an empty or whitespace-only name as missing, so the fallback
                    // label is shown instead.
                    val displayName = if (name.isBlank()) "İş yeri adı girilmedi" else name
                    Text(
                        text = "🏢 $displayName",
                        modifier = Modifier.clickable(onClick = remember { StateClickAction(generatedAt, 18) }),
                        style = MaterialTheme.typography.titleLarge,
                    )

                    val formatted = ScheduleUtils.formatDate(startDate.value.hireDate)
                    val hireDate = startDate.value.hireDate
                    // Tenure runs from hireDate to leaveDate, or to today while leaveDate is null;
                    // with no hireDate the tenure part is empty.
                    val tenure = if (hireDate != null) {
                        " · " + ScheduleUtils.formatPeriod(hireDate, startDate.value.leaveDate ?: LocalDate.now())
                    } else {
                        ""
                    }
                    val leaveDate = startDate.value.leaveDate
                    // The leaving part is appended only when a leave date exists.
                    val leaving = if (leaveDate != null) " · ayrılış " + ScheduleUtils.formatDate(leaveDate) else ""
                    Text(
                        text = "İşe giriş: " + formatted + tenure + leaving,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    val grossSalary = startDate.value.grossSalary
                    // Gross salary takes precedence: the hourly wage is shown only when
                    // grossSalary is null, and the fallback label only when both are null.
                    val wage = if (grossSalary != null) {
                        "Brüt maaş " + TimeFormatter.formatMoney(grossSalary.toDouble())
                    } else {
                        val hourlyWage = startDate.value.hourlyWage
                        if (hourlyWage != null) {
                            "Saatlik " + TimeFormatter.formatMoney(hourlyWage.toDouble())
                        } else {
                            "Ücret girilmedi"
                        }
                    }
                    val startedOn = startDate.value.wageSince
                    // The since suffix is added only when wageSince is set; otherwise the wage
                    // text stands alone.
                    val since = if (startedOn != null) " (" + ScheduleUtils.formatDate(startedOn) + "'ten beri)" else ""
                    Text(
                        text = wage + since,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    if (shift != null) {
                        // Only a HAFTALIK schedule shows reportOptions as a days-per-week count;
                        // every other schedule type shows the generic cycle label and ignores
                        // reportOptions.
                        val pattern = if (startDate.value.schedule.type == ScheduleType.HAFTALIK) {
                            "Haftada $reportOptions gün"
                        } else {
                            "Vardiya döngüsü"
                        }
                        val start = TimeFormatter.formatTime(shift.startTime)
                        val end = TimeFormatter.formatTime(shift.endTime)
                        val normal = TimeFormatter.formatDuration(shift.normalDuration())
                        // The overtime suffix is appended only when dailyOvertime is above zero,
                        // so zero or negative values leave the line ending at the normal duration.
                        val overtime = shift.dailyOvertime
                        Text(
                            text = "$pattern · $start–$end · normal $normal" +
                                (if (overtime > 0) " · her gün mesai +" + TimeFormatter.formatDuration(overtime) else ""),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = "Yanlış girdiysen: aşağıdan düzelt (geçmiş ve gelecek birlikte düzelir). Gerçekten değiştiyse: \"Tarihten itibaren değişti\" — önceki günler eski haliyle kalır.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Both buttons get weight 1f, so they split the row's width equally.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Buttons.filledTonalButton(
                            onClick = remember { StateClickAction(correctState, 19) },
                            modifier = Modifier.weight(1f),
                            content = LocationDetailSingletons.correctButtonContent,
                        )
                        Buttons.outlinedButton(
                            onClick = remember { StateClickAction(changedFromDateState, 20) },
                            modifier = Modifier.weight(1f),
                            content = LocationDetailSingletons.changedFromDateButtonContent,
                        )
                    }
                }
            }
        }
    }
}
