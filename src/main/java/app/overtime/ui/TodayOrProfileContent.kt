/*
 * Renders one of two Compose UIs from a single object: a card describing the selected day's work
 * status, or a form for editing profile details. Each public constructor fixes the private kind
 * flag and fills only the fields its UI reads, leaving the rest null. invoke() then dispatches on
 * that flag, and each composable unwraps its own fields with non-null assertions. The day card
 * picks its branch from the DayEntry status, the employment window in the calculator's settings
 * and the chosen shift. It reports the user's answers through the two date callbacks or
 * ShiftStore. The profile form edits caller-owned MutableState values and persists the text fields
 * only when the save button is pressed.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.overtime.calc.calculateDay
import app.overtime.components.ChoiceChipRow
import app.overtime.components.StatusHeadline
import app.model.DayEntry
import app.model.ShiftCalculator
import app.model.TimeFormatter
import app.data.DayStatus
import app.overtime.model.Gender
import app.overtime.model.Settings
import app.data.Shift
import app.data.ShiftStore
import app.overtime.theme.AppColors
import java.time.LocalDate
import java.time.LocalDateTime

/** İki içerikten birini çizer: bugünün kartı (kind 0) ya da profil formu (kind 1). */
class TodayOrProfileContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val details: DayEntry? = null,
    private val calculator: ShiftCalculator? = null,
    private val selectedDate: LocalDate? = null,
    private val now: LocalDateTime? = null,
    private val selectedShift: Shift? = null,
    private val onMarkWorked: ((LocalDate) -> Unit)? = null,
    private val onMarkOff: ((LocalDate) -> Unit)? = null,
    private val firstName: MutableState<String>? = null,
    private val lastName: MutableState<String>? = null,
    private val settings: State<Settings>? = null,
    private val showBirthDatePicker: MutableState<Boolean>? = null,
    private val jobTitle: MutableState<String>? = null,
    private val phone: MutableState<String>? = null,
    private val email: MutableState<String>? = null
) {
    /**
     * Builds the profile form variant (kind 1). Every MutableState passed here is owned by the
     * caller, so edits made in the form are visible to the caller and outlive this object. The
     * day-card fields stay null and must not be read on this path.
     */
    constructor(
        context: Context,
        firstName: MutableState<String>,
        lastName: MutableState<String>,
        settings: State<Settings>,
        showBirthDatePicker: MutableState<Boolean>,
        jobTitle: MutableState<String>,
        phone: MutableState<String>,
        email: MutableState<String>
    ) : this(
        kind = 1,
        context = context,
        firstName = firstName,
        lastName = lastName,
        settings = settings,
        showBirthDatePicker = showBirthDatePicker,
        jobTitle = jobTitle,
        phone = phone,
        email = email
    )

    /**
     * Builds the day card variant (kind 0). selectedShift is the only nullable argument: null
     * means no shift is chosen for the date, which keeps ShiftTodayCard out of the shift-question
     * branch. The profile fields stay null.
     */
    constructor(
        details: DayEntry,
        calculator: ShiftCalculator,
        selectedDate: LocalDate,
        now: LocalDateTime,
        selectedShift: Shift?,
        onMarkWorked: (LocalDate) -> Unit,
        context: Context,
        onMarkOff: (LocalDate) -> Unit
    ) : this(
        kind = 0,
        context = context,
        details = details,
        calculator = calculator,
        selectedDate = selectedDate,
        now = now,
        selectedShift = selectedShift,
        onMarkWorked = onMarkWorked,
        onMarkOff = onMarkOff
    )

    /**
     * Must be called from a composable scope. Only kinds 0 and 1 can be created through the public
     * constructors, so the else branch covers exactly the profile case.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ShiftTodayCard()
            else -> ProfileForm()
        }
    }

    @Composable
    private fun ShiftTodayCard() {
        // These assertions hold because the kind-0 constructor fills every one of these fields.
        // selectedShift is copied without one, since null is a valid value for it.
        val details = details!!
        val calculator = calculator!!
        val selectedDate = selectedDate!!
        val now = now!!
        val selectedShift = selectedShift
        val onMarkWorked = onMarkWorked!!
        val onMarkOff = onMarkOff!!
        Column {
            val status = details.status
            // Branches are tried in order and the first match wins. The order is: a date outside
            // employment with no recorded status, then a recorded worked day that is not a default
            // entry, then an unanswered day that has a shift, and finally everything else.
            when {
                details.isOutside && status == null -> {
                    val settings = calculator.settings
                    // isAfter is true only when an end date exists and the selected date falls
                    // strictly after it. A missing end date, or a date before the start, selects
                    // the second title and the start-date line instead.
                    val isAfter = settings.employmentEnd?.let { selectedDate.isAfter(it) } == true
                    val titleText = if (isAfter) "İşten ayrıldın" else "Henüz işe başlamadın"
                    StatusHeadline(titleText, MaterialTheme.colorScheme.onSurfaceVariant, null)
                    Spacer(modifier = Modifier.height(8f.dp))
                    // If the date used in the chosen line is null, let yields null and the string
                    // template prints it as the text "null".
                    val detailLine = if (isAfter) "Son iş günün ${settings.employmentEnd?.let(TimeFormatter::formatDate)}. Alarm ve soru kapalı."
                    else "İşe giriş: ${settings.employmentStart?.let(TimeFormatter::formatDate)}. O günden itibaren alarm ve hesap başlar."
                    Text(
                        text = detailLine,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = "Ayarlar › Ücret ve kıdem'den değiştirebilirsin.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                status == DayStatus.CALISTI && !details.isDefault -> {
                    // Asks the calculator for a one-day range, with both ends set to the selected
                    // date and evaluated at now, and takes the first result. When the list is
                    // empty, times is null and the lines below fall back to zero durations and
                    // dash placeholders.
                    val times = calculator.calculateDay(selectedDate, selectedDate, now).firstOrNull()
                    StatusHeadline("Bugün çalıştın", AppColors.shiftColor, null)
                    Spacer(modifier = Modifier.height(8f.dp))
                    // Normal süre ve varsa mesai aynı satırda, alta hizalı
                    Row(verticalAlignment = Alignment.Bottom) {
                        val txt = "Normal ${TimeFormatter.formatDuration(times?.regularMinutes ?: 0)}"
                        Text(text = txt, style = MaterialTheme.typography.headlineSmall)
                        // The overtime text appears only for a positive overtime figure. For
                        // example, 0 minutes or a null result shows the regular duration alone.
                        if ((times?.overtimeMinutes ?: 0) > 0) {
                            // times cannot be null here: a null times makes the guard compare the
                            // fallback 0, which fails the > 0 test.
                            val mesaiTxt = "  Mesai +${TimeFormatter.formatDuration(times!!.overtimeMinutes)}"
                            Text(
                                text = mesaiTxt,
                                color = AppColors.overtimeColor,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                    }
                    // Clock-in and clock-out minutes are converted to Int before being formatted
                    // as a time of day; a missing value shows a dash instead.
                    val inTime = times?.clockInMinutes?.let { TimeFormatter.formatMinutesOfDay(it.toInt()) } ?: "—"
                    val outTime = times?.clockOutMinutes?.let { TimeFormatter.formatMinutesOfDay(it.toInt()) } ?: "—"
                    // The tag is added only when a stored record exists and its autoEnd flag is
                    // true.
                    val autoTag = if (details.record?.autoEnd == true) " (otomatik)" else ""
                    val info =
                        "Giriş $inTime · Çıkış $outTime$autoTag · mola ${TimeFormatter.formatDuration(times?.breakMinutes ?: 0)} düşüldü"
                    Text(
                        text = info,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = "Fazla kaldıysan dokun, \"Mesai +\" ekle.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Reached when the day has no status yet and a shift is chosen. A date outside
                // employment with no status never gets here, because the first branch catches it.
                status == null && selectedShift != null -> {
                    val shiftStart = ShiftCalculator.shiftStartAt(selectedDate, selectedShift)
                    // The end is the shift's start plus its duration in minutes. For example, a
                    // 08:00 start with a 480-minute duration gives 16:00 on that date.
                    val shiftEnd = shiftStart.plusMinutes(selectedShift.duration.toLong())
                    // Vardiya bittiyse soru sorulur, bitmediyse bilgi verilir
                    val isPast = !now.isBefore(shiftEnd)
                    // The headline shows the shift's name and its start and end minutes formatted
                    // as times of day, coloured from the shift's stored colour value.
                    StatusHeadline(
                        selectedShift.name + " · " + TimeFormatter.formatMinutesOfDay(selectedShift.start) +
                            "–" + TimeFormatter.formatMinutesOfDay(selectedShift.end),
                        Color(selectedShift.color),
                        null
                    )
                    Spacer(modifier = Modifier.height(8f.dp))
                    val hint = if (isPast) {
                        "Bugün çalıştın mı?"
                    } else {
                        "Bugün iş günü"
                    }
                    Text(
                        text = hint,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    if (!isPast) {
                        // These settings come from ShiftStore rather than calculator.settings.
                        // When askWhenLocked is on, the text names the moment questionLeadMinutes
                        // before the shift start; for example, an 08:00 start with a 30-minute
                        // lead gives 07:30. Otherwise it shows the time remaining from now until
                        // the start.
                        val sub = if (ShiftStore.settings().askWhenLocked) {
                            val before = shiftStart.minusMinutes(ShiftStore.settings().questionLeadMinutes.toLong())
                            "Soru ${TimeFormatter.formatTime(before)}'den sonra kilidi açınca gelecek."
                        } else {
                            "Mesai ${TimeFormatter.formatDuration(now, shiftStart)} sonra başlıyor."
                        }
                        Text(
                            text = sub,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(12f.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(10f.dp)) {
                        // After the shift has ended, the worked answer is written directly through
                        // ShiftStore.markWorked with the context. Before the end, it is passed to
                        // the onMarkWorked callback instead. The off answer always goes to
                        // onMarkOff.
                        if (isPast) {
                            Button(
                                onClick = { ShiftStore.markWorked(context, selectedDate) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("Çalıştım")
                            }
                        } else {
                            Button(
                                onClick = { onMarkWorked(selectedDate) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("Çalıştım")
                            }
                        }
                        OutlinedButton(
                            onClick = { onMarkOff(selectedDate) },
                            modifier = Modifier.weight(1f)
                        ) {
                            Text("Çalışmadım")
                        }
                    }
                }
                else -> {
                    // A null status can reach this branch, for example a date inside employment
                    // with no shift chosen, and is displayed as HAFTA_TATILI. A CALISTI status on
                    // a default entry also lands here and is shown with its own label and colour.
                    val statusDisplay = status ?: DayStatus.HAFTA_TATILI
                    StatusHeadline(statusDisplay.label, Color(statusDisplay.color), null)
                    Spacer(modifier = Modifier.height(8f.dp))
                    // Alt başlık durumun sıra numarasına göre seçilir
                    val label = when (statusDisplay.ordinal) {
                        1 -> "Bugün izinlisin 🌿"
                        2 -> "İyi tatiller ☀️"
                        3 -> "Geçmiş olsun"
                        4 -> "Bugün izinlisin 🌿"
                        else -> "Bugün çalışmıyorsun"
                    }
                    Text(text = label, style = MaterialTheme.typography.headlineSmall)
                    // The holiday's name is shown only when the entry carries a holiday.
                    val holidayLabel = details.holiday
                    if (holidayLabel != null) {
                        Text(
                            text = holidayLabel.name,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(10f.dp))
                    // Lets the user override any status shown in this branch by reporting the date
                    // as worked through onMarkWorked.
                    TextButton(onClick = { onMarkWorked(selectedDate) }) {
                        Text("Düşündüm, çalışmışım")
                    }
                }
            }
        }
    }

    @Composable
    private fun ProfileForm() {
        // These assertions hold because the kind-1 constructor requires every one of these fields.
        val firstName = firstName!!
        val lastName = lastName!!
        val settings = settings!!
        val showBirthDatePicker = showBirthDatePicker!!
        val jobTitle = jobTitle!!
        val phone = phone!!
        val email = email!!
        Column(verticalArrangement = Arrangement.spacedBy(10f.dp)) {
            // First and last name sit side by side, each taking half of the row's width through
            // equal weights.
            Row(horizontalArrangement = Arrangement.spacedBy(8f.dp)) {
                OutlinedTextField(
                    value = firstName.value,
                    onValueChange = { firstName.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Ad") },
                    singleLine = true,
                    shape = RoundedCornerShape(14f.dp)
                )
                OutlinedTextField(
                    value = lastName.value,
                    onValueChange = { lastName.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Soyad") },
                    singleLine = true,
                    shape = RoundedCornerShape(14f.dp)
                )
            }
            Text(text = "Cinsiyet", style = MaterialTheme.typography.labelLarge)
            // Offers every Gender entry paired with its label and marks the value from the current
            // settings. A tap is saved immediately through ShiftStore.setGender, unlike the text
            // fields, which wait for the save button. Reading settings.value here makes the row
            // recompose when the settings state changes.
            ChoiceChipRow(
                Gender.entries.map { it to it.label },
                settings.value.gender,
                null
            ) { ShiftStore.setGender(it) }
            // Only raises the caller's showBirthDatePicker flag; the picker itself and storing the
            // chosen date are handled by whoever owns that state. The button text shows the stored
            // birth date, or a placeholder when none is set.
            OutlinedButton(
                onClick = { showBirthDatePicker.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(settings.value.birthDate?.let(TimeFormatter::formatDate) ?: "Doğum tarihi")
            }
            OutlinedTextField(
                value = jobTitle.value,
                onValueChange = { jobTitle.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Unvan") },
                singleLine = true,
                shape = RoundedCornerShape(14f.dp)
            )
            // The keyboard type only changes the on-screen keyboard. Nothing here validates the
            // value, so any text typed is kept as it is.
            OutlinedTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Telefon") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                shape = RoundedCornerShape(14f.dp)
            )
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("E-posta") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(14f.dp)
            )
            Text(
                text = "Doğum tarihi yıllık izin hakkında kullanılır (18 yaş ve altı, 50 yaş ve üstü en az 20 gün). Profil bilgileri ve fotoğrafın yalnız bu telefonda ve açıksa Google Takvim yedeğinde AES-256 ile şifreli saklanır.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Writes the five text values as they stand at the moment of the click. Gender and
            // birth date are not part of this call.
            Button(
                onClick = {
                    ShiftStore.saveProfile(
                        context,
                        firstName.value,
                        lastName.value,
                        jobTitle.value,
                        phone.value,
                        email.value
                    )
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Kaydet")
            }
        }
    }
}
