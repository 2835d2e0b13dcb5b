/*
 * Reusable Material 3 form building blocks: titled rows with optional switches, section headers,
 * progress bars, badges and cards, time and date fields that open picker dialogs, a wrapping
 * single-choice group, a numeric text field, and a formatter and parser for comma-decimal numbers.
 * The composables are driven by values and callbacks passed in by the caller, so the caller keeps
 * each value and must feed the new value back after a callback for the UI to change.
 * TimePickerField keeps a local open flag, shows TimePickerDialog while it is set, and passes the
 * confirmed minute of day on through degis. formatDecimal writes numbers with a comma separator,
 * and parseDouble reads that form back.
 */
package app.leave.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.model.TimeFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

private val CardContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

/**
 * Başlık satırı ve sağda açma/kapama anahtarı; satıra tıklamak da değeri tersine çevirir.
 */
@Composable
fun OptionRow(
    label: String,
    subtitle: String?,
    selected: Boolean,
    degis: (Boolean) -> Unit,
) {
    // The click lambda is remembered with degis and selected as keys, so a new lambda is built
    // whenever either changes; a stale lambda would negate an old selected value and send the
    // wrong state. The Switch passes its new value straight to degis, so the row and the switch
    // report the same value.
    TitledCard(
        title = label,
        subtitle = subtitle,
        onClick = remember(degis, selected) { { degis(!selected) } },
        trailing = { Switch(checked = selected, onCheckedChange = degis) },
    )
}

/**
 * Başlık, isteğe bağlı alt başlık ve sağda isteğe bağlı bileşen içeren satır.
 */
@Composable
fun TitledCard(
    title: String,
    subtitle: String?,
    onClick: (() -> Unit)?,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Clipping before clickable keeps the ripple inside the rounded corners, and applying padding
    // after clickable makes the padded area part of the touch target.
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(14.dp))
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
        .padding(horizontal = 4.dp, vertical = 10.dp)

    Row(cardModifier, verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text column all width left over after the trailing content, so long
        // titles wrap instead of pushing the trailing content off the row.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (trailing != null) {
            // The gap is added only when trailing content exists, so rows without it use the full
            // width for text.
            Spacer(Modifier.width(12.dp))
            trailing()
        }
    }
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text.uppercase(),
        modifier = modifier.padding(start = 6.dp, top = 18.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Yuvarlak uçlu ilerleme çubuğu; [progress] 0..1 aralığına sıkıştırılır.
 */
@Composable
fun ProgressBar(
    progress: Float,
    color: Color,
    modifier: Modifier = Modifier,
    height: Int = 10,
) {
    // The outer box is the full-width track and the inner box is the filled part. For example,
    // progress 0.35 fills 35% of the track, 1.4 is clamped to 1 and fills it, and -0.2 is clamped
    // to 0 and leaves the track empty.
    Box(
        modifier
            .fillMaxWidth()
            .height(height.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Box(
            Modifier
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .height(height.dp)
                .clip(CircleShape)
                .background(color),
        )
    }
}

/**
 * Verilen renkte yuvarlak işaret noktası.
 */
@Composable
fun SpacerVertical(color: Color, thickness: Int = 10) {
    // Draws a filled circle whose diameter is thickness in dp, in the given color.
    Box(
        Modifier
            .size(thickness.dp)
            .clip(CircleShape)
            .background(color)
    )
}

@Composable
fun CustomCardText(metin: String, color: Color, modifier: Modifier = Modifier) {
    // The pill background is the text color at 15% alpha, so the badge tint always matches its
    // label; clipping before the background gives the rounded shape.
    Text(
        metin,
        color = color,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.SemiBold,
        modifier = modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    )
}

/**
 * Tam genişlikte kart; [onClick] verilirse tıklanabilir kart kullanılır.
 */
@Composable
fun FormCard(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val cardModifier = modifier.fillMaxWidth()
    // The clickable Card overload needs a non-null onClick, so a null onClick picks the plain
    // overload, which has no click handling or ripple; both branches share the shape and colors.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = cardModifier,
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = color),
        ) {
            content()
        }
    } else {
        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = color),
        ) {
            content()
        }
    }
}

/**
 * Kenarlıklı zaman seçici alanı. Tıklanınca [TimePickerDialog]'u açar.
 */
