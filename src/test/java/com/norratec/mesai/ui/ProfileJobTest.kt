package com.norratec.mesai.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.data.ShiftStore
import com.norratec.mesai.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import java.io.File

/**
 * Issue 13: the profile screen: fill and save, leave and come back, pick and remove a photo, link
 * the stand-in Google account and unlink it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp-xhdpi")
class ProfileJobTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Test fun profileFormPhotoAndGoogle() {
        // No system credential service, as on a device without one: the client asks the stand-in.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = startOnSettingsTab()
        click("Profilini doldur")
        setText("Ad", "Ayşe")
        setText("Soyad", "Yılmaz")
        setText("Unvan", "Operatör")
        setText("Telefon", "05551112233")
        setText("E-posta", "ayse@ornek.com")
        click("Kaydet")
        val s = ShiftStore.settings
        assertEquals(listOf("Ayşe", "Yılmaz", "Operatör", "05551112233", "ayse@ornek.com"), listOf(s.firstName, s.lastName, s.jobTitle, s.phone, s.email))

        // A PNG made here, through the photo picker.
        click("Fotoğraf seç")
        val pick = shadowOf(activity).nextStartedActivityForResult
        val png = File(ctx.cacheDir, "foto.png")
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.rgb(30, 120, 200)) }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        settle()
        assertTrue(ShiftStore.settings.photoVersion != 0L)
        assertTrue(File(ctx.filesDir, "profil.jpg").exists())

        // An edit without "Kaydet", then back: saved on leaving; the profile row shows the name.
        setText("Unvan", "Usta")
        click("Geri")
        assertEquals("Usta", ShiftStore.settings.jobTitle)
        click("Ayşe Yılmaz")
        val t = texts()
        assertTrue(t.toString(), "Usta" in t && "ayse@ornek.com" in t && "Kaldır" in t)
        AppStart.screenshot(activity.window.decorView, "settings-profile")
        click("Kaldır")
        assertEquals(0L, ShiftStore.settings.photoVersion)
        assertFalse(File(ctx.filesDir, "profil.jpg").exists())

        // The stand-in account (README): the names already entered stay, the e-mail is the account's.
        System.setProperty("mesai.standin.google.email", "ayse.yilmaz@gmail.com")
        System.setProperty("mesai.standin.google.name", "Ayşe Kaya")
        click("Google ile bağlan")
        waitFor { withText("Bağlantıyı kes").isNotEmpty() }
        assertEquals(listOf("Ayşe", "Yılmaz", "ayse.yilmaz@gmail.com", true), ShiftStore.settings.let { listOf(it.firstName, it.lastName, it.email, it.googleLinked) })
        assertTrue(texts().toString(), "ayse.yilmaz@gmail.com" in texts())
        click("Bağlantıyı kes")
        assertFalse(ShiftStore.settings.googleLinked)
    }
}
