/*
 * Renders a label inside a button row, and mode picks the wording.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mesai.util.MesaiUtils
import app.theme.DangerColor

class ButtonLabelLambda(
    private val remaining: Int,
    private val mode: Int
) : ComponentRenderable {
    @Composable
    override fun invoke(scope: RowScope) {
        // remaining is shown as a plain count in danger color for mode 0, but as a
        // formatMinutesOfDay time for any other mode.
        when (mode) {
            0 -> Text("Kapat ve bugünün kalan $remaining alarmını iptal et", color = DangerColor)
            else -> Text("Şimdi · ${MesaiUtils.formatMinutesOfDay(remaining)}")
        }
    }
}
