/*
 * Two Compose sections for exporting data. The first is a card for choosing a target calendar and
 * entering a password twice. It writes every edit into caller-owned MutableState objects and
 * passes the chosen calendar and password to onConfirm only when its checks pass. The second is a
 * report section that switches between month and year through a shared Boolean state. From that
 * switch it picks the matching summary, builds a title, a file name and a label-enriched subtitle,
 * and hands them to ReportExport for PDF, CSV or printing.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.leave.ui.FormComponents
import app.model.PeriodSummary
import app.model.ReportExport
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.shift.Calendar
import java.time.LocalDate

/**
 * Yedek için takvim seçimini ve parola alanlarını yuvarlatılmış bir yüzey içinde gösterir.
 * Onay düğmesi yalnızca bir takvim seçiliyken ve parola en az 8 karakter olup tekrarıyla
 * eşleştiğinde etkindir.
 */
@Composable
fun CalendarBackupCard(
    calendars: List<Calendar>,
    selectedCalendar: MutableState<Calendar?>,
    password: MutableState<String>,
    passwordConfirm: MutableState<String>,
    onCancel: () -> Unit,
    onConfirm: (Calendar, String) -> Unit,
) {
    // The card keeps no state of its own, so recomposition reads selection and passwords straight
    // from the MutableState arguments; the caller decides how long they live and whether they
    // reset.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
    ) {
        // Scrolling lets a long calendar list plus the password fields exceed the screen height
        // without clipping the buttons.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Takvim ve parola", style = MaterialTheme.typography.titleLarge)
            // An empty list only adds a warning; no radio rows appear, and confirm stays disabled
            // unless the caller already placed a calendar in selectedCalendar.
            if (calendars.isEmpty()) {
                Text(
                    "Yazılabilir takvim bulunamadı. Telefonda Google hesabı ve Takvim eşitlemesi açık mı?",
                    color = MaterialTheme.colorScheme.error,
                )
            }
            // Both the row click and the radio click assign the same calendar, so tapping anywhere
            // on the row selects it.
            for (calendar in calendars) {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { selectedCalendar.value = calendar },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val selected = selectedCalendar.value
                    // Selection is matched by id rather than object identity, so a calendar kept
                    // from an earlier list still shows as checked when the list is rebuilt with
                    // the same id.
                    val isSelected = selected != null && selected.id == calendar.id
                    RadioButton(selected = isSelected, onClick = { selectedCalendar.value = calendar })
                    Column {
                        Text(calendar.displayName, style = MaterialTheme.typography.bodyLarge)
                        // Calendars that are not synced get an extra suffix and the error colour,
                        // marking that a backup written there stays on this device only.
                        Text(
                            calendar.accountName + if (!calendar.isSynced) " · yalnız bu telefonda (eşitlenmez)" else "",
                            color = if (calendar.isSynced) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                MaterialTheme.colorScheme.error
                            },
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            Text(
                "İpucu: Google Takvim'de \"Mesai\" adlı ayrı bir takvim açarsan yedek ana takvimini kalabalıklaştırmaz.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            HorizontalDivider()
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Parola") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
            )
            // Tekrar alanı doluysa ve parolayla eşleşmiyorsa hata olarak işaretlenir
            val mismatch = passwordConfirm.value.length > 0 && password.value != passwordConfirm.value
            // With an empty confirmation field no error is shown, even though confirm stays
            // disabled until the two values match.
            OutlinedTextField(
                value = passwordConfirm.value,
                onValueChange = { passwordConfirm.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Parola (tekrar)") },
                isError = mismatch,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
            )
            Text(
                "Parolayı unutursan yedek açılamaz; hiçbir yerde saklanmaz. Şifre yöneticine kaydetmeni öneririm.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The weighted spacer takes up the free width and pushes both buttons to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                OutlinedButton(onClick = onCancel) {
                    Text("Vazgeç")
                }
                // The length check counts characters of the String: seven characters keep the
                // button disabled, eight matching characters with a selected calendar enable it.
                val canConfirm = selectedCalendar.value != null && password.value.length >= 8 &&
                    password.value == passwordConfirm.value
                // The selection is read again at click time, and let skips onConfirm if it has
                // become null, so the callback never receives a null calendar.
                Button(
                    onClick = { selectedCalendar.value?.let { onConfirm(it, password.value) } },
                    enabled = canConfirm,
                ) {
                    Text("Yedekle")
                }
            }
        }
    }
}

/**
 * Seçili ayın ya da yılın raporunu PDF, CSV veya yazdırma yoluyla dışa aktaran bölüm.
 * Başlığa, kayıtlardaki boş olmayan etiketler tekrarsız olarak eklenir.
 */
@Composable
fun ExportReportSection(
    date: LocalDate,
    yearly: MutableState<Boolean>,
    yearSummary: PeriodSummary,
    monthSummary: PeriodSummary,
    calculator: ShiftCalculator,
    context: Context,
) {
    Column {
        Text("Raporu dışa aktar", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(6.dp))
        // Each option pairs the value stored in yearly with its label; false means the single
        // month of date and true means the whole year.
        val options = listOf(
            false to TimeFormatter.formatDayMonth(date.year, date.monthValue),
            true to date.year.toString() + " yılının tamamı",
        )
        FormComponents.SegmentedChoice(options, yearly.value, null) { yearly.value = it }
        // Summary, title and file name are all derived from yearly.value, so flipping the
        // segmented choice recomputes all three on the next composition.
        val summary = if (yearly.value) yearSummary else monthSummary
        val title = if (yearly.value) {
            date.year.toString()
        } else {
            TimeFormatter.formatDayMonth(date.year, date.monthValue)
        }
        // The month is zero-padded to two digits by %02d, so month 3 ends the name in "-03" and
        // month 11 in "-11"; the yearly name carries only the year.
        val fileName = if (yearly.value) {
            "puantaj-" + date.year
        } else {
            "puantaj-${date.year}-%02d".format(date.monthValue)
        }
        // Each entry's date goes through calculator.resolve to get a label. Blank labels are
        // dropped, and distinct keeps the first occurrence order, so labels A, blank, A, B produce
        // "A, B".
        val labels = summary.entries
            .map { calculator.resolve(it.day.date).label }
            .filterNot { it.isBlank() }
            .distinct()
        // Without any labels the subtitle is just the title; otherwise the joined labels follow a
        // middle-dot separator.
        val subtitle = title + (if (labels.isNotEmpty()) " · " + labels.joinToString(", ") else "")
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The three buttons share the row width equally; the print call takes no subtitle,
            // unlike the PDF and CSV shares.
            FilledTonalButton(
                onClick = { ReportExport.sharePdf(context, summary, subtitle, fileName) },
                modifier = Modifier.weight(1f),
            ) {
                Text("PDF – özet")
            }
            OutlinedButton(
                onClick = { ReportExport.shareCsv(context, summary, subtitle, fileName) },
                modifier = Modifier.weight(1f),
            ) {
                Text("CSV – tam kayıt")
            }
            OutlinedButton(
                onClick = { ReportExport.print(context, summary, fileName) },
                modifier = Modifier.weight(1f),
            ) {
                Text("Yazdır (PDF) – elle yedekleme")
            }
        }
        Text(
            "PDF: özet, brüt kazanç ve günlük döküm (yazdırılabilir). CSV: Excel/Sheets'te açılır.",
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
