package com.norratec.mesai.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.data.ShiftStore
import com.norratec.mesai.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Issue 13: the profile screen: fill and save, leave and come back, pick and remove a photo, link
 * the Google account through the stand-in provider (stubs/) and unlink it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp-xhdpi")
class ProfileJobTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @After fun clearAccount() {
        System.clearProperty("mesai.standin.google.email")
        System.clearProperty("mesai.standin.google.name")
    }

    @Test fun profileFormPhotoAndGoogleAccount() {
        freshStore(ctx)
        ShiftStore.updateSetting { it.copy(setupDone = true) }
        val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
        settle()
        click("Ayarlar")
        click("Profilini doldur")
        setText("Ad", "Ayşe")
        setText("Soyad", "Yılmaz")
        setText("Unvan", "Operatör")
        setText("Telefon", "05551112233")
        setText("E-posta", "ayse@ornek.com")
        click("Kaydet")
        var s = ShiftStore.settings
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
        clickDescription("Geri")
        assertEquals("Usta", ShiftStore.settings.jobTitle)
        click("Ayşe Yılmaz")
        var t = texts()
        assertTrue(t.toString(), "Usta" in t && "ayse@ornek.com" in t && "Kaldır" in t)
        AppStart.screenshot(activity.window.decorView, "settings-profile")
        click("Kaldır")
        assertEquals(0L, ShiftStore.settings.photoVersion)
        assertFalse(File(ctx.filesDir, "profil.jpg").exists())

        // Google account from the stand-in provider: e-mail filled, the typed name kept, "linked" shown.
        System.setProperty("mesai.standin.google.email", "ayse.yilmaz@gmail.com")
        System.setProperty("mesai.standin.google.name", "Ayşe Nur Yılmaz")
        click("Google ile bağlan")
        settle()
        s = ShiftStore.settings
        assertTrue(s.googleLinked)
        assertEquals("ayse.yilmaz@gmail.com", s.email)
        assertEquals("Ayşe", s.firstName)
        t = texts()
        assertTrue(t.toString(), "✓ ayse.yilmaz@gmail.com" in t && "Bağlantıyı kes" in t)
        click("Bağlantıyı kes")
        assertFalse(ShiftStore.settings.googleLinked)
    }

    // ---- helpers: every window, click / type by the text shown ----

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        return (wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    private fun nodes(): List<SemanticsNode> {
        fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return windows().reversed().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = windows().flatMap { AppStart.screenTexts(it) }

    private fun click(text: String) {
        val node = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in n.config
        } ?: throw AssertionError("no clickable \"$text\" in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun clickDescription(description: String) {
        val node = nodes().first { n ->
            description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in n.config
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun setText(label: String, value: String) {
        val node = nodes().first { n ->
            SemanticsActions.SetText in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }
}
