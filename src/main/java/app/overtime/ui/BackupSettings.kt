/*
 * Builds the backup part of the settings tab from two cards. The first card exports or imports a
 * JSON file through system document pickers. The second card sets up, runs, restores or switches
 * off an encrypted backup in a device calendar. Compose states link the steps of the calendar
 * flow. A confirmed setup dialog stores a BackupResult in setupResult, and a LaunchedEffect keyed
 * on it runs BackupSetupCoroutine, which can fill foundBackup and so open the found-backup
 * AlertDialog. The shared busy flag disables every calendar button while a task runs and shows a
 * progress bar.
 */
package app.overtime.ui

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.data.Settings
import app.data.ShiftStore
import app.leave.ui.FormCard
import app.mesai.util2.ScheduleUtils
import app.shift.Calendar
import app.shift.CalendarSync
import app.shift.BackupResult
import app.ui2.ActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable
import androidx.compose.material3.rowSlot
import androidx.compose.material3.slot

/*
 * Settings › backup: the JSON file export/import and the encrypted calendar backup
 * (set-up, "Şimdi yedekle", "Geri yükle", "Üzerine yaz", "Yedeği kapat").
 */

/** Settings reset of "Yedeği kapat" (SettingsAction kind 3): no backup calendar any more. */
object BackupManager {
    /**
     * Only the two calendar fields are cleared and every other setting is kept; a null calendarId
     * is what makes BackupSection show the set-up text and button again.
     */
    fun resetAll(settings: Settings): Settings = settings.copy(calendarId = null, calendarAccount = null)
}

/** The found-backup dialog's "Geri yükle" click (ScopedActionButton): [BackupRetryAction] as a `() -> Unit`. */
fun StateLaunchClick(
    dialogState: MutableState<*>, context: android.content.Context, scope: CoroutineScope, busy: MutableState<*>, kind: Int,
): () -> Unit {
    // One BackupRetryAction is built per call, and every click of the returned lambda invokes that
    // same instance.
    val action = BackupRetryAction(dialogState, context, scope, busy, kind)
    return { action.invoke() }
}

/** The label of [ScopedActionButton]: "Geri yükle" (ListTokens R). */
object ScopedActionLabels {
    /**
     * Held in an object, so every ScopedActionButton reuses one slot lambda instead of building a
     * new one on each recomposition.
     */
    val label: @Composable RowScope.() -> Unit = rowSlot(ListTokens.listTokenR)
}

/** Starts the result toast coroutine [BackupResultToastJob] (a Java SuspendLambda) in this scope. */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launch(block: BackupResultToastJob): Job = launch(block = block as suspend CoroutineScope.() -> Unit)

