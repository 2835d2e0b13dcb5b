/*
 * Renders a DayStatus label as row text: mode 0 draws it in white, and any other mode draws it in
 * the item's own color.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.data.DayStatus

class TextLabelLambda(private val item: DayStatus, private val mode: Int) : ComponentRenderable {
    @Composable
    override fun invoke(scope: RowScope) {
        when (mode) {
            0 -> Text(item.label, color = Color.White)
            else -> Text(item.label, color = Color(item.color))
        }
    }
}
