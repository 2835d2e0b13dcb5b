package app.overtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.model.ActiveShift
import app.model.DayType
import h0.p7

/** Buton yazısı: FAZLA modundaki kayıtta bayrak kapalıysa "Çıktım", değilse "Çıkış yap". */
class ExcludeOvertimeLabel(private val shift: ActiveShift, private val excludeOvertime: Boolean) : ButtonContent {
    @Composable
    override fun invoke(scope: RowScope) {
        p7.b(if (shift.mode == DayType.FAZLA && !excludeOvertime) "Çıktım" else "Çıkış yap")
    }
}
