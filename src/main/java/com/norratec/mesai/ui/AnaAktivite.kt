/*
 * Launcher activity that loads the stored data, creates the notification channels, reschedules
 * alarms and refreshes tracking before it draws anything, then chooses the screen from the live
 * settings.
 */
package com.norratec.mesai.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.data.ShiftStore
import app.mesai.util.MesaiUtils
import app.shift.AlarmScheduler
import app.theme.AppTheme
import app.ui.MainScreen
import app.ui.OnboardingScreen
import tracking.refreshTracking

/** The app's start: the launcher activity. The setup wizard until setup is done, then the main screen. */
class AnaAktivite : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store is loaded before the calls below because refreshTracking reads setupDone from
        // its settings.
        ShiftStore.load(this)
        MesaiUtils.createNotificationChannels(this)
        AlarmScheduler.rescheduleAll(this)
        refreshTracking(this)
        setContent {
            AppTheme {
                // Collecting the settings state recomposes this branch when setupDone changes, so
                // finishing the wizard switches to MainScreen without restarting the activity.
                val settings by ShiftStore.settingsState.collectAsState()
                if (settings.setupDone) MainScreen() else OnboardingScreen()
            }
        }
    }
}
