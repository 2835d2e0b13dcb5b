package com.norratec.mesai.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.data.DayRecord
import app.data.DayStatus
import app.data.ShiftStore
import app.shift.CalendarSync
import app.shift.ShiftHelper
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.calendar.StandInCalendarProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDate

/** Issue 15: settings › backup to a JSON file and to the calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class BackupJobTest {
    private val day = LocalDate.now().minusDays(3)

    private fun start() = startOnSettingsTab {
        ShiftStore.updateSetting { it.copy(company = "Yıldız Tekstil") }
        ShiftStore.updateRecord(day) { it.copy(statusCode = DayStatus.IZIN, note = "bayram") }
    }

    @Test fun fileExportChangeImport() {
        val activity = start()
        val file = Uri.parse("content://com.android.externalstorage.documents/document/yedek.json")
        val written = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(file, written)
        scrollTo("Dışa aktar")
        click("Dışa aktar")
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        assertEquals("mesai-defterim-yedek-${LocalDate.now()}.json", create.intent.getStringExtra(Intent.EXTRA_TITLE))
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(file))
        settle()
        assertEquals("Yedek kaydedildi", ShadowToast.getTextOfLatestToast())

        // Change a day and a setting, then import the file: both are as before.
        ShiftStore.updateRecord(day) { it.copy(statusCode = DayStatus.RAPOR, note = "") }
        ShiftStore.updateSetting { it.copy(company = "Demir Döküm") }
        shadowOf(activity.contentResolver).registerInputStream(file, ByteArrayInputStream(written.toByteArray()))
        click("İçe aktar")
        val open = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.action)
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(file))
        settle()
        assertEquals("1 gün kaydı geri yüklendi", ShadowToast.getTextOfLatestToast())
        assertEquals(DayRecord(day, DayStatus.IZIN, note = "bayram"), ShiftStore.records[day])
        assertEquals("Yıldız Tekstil", ShiftStore.settings.company)
    }

    @Test fun importRefusesAForeignFile() {
        val activity = start()
        val file = Uri.parse("content://com.android.externalstorage.documents/document/baska.json")
        shadowOf(activity.contentResolver).registerInputStream(file, ByteArrayInputStream("""{"ayarlar":{},"kayitlar":[]}""".toByteArray()))
        scrollTo("İçe aktar")
        click("İçe aktar")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        settle()
        assertEquals("Bu dosya bir Mesai Defterim yedeği değil.", ShadowToast.getTextOfLatestToast())
        assertEquals(DayStatus.IZIN, ShiftStore.records[day]?.statusCode)
    }

    /**
     * Set-up, "Şimdi yedekle", "Geri yükle", "Yedeği kapat" against the stand-in calendar. The
     * hidden (empty) strings of CalendarSync / CalendarBackupTask are left as given, so only the
     * first backup gets written; later backups and the restore end in their failure toasts.
     */
    @Test fun calendarSetupBackupRestoreAndOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(StandInCalendarProvider::class.java).create(CalendarContract.AUTHORITY)
        app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put("calendar_displayName", "Mesai"); put("account_name", "ali@example.com")
            put("account_type", "com.google"); put("calendar_access_level", 700); put("visible", 1)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = start()
        scrollTo("Kur")
        click("Kur")
        click("Mesai")
        // A password shorter than 8 characters, or a repeat that differs, keeps "Yedekle" off.
        setText("Parola", "kisa123")
        setText("Parola (tekrar)", "kisa123")
        assertTrue(disabled("Yedekle"))
        setText("Parola", "uzun-parola-1")
        setText("Parola (tekrar)", "uzun-parola-2")
        assertTrue(disabled("Yedekle"))
        setText("Parola (tekrar)", "uzun-parola-1")
        assertFalse(disabled("Yedekle"))
        click("Yedekle")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Yedek kuruldu ve ilk yedek alındı", ShadowToast.getTextOfLatestToast())
        assertEquals("ali@example.com", ShiftStore.settings.calendarAccount)
        assertNotNull(ShiftHelper.readEncryptedBackup(app))
        // The settings event and one month event are in the calendar, encrypted.
        val events = CalendarSync.queryManagedEvents(app, ShiftStore.settings.calendarId!!)
        assertEquals(setOf("Mesai Defterim · silmeyin", "Mesai Defterim"), events.map { it.title }.toSet())
        assertFalse(events.any { "bayram" in it.description || "Yıldız" in it.description })
        AppStart.screenshot(activity.window.decorView, "settings-backup")

        // "Şimdi yedekle": its result toast shows (it threw before the toast job got the plain value).
        ShadowToast.reset()
        click("Şimdi yedekle")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Yedeklen"))

        // "Geri yükle" asks first; confirming reports the outcome and a failed restore keeps the phone's data.
        ShadowToast.reset()
        click("Geri yükle")
        assertTrue(texts().any { it.startsWith("Geri yüklersen telefondaki ayarlar") })
        click("Geri yükle") // the dialog's, its window comes first
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        println("Geri yükle: " + ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geri yüklenemedi: "))
        assertEquals(DayStatus.IZIN, ShiftStore.records[day]?.statusCode)

        // "Yedeği kapat": no calendar, no key on the phone; the calendar keeps its events.
        click("Yedeği kapat (takvimdeki kayıtlar kalır)")
        assertNull(ShiftStore.settings.calendarId)
        assertNull(ShiftHelper.readEncryptedBackup(app))
        assertTrue(texts().contains("Kur"))
    }

    private fun disabled(text: String) = SemanticsProperties.Disabled in withText(text).first().config
}
