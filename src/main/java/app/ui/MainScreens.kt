/*
 * Holds the main screen, its sub-screen switch and the first-run wizard, plus runComposable, which
 * lets code that holds only a Composer draw a composable. MainScreen keeps two remembered holders:
 * the selected tab and the open sub-screen route. A non-null route replaces the whole scaffold
 * with SubScreen, and the back key is handled only while there is a route or a tab other than
 * BUGUN. OnboardingScreen pages through five steps on one remembered int. Its text fields write
 * straight into ShiftStore settings, and the main button runs AlarmActionRunner with the same step
 * holder.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.ShiftStore
import app.leave.ui.ComposeContentLambda
import app.model.TimeFormatter
import app.ui2.AlarmActionRunner
import app.ui2.Break
import app.ui2.StateContent
import app.ui2.DismissLambda
import app.ui2.MainTab
import app.ui2.ScreenLambda

/*
 * The main screen (bottom bar with the four tabs, sub-screens, back) and the first-run setup
 * wizard. The compiled-form entries Java calls (MesaiUtils.MainScreen, ShiftScreens.OnboardingPage)
 * run these through [runComposable].
 */

/** Runs [content] on [composer]: the way non-composable (compiled-form) callers reach a composable. */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 1)

/** The app after setup: the four tabs, or the open sub-screen ("izinler", "profil", "duzen"). */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen() {
    // Both holders are made once by DismissLambda kinds 0 and 1 and remembered, so the tab and the
    // route survive recomposition. The casts give them their types.
    val tabState = remember { DismissLambda(0).invoke() as MutableState<MainTab> }
    val subScreen = remember { DismissLambda(1).invoke() as MutableState<String?> }
    // Back closes the sub-screen, or goes back to Bugün from another tab.
    BackHandler(enabled = subScreen.value != null || tabState.value != MainTab.BUGUN) {
        // The handler is enabled only while a sub-screen is open or another tab is shown, so on
        // Bugün with no sub-screen the back press passes this screen by.
        Break(subScreen, tabState, 0).invoke()
    }
    val route = subScreen.value
    // A sub-screen replaces the scaffold and bottom bar entirely, and its back action clears the
    // route.
    if (route != null) {
        SubScreen(route) { subScreen.value = null }
        return
    }
    // The bottom bar and the tab content share tabState. ScreenLambda also receives subScreen and
    // the scaffold's padding.
    Scaffold(bottomBar = { StateContent(tabState, 0).invoke(currentComposer, 0) }) { padding ->
        ScreenLambda(subScreen, 0, tabState).invoke(padding, currentComposer, 0)
    }
}

/** A sub-screen opened from Bugün or Ayarlar; each joins here as its screen lands. */
@Composable
internal fun SubScreen(route: String, onBack: () -> Unit) {
    Box(Modifier.fillMaxSize().safeDrawingPadding()) {
        // An unknown route leaves the box empty.
        when (route) {
            "duzen" -> app.mesai.util.MesaiUtils.WorkScheduleScreen(onBack)
            "profil" -> app.mesai.util.MesaiUtils.ProfileScreen(onBack)
            "izinler" -> app.overtime.ui.ReliabilityScreen(onBack)
            else -> {}
        }
    }
}

/** First run: five steps ("Başlayalım", "İleri" ..., "Bitir"); finishing sets setupDone and starts alarms and tracking. */
@Composable
fun OnboardingScreen() {
    val ctx = LocalContext.current
    // A remembered int holder from DismissLambda kind 6. The counter shows step + 1, so step 2
    // reads "3 / 5".
    val step = remember { DismissLambda(6).invoke() as MutableIntState }
    val settings by ShiftStore.settingsState.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp)) {
            Text("${step.intValue + 1} / 5", color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(8.dp))
            // Only the page body scrolls, while the counter and the buttons stay in place.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // Steps 0 to 3 each have their own page, and any other value shows the permissions
                // page.
                when (step.intValue) {
                    0 -> {
                        Text("Mesai Defterim", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                        Text("Vardiyanı bilir, seni uyandırır, mesaini sayar.", style = MaterialTheme.typography.bodyLarge)
                        Spacer(Modifier.height(20.dp))
                        ShiftScreens.FeatureItem("⏰", "Vardiya alarmı", "Vardiyana göre kurulur, tatilde susar.")
                        ShiftScreens.FeatureItem("❓", "Bugün çalışıyor musun?", "Kilidi açınca sorar; yanıtın mesaiye ve izne yazılır.")
                        ShiftScreens.FeatureItem("📊", "Mesai ve ücret", "Normal süre, fazla mesai ve brüt kazanç aylık raporda.")
                    }
                    1 -> {
                        Text("Sen ve işin", style = MaterialTheme.typography.headlineSmall)
                        Spacer(Modifier.height(12.dp))
                        // Each keystroke writes to ShiftStore at once, capped at 40 characters,
                        // and the field shows whatever settings then holds. The company field
                        // works the same way.
                        OutlinedTextField(settings.firstName, { v -> ShiftStore.updateSetting { it.copy(firstName = v.take(40)) } },
                            Modifier.fillMaxWidth(), label = { Text("Adın") }, singleLine = true)
                        Spacer(Modifier.height(8.dp))
                        OutlinedTextField(settings.company, { v -> ShiftStore.updateSetting { it.copy(company = v.take(40)) } },
                            Modifier.fillMaxWidth(), label = { Text("İş yeri (firma) adı") }, singleLine = true)
                    }
                    2 -> {
                        Text("Vardiyaların", style = MaterialTheme.typography.headlineSmall)
                        Spacer(Modifier.height(12.dp))
                        // Lists the shifts already in settings. This page only reads them.
                        settings.shifts.forEach {
                            Text("${it.name} · ${TimeFormatter.formatMinutesOfDay(it.start)}–${TimeFormatter.formatMinutesOfDay(it.end)}",
                                style = MaterialTheme.typography.titleMedium)
                        }
                        Text("Çalışma düzenini ve vardiyalarını Ayarlar'dan değiştirebilirsin.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                    3 -> {
                        Text("Ücretin", style = MaterialTheme.typography.headlineSmall)
                        Text("Brüt ücretini Ayarlar › İşim'den girersen mesai ücretin de hesaplanır.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                    else -> {
                        Text("Alarm izinleri", style = MaterialTheme.typography.headlineSmall)
                        Text("Alarmın zamanında çalması için bildirim ve tam zamanlı alarm izinlerini aç.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The first page has no "Geri", so this button never takes the step below 0.
                if (step.intValue > 0) {
                    TextButton(onClick = { step.intValue -= 1 }) { Text("Geri") }
                }
                Spacer(Modifier.weight(1f))
                // Remembered on ctx and step, so the click action stays one AlarmActionRunner kind
                // 12 object across recompositions. ComposeContentLambda kind 3 draws the button's
                // label from the same step.
                Button(onClick = remember(ctx, step) { AlarmActionRunner(ctx, 12, step) }) {
                    ComposeContentLambda(step, 3).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
