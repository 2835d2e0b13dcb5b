package com.norratec.mesai.ui

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import app.data.ShiftStore
import com.norratec.mesai.AppStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp-xhdpi")
class Set2Scratch {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Test fun screens() {
        freshStore(ctx)
        println("credential service: " + ctx.getSystemService("credential"))
        val c = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val a = c.get()
        a.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { app.overtime.ui.SoundSettingsSection(); app.overtime.ui.AlarmOptionsSection(); app.overtime.ui.DeleteAllRecordsSection() } }
        settle()
        println("TEXTS1 " + AppStart.screenTexts(a.window.decorView))
        AppStart.screenshot(a.window.decorView, "set2-sounds")
        val b = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        b.setContent { app.overtime.ui.ReliabilityScreen {} }
        settle()
        println("TEXTS2 " + AppStart.screenTexts(b.window.decorView))
        AppStart.screenshot(b.window.decorView, "set2-reliability")
        val d = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        d.setContent { app.mesai.util.MesaiUtils.ProfileScreen {} }
        settle()
        println("TEXTS3 " + AppStart.screenTexts(d.window.decorView))
        AppStart.screenshot(d.window.decorView, "set2-profile")
    }
}
