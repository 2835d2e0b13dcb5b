/*
 * Renders the body of the day editor: a date header and plan line, an optional holiday line,
 * status chips and shift chips. For a worked day it adds start and end fields, overtime chips, a
 * break field and live totals. It ends with an alarm switch, a note and the Sil, Vazgeç and Kaydet
 * buttons. All edit state arrives as MutableStates owned by the caller, and the form's own
 * handlers only write to them. Saving goes through SaveDayAction and deleting through
 * DeleteDayAction. The totals are recomputed on every recomposition from startMinutes, endMinutes,
 * breakText and shiftName.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.BodyText
import components.DeleteDayAction
import components.NumberField
import components.SwitchRow
import components.TimeField
import app.model.DayEntry
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.data.DayStatus
import app.data.DayRecord
import app.data.Holiday
import app.data.Settings
import app.data.Shift
import app.mesai.util.MesaiUtils
import java.time.LocalDate

/**
 * The store parameter is the record passed on to SaveDayAction; the caller passes the day's
 * existing record or a new DayRecord for the date.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DayEditorForm(
    date: LocalDate, holiday: Holiday?, settings: Settings, plannedShift: Shift?, chosenShift: Shift?,
    calc: ShiftCalculator, alwaysShowAlarm: Boolean, alarmDate: LocalDate?,
    mode: MutableState<DayStatus>, ended: MutableState<Boolean>, shiftName: MutableState<String>,
    timesTouched: MutableState<Boolean>, startMinutes: MutableState<Int>, endMinutes: MutableState<Int>,
    breakText: MutableState<String>, skipAlarm: MutableState<Boolean>, note: MutableState<String>,
    context: Context, onDismiss: () -> Unit, store: DayRecord,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surfaceDim,
    ) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp)) {
            Text("${TimeFormatter.formatDate(date)} ${date.year}", style = MaterialTheme.typography.titleLarge); Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // With no planned shift, the line reads "Plan: izin günü" and uses the
                // onSurfaceVariant colour instead of a shift colour.
                val planText = plannedShift?.let {
                    "Plan: ${it.name} ${TimeFormatter.formatMinutesOfDay(it.start)}–${TimeFormatter.formatMinutesOfDay(it.end)}"
                } ?: "Plan: izin günü"
                BodyText(planText, plannedShift?.let { Color(it.color) } ?: MaterialTheme.colorScheme.onSurfaceVariant, null)
            }
            holiday?.let { h ->
                Spacer(Modifier.height(6.dp))
                // The half-day and estimated suffixes are appended independently, so a holiday can
                // show both.
                BodyText(h.name + (if (h.halfDay) " · yarım gün" else "") + (if (h.estimated) " · tahmini" else ""), Color(0xFFB04BD1), null)
            }
            Spacer(Modifier.height(16.dp)); Text("Durum", style = MaterialTheme.typography.labelLarge); Spacer(Modifier.height(6.dp))
            // One chip per DayStatus entry; choosing one sets mode, and only CALISTI shows the
            // time and totals block below.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { DayStatus.entries.forEach { s ->
                FilterChip(selected = mode.value == s, onClick = { mode.value = s }, label = { Text(s.title) }, shape = RoundedCornerShape(14.dp))
            } }
            // The shift chooser is hidden only when a planned shift exists and there is at most one
            // shift.
            if (settings.shifts.size > 1 || plannedShift == null) {
                Spacer(Modifier.height(14.dp)); Text("Vardiya", style = MaterialTheme.typography.labelLarge); Spacer(Modifier.height(6.dp))
                // Picking a shift resets start and end to that shift's times and clears
                // timesTouched. shiftName also drives the plannedMinutes lookup below.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { settings.shifts.forEach { sh ->
                    FilterChip(selected = shiftName.value == sh.name, onClick = {
                        shiftName.value = sh.name; startMinutes.value = sh.start; endMinutes.value = sh.end; timesTouched.value = false
                    }, label = { Text(sh.name) }, shape = RoundedCornerShape(14.dp))
                } }
            }
            if (mode.value == DayStatus.CALISTI) {
                Spacer(Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Editing the start marks the times as typed by hand.
                    TimeField("Giriş", startMinutes.value, Modifier.weight(1f),
                        onChange = { startMinutes.value = it; timesTouched.value = true })
                    // Until ended is true, a "Çıkış yap" button stands in for the end field;
                    // pressing it reveals the field.
                    if (ended.value) {
                        // The "+1 gün" hint appears when the end is 1440 or more, or when its
                        // wrapped value is not after the start. Start 480 with end 1080 shows no
                        // hint; start 1320 with end 360 or end 1500 shows it.
                        TimeField("Çıkış", endMinutes.value, Modifier.weight(1f),
                            if (endMinutes.value < 1440 && Math.floorMod(endMinutes.value, 1440) > startMinutes.value) null else "+1 gün",
                            onChange = { endMinutes.value = it; timesTouched.value = true })
                    } else OutlinedButton(onClick = { ended.value = true }, modifier = Modifier.weight(1f).height(68.dp),
                        shape = RoundedCornerShape(16.dp)) { Text("Çıkış yap") }
                }
                // Overtime chips appear only when a shift is chosen, and they count from that
                // shift's endMinute.
                chosenShift?.let { plan ->
                    Spacer(Modifier.height(12.dp)); Text("Vardiya sonrası mesai", style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.height(4.dp))
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        OvertimeChipsRow(plan.endMinute, endMinutes, startMinutes, timesTouched as MutableState<Int>, ended as MutableState<Int>, plan)()
                    }
                }
                Spacer(Modifier.height(10.dp))
                // While the shift is open, this message is shown in place of the totals.
                if (!ended.value) Text(
                    "Mesai sürüyor: sayaç giriş saatinden işler, \"Çıkış yap\" deyince ya da vardiya bitince hesaplanır. " +
                    "Bugün fazla kalacaksan yukarıdan \"Mesai +\" seç.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
                // An end time at or before the start time falls on the next day.
                val endOfDay = if (endMinutes.value % 1440 <= startMinutes.value % 1440) endMinutes.value % 1440 + 1440
                    else endMinutes.value % 1440
                // The end is wrapped into 0..1439 and moved to the next day when it is at or
                // before the start. Example: start 1320 (22:00), end 360 (06:00) gives endOfDay
                // 1800, so duration is 480. Equal start and end count as a full 1440-minute day.
                val duration = endOfDay - startMinutes.value
                // breakCap is the break computed for this date, the chosen shift and the holiday
                // as a worked day. It is deducted when the field is blank and is quoted in the
                // hint below.
                val breakCap = MesaiUtils.calculateBreakMinutes(DayEntry(date, chosenShift, DayStatus.CALISTI, null, holiday, false, false),
                    startMinutes.value, endOfDay, duration, false)
                // Only the raw text is stored; it is parsed with toIntOrNull each time the totals
                // are computed.
                NumberField("Toplam mola (yemek + düşülen çay)", breakText.value, Modifier.fillMaxWidth(), "dk", false) { breakText.value = it }
                // Net worked minutes: duration minus the typed break. A blank or non-numeric break
                // falls back to breakCap. A break longer than the duration is clamped to 0 on the
                // next line.
                var workedMinutes = duration - (breakText.value.toIntOrNull() ?: breakCap)
                if (workedMinutes < 0) workedMinutes = 0
                // A day that effectiveSettings does not count as a work day has 0 planned minutes.
                // Otherwise the shift named in shiftName is used, falling back to the planned
                // shift, and then to 0.
                val plannedMinutes = if (calc.effectiveSettings(date).isWorkDay(date)) {
                    (calc.effectiveSettings(date).findShift(shiftName.value) ?: plannedShift)?.normalMinutes() ?: 0
                } else 0
                // Extra minutes are the worked minutes above the plan, never negative. Worked 600
                // against planned 480 gives 120 extra and 480 normal; worked 400 gives 0 extra.
                val extraMinutes = if (workedMinutes - plannedMinutes < 0) 0 else workedMinutes - plannedMinutes
                Text("Boş bırakırsan $breakCap dk düşülür.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
                // Totals are shown only once an end time exists. Before that, the running-shift
                // message is shown instead.
                if (ended.value) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // Normal time is worked minus extra, which equals the smaller of worked
                        // and planned minutes.
                        Text("Normal ${TimeFormatter.formatHours(workedMinutes - extraMinutes)}", style = MaterialTheme.typography.titleMedium)
                        if (extraMinutes > 0) Text("  Mesai +${TimeFormatter.formatHours(extraMinutes)}", color = Color(0xFFE07B39),
                            style = MaterialTheme.typography.titleMedium)
                    }
                }
                // With no planned minutes, every worked minute becomes extra, and this note
                // explains it.
                if (plannedMinutes == 0 && workedMinutes > 0) Text("İzin gününde çalışma: tamamı mesai sayılır.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // The alarm switch appears on every day when alwaysShowAlarm is set, otherwise only on
            // alarmDate.
            if (alwaysShowAlarm || date == alarmDate) { Spacer(Modifier.height(8.dp))
                // The switch only updates skipAlarm; the value takes effect when Kaydet passes it
                // to SaveDayAction.
                SwitchRow("Bu günün alarmı çalmasın", "Yalnız bu gün için", skipAlarm.value) { skipAlarm.value = it } }
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(value = note.value, onValueChange = { note.value = it }, modifier = Modifier.fillMaxWidth(),
                label = { Text("Not") }, shape = RoundedCornerShape(14.dp))
            Spacer(Modifier.height(18.dp)); Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Deleting uses only the date; the edited states are not read.
                TextButton(onClick = DeleteDayAction(date, context, onDismiss)) { Text("Sil") }
                Spacer(Modifier.weight(1f))
                OutlinedButton(onClick = onDismiss) { Text("Vazgeç") }
                // Every edited state, along with store, is passed to SaveDayAction, so this is the
                // point where the form's values leave the dialog.
                Button(onClick = SaveDayAction(date, context, onDismiss, mode, startMinutes, endMinutes, store, shiftName, ended,
                    breakText, note, skipAlarm)) { Text("Kaydet") }
            }
        }
    }
}
