/*
 * Renders three Compose settings blocks. Each reads ShiftStore.settingsState and passes user
 * changes to action objects that are built once per context or entry with remember.
 * SoundSettingsSection shows a radio list of SoundPlayer.SOUNDS and a system ringtone picker
 * launched through the Activity result API, followed by a row of break-sound buttons.
 * AlarmOptionsSection maps each switch and chip group to an ActionHandler kind from 3 to 15.
 * DeleteAllRecordsSection keeps an open flag that decides whether its confirmation dialog is
 * shown. Button labels come from MenuEntries and are cast to composable lambdas.
 */
package app.overtime.ui

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.SoundType
import app.data.CalculationMethod
import app.data.EntryMode
import app.data.ShiftStore
import app.leave.ui.ContextActionButton
import app.leave.ui.FormCard
import app.leave.ui.TitledCard
import app.shift.SoundPlayer
import app.ui2.DismissLambda
import components.SwitchRow
import androidx.compose.runtime.internal.ComposableLambdaInstance

/*
 * Settings › sounds and alarm options, and the delete-all-records button.
 */

@Suppress("UNCHECKED_CAST")
private fun label(holder: ComposableLambdaInstance) = holder as @Composable RowScope.() -> Unit

/** The bell list (choose / "▶ Dinle"), the phone's ringtone, the break sounds and the test alarm. */
@Composable
fun SoundSettingsSection() {
    val context = LocalContext.current
    // This is collected as State, so any stored change recomposes the section and the radio and
    // chip selections follow the persisted values.
    val settings by ShiftStore.settingsState.collectAsState()
    // Leaving the section stops a preview (ActionHandler kind 16 -> ContextDisposable).
    val onDispose = remember(context) { ActionHandler(context, 16) }
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(context, effect = onDispose as DisposableEffectScope.() -> DisposableEffectResult)
    val onPicked = remember(context) { ActionHandler(context, 0) }
    // The callback is remembered per context, so the launcher always reaches the same kind 0
    // handler. Every picker result, including a cancelled one, is passed to it.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPicked(it) }
    FormCard {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text("Alarm zili", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
            for (entry in SoundPlayer.SOUNDS) {
                // Each bell gets three actions with codes 0, 1 and 2, one for the row tap, one for
                // the radio tap and one for the trailing button. Keying remember on entry keeps
                // them stable across recompositions.
                val choose = remember(entry) { BellPickAction(context, entry, 0) }
                val radio = remember(entry) { BellPickAction(context, entry, 1) }
                val preview = remember(entry) { BellPickAction(context, entry, 2) }
                Row(
                    Modifier.fillMaxWidth().clickable { choose.invoke() }.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A bell shows as selected only when the built-in sound type is active and its
                    // key matches appRingtone. Choosing a phone ringtone therefore clears every
                    // bell radio at once.
                    RadioButton(settings.soundType == SoundType.BUILTIN && settings.appRingtone == entry.key, { radio.invoke() })
                    Column(Modifier.weight(1f)) {
                        Text(entry.name)
                        Text(entry.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                    TextButton({ preview.invoke() }, content = label(MenuEntries.menuEntryA))
                }
            }
            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // With a null onClick this radio is display-only. It is checked for any sound type
                // that is not built-in, and it changes only through the picker below.
                RadioButton(settings.soundType != SoundType.BUILTIN, null)
                Column(Modifier.weight(1f)) {
                    // When no sound name is stored, the card falls back to "Seç".
                    TitledCard("Telefonun zil sesi", settings.soundName ?: "Seç", {
                        // The stored URI string is parsed so the system picker opens with the
                        // current ringtone preselected. If no URI is stored, the extra is null.
                        val current = settings.soundUri?.let(Uri::parse)
                        // The picker is limited to alarm ringtones. The chosen URI comes back in
                        // the activity result that kind 0 receives.
                        picker.launch(
                            Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current)
                        )
                    })
                }
            }
            Text("Mola sesleri", Modifier.padding(start = 16.dp, top = 8.dp), style = MaterialTheme.typography.titleSmall)
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(remember(context) { SettingsAction(context, 1) }, content = label(MenuEntries.menuEntryB))
                TextButton(remember(context) { SettingsAction(context, 2) }, content = label(MenuEntries.menuEntryC))
                // Unlike its neighbours, this builds a new DismissLambda(3) on every click instead
                // of a remembered, context-bound action.
                TextButton({ DismissLambda(3).invoke() }, content = label(MenuEntries.menuEntryD))
            }
            OutlinedButton(
                remember(context) { SettingsAction(context, 0) },
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                content = label(MenuEntries.menuEntryE),
            )
        }
    }
}

