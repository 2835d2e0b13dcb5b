package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/** The screens' shared composables (Java calls them as static `ShiftScreens.X(...)`). */
object ShiftScreens {
    // --- alarm back end ---
    /** Java callers' form of [app.ui.sendAlarmAction]. */
    @JvmStatic
    fun sendAlarmAction(ctx: android.content.Context, action: String) = alarm.sendAlarmAction(ctx, action)

    // --- main screen, setup wizard, Home ---
    /** One feature line of the setup wizard's first step: an icon, a title and a line of text. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun FeatureItem(icon: String, title: String, text: String) {
        androidx.compose.foundation.layout.Row(androidx.compose.ui.Modifier.padding(vertical = 8.dp)) {
            androidx.compose.material3.Text(icon, style = androidx.compose.material3.MaterialTheme.typography.headlineSmall)
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(14.dp))
            androidx.compose.foundation.layout.Column {
                androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
                androidx.compose.material3.Text(text, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /** The setup wizard in compiled form (IndexedComposableAction 3). */
    @JvmStatic
    fun OnboardingPage(changed: Int, composer: androidx.compose.runtime.Composer) = runComposable(composer) { OnboardingScreen() }

    /** Home's alarm card ([app.ui.DayDetailSection]). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun DayDetailSection(calc: app.model.ShiftCalculator, snooze: app.data.SnoozeState, now: java.time.LocalDateTime) =
        app.ui.DayDetailSection(calc, snooze, now)

    /** Home's 14-day strip ([app.ui.OverviewDetails]). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun OverviewDetails(calc: app.model.ShiftCalculator, date: java.time.LocalDate, onDay: (java.time.LocalDate) -> Unit) =
        app.ui.OverviewDetails(calc, date, onDay)

    /** This year's leave and absence days ([app.ui.YearSummarySection]). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun YearSummarySection(calc: app.model.ShiftCalculator, now: java.time.LocalDateTime, onOpen: () -> Unit) =
        app.ui.YearSummarySection(calc, now, onOpen)

    /** Home's today card ([app.ui.ShiftCardsSection]). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShiftCardsSection(
        calc: app.model.ShiftCalculator, entry: app.model.DayEntry, now: java.time.LocalDateTime,
        onMarkWorked: (java.time.LocalDate) -> Unit, onMarkOff: (java.time.LocalDate) -> Unit, onEdit: (java.time.LocalDate) -> Unit,
    ) = app.ui.ShiftCardsSection(calc, entry, now, onMarkWorked, onMarkOff, onEdit)

    /** Home's running-shift card ([app.ui.ShiftDetailsCard]). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShiftDetailsCard(
        calc: app.model.ShiftCalculator, active: app.model.ActiveShift, snooze: app.data.SnoozeState, now: java.time.LocalDateTime,
        onYes: (java.time.LocalDate) -> Unit, onNo: (java.time.LocalDate) -> Unit,
        onStartTime: (app.model.ActiveShift) -> Unit, onOvertime: (app.model.ActiveShift) -> Unit,
    ) = app.ui.ShiftDetailsCard(calc, active, snooze, now, onYes, onNo, onStartTime, onOvertime)
}
