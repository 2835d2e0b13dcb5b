package app.overtime.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.mesai.util.MesaiUtils

/* The two sections of the "Çalışma düzeni" screen as ScreenLambdas calls them (compiled shape). */

/** The shift list "Vardiyalar ve mesai saatleri". */
@Suppress("UNCHECKED_CAST")
fun MainScreen(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = { app.overtime.ui.ShiftListSection() }
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** The pattern section (weekly or cycle, templates, days). */
fun PreviewScreen(changed: Int, composer: Composer, flag: Boolean) = MesaiUtils.PreviewScreen(changed, composer, flag)