/** The alarm and question options and the calculation choices (ActionHandler kinds 3–15). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AlarmOptionsSection() {
    val context = LocalContext.current
    val s by ShiftStore.settingsState.collectAsState()
    // One ActionHandler is built for each kind from 3 to 15, so getValue never throws for the
    // kinds used below. A kind outside that range would throw NoSuchElementException.
    val set = remember(context) { (3..15).associateWith { ActionHandler(context, it) } }
    // A chip is selected when its value equals the current setting, and tapping it passes that
    // value to the handler for the given kind.
    @Composable
    fun <T> Choices(title: String, options: List<Pair<T, String>>, selected: T, kind: Int) {
        Text(title, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Selection uses ==, so a stored value that is not in the options list leaves every
            // chip unselected.
            for ((value, text) in options) FilterChip(selected == value, { set.getValue(kind)(value) }, { Text(text) })
        }
    }
    FormCard {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            SwitchRow("Titreşim", "Alarm çalarken titreşsin", s.vibration) { set.getValue(15)(it) }
            SwitchRow("Sesi giderek aç", "Alarm sesi kısık başlar, yükselir", s.increasingVolume) { set.getValue(5)(it) }
            Choices("Alarm süresi", listOf(1, 2, 5, 10).map { it to "$it dk" }, s.alarmDurationMinutes, 9)
            SwitchRow("Resmi tatilde alarm yok", "Resmi tatil günlerinde alarm çalmaz", s.noAlarmOnHoliday) { set.getValue(10)(it) }
            SwitchRow("Kilidi açınca sor", "Durumu girilmemiş günde telefonun kilidini açınca soru gelir", s.askWhenLocked) { set.getValue(7)(it) }
            Choices("Soru, vardiyadan önce", listOf(30, 60, 90, 120).map { it to "$it dk" }, s.questionLeadMinutes, 12)
            SwitchRow("Akşam yarını sor", "Ertesi gün vardiya varsa akşam hatırlatır", s.askEvening) { set.getValue(4)(it) }
            // Chip values are minutes since midnight. For example, 20 becomes 1200 and is labelled
            // "20:00", so eveningMinutes matches a chip only at 1140, 1200, 1260 or 1320.
            Choices("Akşam hatırlatma saati", listOf(19, 20, 21, 22).map { it * 60 to "$it:00" }, s.eveningMinutes, 8)
            SwitchRow("Otomatik çıkış", "Çıkış girilmezse vardiya bitişinden sonra çıkış yazılır", s.autoExit) { set.getValue(6)(it) }
            SwitchRow("Cevapsız günler plana göre", "Sorulmayan günler vardiya planına göre sayılır", s.unansweredDaysPlanned) { set.getValue(14)(it) }
            // Enum groups use entries, so every constant gets a chip with its label, in
            // declaration order.
            Choices("Giriş saati", EntryMode.entries.map { it to it.label }, s.entryMode, 13)
            Choices("Fazla mesai hesabı", CalculationMethod.entries.map { it to it.label }, s.overtimeMethod, 3)
        }
    }
}

/** "Tüm kayıtları sil" and its "Sil" / "Vazgeç" dialog (ContextActionButton -> AlarmActionRunner 5). */
@Composable
fun DeleteAllRecordsSection() {
    val context = LocalContext.current
    // Because this uses remember and not rememberSaveable, the open flag survives recomposition
    // but resets to false when the activity is recreated.
    val open = remember { mutableStateOf(false) }
    OutlinedButton({ open.value = true }, Modifier.fillMaxWidth()) {
        (MenuEntries.menuEntryF as @Composable () -> Unit)()
    }
    if (open.value) {
        // ContextActionButton receives the open state itself, while an outside tap and the dismiss
        // button both set it to false here.
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { ContextActionButton(context, open) },
            dismissButton = { TextButton({ open.value = false }, content = label(MenuEntries.menuEntryH)) },
            title = MenuEntries.menuEntryI as @Composable () -> Unit,
            text = MenuEntries.menuEntryJ as @Composable () -> Unit,
        )
    }
}
