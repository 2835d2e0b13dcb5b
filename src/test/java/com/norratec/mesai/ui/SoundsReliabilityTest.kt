/*
 * Robolectric tests drive the settings tab of AnaAktivite through the shared screen helpers
 * (click, texts, settle) and check the outcome in ShiftStore, SoundPlayer, the shadowed
 * AlarmManager, PowerManager and the intents the activity starts. Each test calls start first,
 * which resets the store, marks setup done, fakes media lengths, builds the activity and opens the
 * settings tab. The controller is kept so a test can pause and resume the activity to make a
 * screen read its state again. The After hook stops any playing sound, because SoundPlayer keeps
 * its player between tests.
 */
package com.norratec.mesai.ui

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.data.SoundType
import app.data.DayStatus
import app.data.ShiftStore
import app.shift.SoundPlayer
import com.norratec.mesai.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.LocalDate

/**
 * Issue 14: sounds (bell choice, preview, test alarm), the alarm reliability screen (permission
 * rows, "N ayar eksik", "Soruyu göster") and deleting all records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp-xhdpi", shadows = [SoundsReliabilityTest.FullScreenAllowed::class])
class SoundsReliabilityTest {
    /** Full-screen alarms allowed, as once the user grants it (Robolectric's answer is always no). */
    @Implements(NotificationManager::class)
    class FullScreenAllowed : ShadowNotificationManager() {
        /**
         * Only on API 34 and up, where this method exists; it makes the full-screen alarm row read
         * as granted instead of Robolectric's default refusal.
         */
        @Implementation(minSdk = 34) fun canUseFullScreenIntent() = true
    }

    /**
     * Read afresh on each use, so it is always the current test's application context.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Set only by start; touching it before start throws, and the reliability test needs it to
     * pause and resume.
     */
    private lateinit var controller: ActivityController<AnaAktivite>

    /**
     * Order matters: the store must be reset and setup marked done before the activity is built,
     * or the app would not open past setup.
     */
    private fun start(): Activity {
        freshStore(ctx)
        ShiftStore.updateSetting { it.copy(setupDone = true) }
        // Every media source gets a 6000 ms length and no preparation delay, so previews can start
        // playing without real sound files.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }
        controller = Robolectric.buildActivity(AnaAktivite::class.java).setup()
        settle()
        click("Ayarlar")
        return controller.get()
    }

    /**
     * Stops and clears the shared player so a preview from one test is not still playing in the
     * next.
     */
    @After fun stopSound() = SoundPlayer.stopPlayer()

    @Test fun chooseBellSavedAndPreviewPlays() {
        start()
        click("Kuş Cıvıltısı")
        assertEquals("zil_kus", ShiftStore.settings.appRingtone)
        assertTrue(SoundPlayer.player!!.isPlaying)
        // "■" stops the preview; "▶ Dinle" plays without changing the choice.
        click("■")
        assertEquals(null, SoundPlayer.player)
        // The fourth clickable "▶ Dinle" node, topmost window first; playing it must leave the
        // chosen bell unchanged.
        click("▶ Dinle", nth = 3)
        assertTrue(SoundPlayer.player!!.isPlaying)
        assertEquals("zil_kus", ShiftStore.settings.appRingtone)
    }

    /** After a phone ringtone was picked, choosing an app bell makes the alarm use that bell again. */
    @Test fun bellAfterPhoneRingtoneTakesOver() {
        val activity = start()
        click("Telefonun zil sesi")
        // The ringtone picker launch is only recorded by the shadow; the next line feeds its
        // result back as if the user had picked a tone.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        settle()
        assertEquals(SoundType.CUSTOM, ShiftStore.settings.soundType)
        assertEquals(tone.toString(), ShiftStore.settings.soundUri)
        click("Gün Doğumu")
        assertEquals(SoundType.BUILTIN, ShiftStore.settings.soundType)
        assertEquals("zil_gunes", ShiftStore.settings.appRingtone)
    }

    @Test fun testAlarmRingsTenSecondsLater() {
        start()
        val before = System.currentTimeMillis()
        click("Alarmı dene (10 sn sonra)")
        val alarm = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.action == "com.norratec.mesai.ALARM_DENE" }
        // The range allows about a second either way for the time between reading before and the
        // alarm being scheduled, e.g. a trigger 10 000 ms after before passes.
        assertTrue(alarm.triggerAtTime - before in 9_000L..11_000L)
    }

    @Test fun reliabilityScreenListsPermissionsAndCount() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Battery optimization still on, so one of the four rows stays missing: the next
        // assertions expect "1 ayar eksik" and three "Tamam".
        shadowOf(ctx.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(ctx.packageName, false)
        val activity = start()
        click("Alarm güvenilirliği")
        var t = texts()
        assertTrue(t.toString(), listOf("Bildirimler", "Kesin alarm", "Tam ekran alarm", "Pil optimizasyonu kapalı").all { it in t })
        assertTrue(t.toString(), "1 ayar eksik" in t && t.count { it == "Tamam" } == 3)
        AppStart.screenshot(activity.window.decorView, "settings-reliability")
        click("Aç")
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Granted in the system page: the list is read again when the screen comes back.
        shadowOf(ctx.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(ctx.packageName, true)
        // Pausing and resuming makes the screen check the permissions again, so the row just
        // granted turns to done.
        controller.pause().resume()
        settle()
        t = texts()
        assertTrue(t.toString(), "Tüm ayarlar tamam" in t)
        // "Soruyu göster" opens today's question (over other apps: the overlay permission is on).
        ShadowSettings.setCanDrawOverlays(true)
        click("Soruyu göster")
        assertEquals(SoruAktivitesi::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** On Xiaomi two rows no API can check appear; "Açtım" marks one done by hand. */
    @Test fun xiaomiRowsApprovedByHand() {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(ctx.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(ctx.packageName, true)
        start()
        click("Alarm güvenilirliği")
        assertTrue(texts().toString(), "2 ayar eksik" in texts())
        click("Açtım")
        // The "Açtım" tap stores the row's key in manuallyApproved, and the missing count drops
        // from 2 to 1.
        assertEquals(setOf("xiaomi_otobaslat"), ShiftStore.settings.manuallyApproved)
        assertTrue(texts().toString(), "1 ayar eksik" in texts())
    }

    @Test fun deleteAllRecordsEmptiesTheCalendar() {
        start()
        val day = LocalDate.now().minusDays(1)
        ShiftStore.updateRecord(day) { it.copy(status = DayStatus.IZIN) }
        assertTrue(ShiftStore.records.isNotEmpty())
        click("Tüm kayıtları sil")
        assertTrue(texts().toString(), "Tüm kayıtlar silinsin mi?" in texts())
        click("Sil")
        assertTrue(ShiftStore.records.isEmpty())
        // The records file in device-protected storage is checked on disk too: an empty JSON
        // array, not just an empty map in memory.
        assertEquals("[]", File(ctx.createDeviceProtectedStorageContext().filesDir, "veri/kayitlar.json").readText())
    }
}