/** The Result's plain value (the count, or a kotlin.Result.Failure), as [BackupResultToastJob] reads it. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun Result<*>.unboxed(): Serializable? =
    (exceptionOrNull()?.let { kotlin.createFailure(it) } ?: getOrNull()) as Serializable?

/** The backup section of the settings tab. */
@Composable
fun BackupSection() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = rememberSettingsState()
    // Handed to runWithProgress, to the setup ActionLambda and to both found-backup dialog
    // buttons; while it is true, every calendar button is disabled.
    val busy = remember { mutableStateOf(false) }
    val setupOpen = remember { mutableStateOf(false) }
    val calendars = remember { mutableStateOf(emptyList<Calendar>()) }
    // Holds the last setup result; onConfirm clears it before a new attempt, which removes the
    // LaunchedEffect below until a new result is stored.
    val setupResult = remember { mutableStateOf<Any?>(null) }
    // Month count of a backup found in the calendar (-1: "Geri yükle" pressed here); null = no dialog.
    val foundBackup = remember { mutableStateOf<Int?>(null) }

    // The picker proposes a new application/json document; the returned Uri, null when the user
    // cancels, goes to ActionHandler kind 1.
    val exportFile = ExportLauncherAction(
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
            ActionHandler(context, 1)(it)
        }, 0,
    )
    // OpenDocument lets the user choose an existing file; its Uri goes to ActionHandler kind 2.
    val importFile = ExportLauncherAction(
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
            ActionHandler(context, 2)(it)
        }, 1,
    )
    // The calendar list is read fresh each time, just before the dialog opens, so the dialog
    // always shows the current list; it runs only once calendar permission is known to be granted.
    val openSetup = {
        calendars.value = CalendarSync.listCalendars(context)
        setupOpen.value = true
    }
    // Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either is denied, a toast is shown
    // and the setup dialog stays closed.
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) openSetup()
        else Toast.makeText(context, "Takvim izni yok.", Toast.LENGTH_LONG).show()
    }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        FormCard {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Dosyaya yedek", style = MaterialTheme.typography.titleMedium)
                Text(
                    "Ayarlar ve gün kayıtları bir JSON dosyasına yazılır; dosyadan geri yüklenince telefondakilerin yerine geçer.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { exportFile.invoke() }, modifier = Modifier.weight(1f)) { Text("Dışa aktar") }
                    OutlinedButton(onClick = { importFile.invoke() }, modifier = Modifier.weight(1f)) { Text("İçe aktar") }
                }
            }
        }
        FormCard {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Takvime yedek", style = MaterialTheme.typography.titleMedium)
                val s = settings.value
                // A null calendarId means no backup calendar is set, so only the set-up button is
                // shown.
                if (s.calendarId == null) {
                    Text(
                        "Ayarlar ve gün kayıtları parolanla şifrelenip seçtiğin takvime yazılır; yeni telefonda aynı takvim ve parolayla geri gelir.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Button(
                        onClick = {
                            if (CalendarSync.hasCalendarPermission(context)) openSetup()
                            else permissions.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
                        },
                        enabled = !busy.value,
                        content = rowSlot(ListTokens.listTokenY),
                    )
                } else {
                    // A missing account name shows as an empty string after "Açık · ".
                    Text(
                        "Açık · " + (s.calendarAccount ?: ""),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // runWithProgress receives busy, so this button and its siblings stay
                        // disabled while CalendarBackupTask kind 0 runs.
                        Button(
                            onClick = { ScheduleUtils.runWithProgress(scope, busy, CalendarBackupTask(context, scope, 0)) },
                            enabled = !busy.value,
                            modifier = Modifier.weight(1f),
                            content = rowSlot(ListTokens.listTokenO),
                        )
                        // Sets foundBackup to -1, which opens the same found-backup dialog without
                        // a month count from a set-up.
                        OutlinedButton(
                            onClick = { foundBackup.value = -1 },
                            enabled = !busy.value,
                            modifier = Modifier.weight(1f),
                            content = rowSlot(ListTokens.listTokenP),
                        )
                    }
                    TextButton(
                        onClick = { SettingsAction(context, 3)() },
                        enabled = !busy.value,
                        content = rowSlot(ListTokens.listTokenQ),
                    )
                }
                // Shown under both branches whenever any busy-tracked task runs.
                if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        }
    }

    // The states remembered inside this block leave the composition when the dialog closes, so a
    // reopened dialog starts with no calendar chosen and empty password fields.
    if (setupOpen.value) {
        val selected = remember { mutableStateOf<Calendar?>(null) }
        val password = remember { mutableStateOf("") }
        val repeat = remember { mutableStateOf("") }
        // Keyed on context and scope, so the setup action is rebuilt only when one of these
        // changes.
        val setup = remember(context, scope) { ActionLambda(setupOpen, context, scope, setupResult, busy) }
        Dialog(onDismissRequest = { setupOpen.value = false }) {
            CalendarBackupCard(
                calendars.value, selected, password, repeat,
                onCancel = { setupOpen.value = false },
                onConfirm = { calendar, text ->
                    setupResult.value = null
                    setup(calendar, text.toCharArray())
                },
            )
        }
    }
    // The set-up's result: a toast, or the found-backup dialog (BackupSetupCoroutine kind 0).
    val result = setupResult.value
    // A new non-null result restarts the effect because the result is its key; the cast assumes
    // the setup action only stores BackupResult values.
    if (result != null) {
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(result, block = BackupSetupCoroutine(result as BackupResult, context, foundBackup, null)
            as suspend CoroutineScope.() -> Unit)
    }
    val months = foundBackup.value
    // Any non-null value opens the dialog, including -1; dismissing it sets the value back to
    // null.
    if (months != null) {
        // Overwriting the calendar is offered only when the phone has records to write there.
        val phoneEmpty = ShiftStore.records.isEmpty()
        // The dismiss slot and the warning text both get months and phoneEmpty, so their content
        // depends on the backup size and on whether the phone has records.
        AlertDialog(
            onDismissRequest = { foundBackup.value = null },
            confirmButton = { ScopedActionButton(scope, context, foundBackup, busy) },
            dismissButton = slot(BackupStatusContent(months, phoneEmpty, scope, context, foundBackup, busy)),
            title = slot(ListTokens.listTokenU),
            text = slot(RestoreWarningText(months, phoneEmpty)),
        )
    }
}
