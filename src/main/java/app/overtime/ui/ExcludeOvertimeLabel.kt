package app.overtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.model.ActiveShift
import app.model.DayType
import androidx.compose.material3.Texts

/** Buton yazısı: FAZLA modundaki kayıtta bayrak kapalıysa "Çıktım", değilse "Çıkış yap". */
class ExcludeOvertimeLabel(private val shift: ActiveShift, private val excludeOvertime: Boolean) : ButtonContent {
    @Composable
    override fun invoke(scope: RowScope) {
        Texts.text(if (shift.mode == DayType.FAZLA && !excludeOvertime) "Çıktım" else "Çıkış yap")
    }
}
