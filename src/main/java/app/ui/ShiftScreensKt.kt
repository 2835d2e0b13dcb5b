package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/**
 * The screens' shared composables (Java calls them as static `ShiftScreensKt.X(...)`), and the base
 * type of the backup results (`BackupVar`, `EmptySentinel`, `BackupFailure`).
 */
abstract class ShiftScreensKt {
    companion object {
        // --- part C (alarm back end) ---
        /** Java callers' form of [app.ui.sendAlarmAction]. */
        @JvmStatic
        fun sendAlarmAction(ctx: android.content.Context, action: String) = alarm.sendAlarmAction(ctx, action)

        // --- part U-MAIN (main screen, setup wizard, Home) ---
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

        // --- part U-SET1 (settings tab) ---
        /** The settings tab: profile row, work pattern, alarm reliability, "İşim" (ComposableTripleAction). */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun SettingsScreen(onPermissions: () -> Unit, onLayout: () -> Unit, onProfile: () -> Unit) =
            app.overtime.ui.SettingsTab(onPermissions, onLayout, onProfile)
    }
}