@Composable
fun TimePickerField(
    etiket: String,
    minutes: Int,
    modifier: Modifier,
    subtitle: String? = null,
    degis: (Int) -> Unit,
) {
    // The flag is set by tapping the field and cleared by both dialog callbacks.
    var open by remember { mutableStateOf(false) }
    Column(
        modifier
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
            .clickable { open = true }
            .padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
        Text(etiket, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                TimeFormatter.formatMinutesOfDay(minutes),
                style = MaterialTheme.typography.headlineSmall,
            )
            if (subtitle != null) {
                Text(
                    " $subtitle",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }

    // The dialog is in composition only while open, so its picker state is dropped on close and is
    // seeded again from the current minutes each time it opens.
    if (open) {
        // On confirm, degis gets the picked minute of day before the dialog closes; cancel closes
        // it and leaves the value unchanged.
        TimePickerDialog(
            baslik = etiket,
            minutes = minutes,
            tamam = { degis(it); open = false },
            iptal = { open = false },
        )
    }
}

/**
 * Saat seçimi için diyalog; seçilen değer gün içindeki dakika olarak döner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    baslik: String,
    minutes: Int,
    tamam: (Int) -> Unit,
    iptal: () -> Unit,
) {
    // floorMod brings minutes into 0..1439 before splitting it into hour and minute. For example,
    // 1500 becomes 60 (01:00) and -30 becomes 1410 (23:30), so on confirm an out-of-range input
    // comes back as a value in that range.
    val state = rememberTimePickerState(
        initialHour = java.lang.Math.floorMod(minutes, 1440) / 60,
        initialMinute = java.lang.Math.floorMod(minutes, 1440) % 60,
    )

    // Dismissing by tapping outside or pressing back calls iptal, the same as the cancel button.
    AlertDialog(
        onDismissRequest = iptal,
        confirmButton = {
            Button(onClick = { tamam(state.hour * 60 + state.minute) }) {
                Text("Tamam", style = MaterialTheme.typography.bodyLarge)
            }
        },
        dismissButton = {
            Button(onClick = iptal) {
                Text("İptal", style = MaterialTheme.typography.bodyLarge)
            }
        },
        title = { Text(baslik, style = MaterialTheme.typography.bodyLarge) },
        text = {
            TimePicker(
                state = state,
                modifier = Modifier.padding(top = 12.dp),
            )
        },
    )
}

/**
 * Satırlara sarılan tekli seçim grubu.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> SegmentedChoiceGroup(
    secenekler: List<Pair<T, String>>,
    selected: T,
    modifier: Modifier = Modifier,
    sec: (T) -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Selection is tested with equals, so if selected matches no option nothing is
        // highlighted, and equal duplicate options are all highlighted. Tapping an option calls
        // sec even when it is already selected.
        secenekler.forEach { (value, label) ->
            val isSelected = value == selected
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clip(RoundedCornerShape(28.dp))
                    .background(
                        if (isSelected) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
                        RoundedCornerShape(28.dp),
                    )
                    .then(
                        if (isSelected) Modifier
                        else Modifier.border(
                            1.dp,
                            MaterialTheme.colorScheme.outlineVariant,
                            RoundedCornerShape(28.dp),
                        )
                    )
                    .clickable { sec(value) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                Text(
                    label,
                    color = if (isSelected) MaterialTheme.colorScheme.onTertiaryContainer else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Etiketli tek satırlı metin alanı.
 * `decimal = true` iken ondalık klavye açılır ve girdi rakam, nokta ve virgülle sınırlanır;
 * aksi halde sayı klavyesi açılır.
 */
@Composable
fun TextInputField(
    label: String,
    deger: String,
    modifier: Modifier,
    supportingText: String? = null,
    decimal: Boolean = true,
    degis: (String) -> Unit,
) {
    // With decimal on, every character except digits, dots and commas is dropped, so "-1a2,5"
    // becomes "12,5" and a minus sign cannot be typed. With decimal off the text is passed through
    // unfiltered; the Number keyboard type only affects which keyboard appears.
    OutlinedTextField(
        value = deger,
        onValueChange = { if (decimal) degis(it.filter { c -> c.isDigit() || c == '.' || c == ',' }) else degis(it) },
        modifier = modifier,
        singleLine = true,
        label = { Text(label, style = MaterialTheme.typography.bodyLarge) },
        supportingText = if (supportingText != null) {
            { Text(supportingText, style = MaterialTheme.typography.bodySmall) }
        } else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (decimal) KeyboardType.Decimal else KeyboardType.Number,
        ),
        shape = RoundedCornerShape(14.dp),
    )
}

/**
 * Tarih seçimi için diyalog; tarih verilmezse bugün seçili başlar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateSelectionDialog(
    date: LocalDate?,
    tamam: (LocalDate) -> Unit,
    iptal: () -> Unit,
) {
    // The date is turned into midnight UTC epoch millis and read back with UTC below, so the same
    // calendar day goes in and comes out. Without a date, today is taken from the system default
    // zone.
    val millis = (date ?: LocalDate.now()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    // The initial selection is only used when the state is first created; a later change to date
    // does not move the selection.
    val state = rememberDatePickerState(initialSelectedDateMillis = millis)

    DatePickerDialog(
        onDismissRequest = iptal,
        confirmButton = {
            Button(onClick = {
                val secili = state.selectedDateMillis
                if (secili != null) {
                    // The selected millis are read back as a UTC date, which reverses the
                    // conversion above.
                    tamam(Instant.ofEpochMilli(secili).atZone(ZoneOffset.UTC).toLocalDate())
                } else {
                    // With no day selected, confirm acts like cancel, so tamam is never called
                    // with a missing date.
                    iptal()
                }
            }) {
                Text("Tamam", style = MaterialTheme.typography.bodyLarge)
            }
        },
        dismissButton = {
            Button(onClick = iptal) {
                Text("İptal", style = MaterialTheme.typography.bodyLarge)
            }
        },
    ) {
        DatePicker(state = state)
    }
}

/**
 * Ondalık kısmı yoksa tam sayı, varsa virgüllü gösterim.
 */
fun formatDecimal(value: Double?): String =
    when {
        // A null value gives an empty string, which fits an empty text field.
        value == null -> ""
        // A whole value is printed without a fraction, so 3.0 gives "3", while 2.5 goes to the
        // last branch and gives "2,5", which parseDouble reads back as 2.5.
        value == Math.floor(value) -> value.toLong().toString()
        else -> value.toString().replace('.', ',')
    }

/**
 * Virgül ondalık ayırıcı kabul edilir; noktalar binlik ayırıcı sayılır
 * (birden fazla nokta ya da noktadan sonra tam üç hane varsa).
 */
fun parseDouble(s: String): Double? {
    // Surrounding spaces are ignored, and blank input gives null instead of a parse error.
    val t = s.trim()
    if (t.isEmpty()) return null

    return when {
        ',' in t -> t.replace(".", "").replace(',', '.')
        t.count { c -> c == '.' } > 1 -> t.replace(".", "")
        '.' in t && t.substringAfter('.').length == 3 -> t.replace(".", "")
        else -> t
    }.toDoubleOrNull()
}
