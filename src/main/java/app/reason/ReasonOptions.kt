/*
 * Builds a column of full-width reason buttons spaced 8dp apart, following the order of
 * DayStatus.choices. Each button's click object and label are remembered per status and style, so
 * recompositions reuse them until their keys change. Tapping a button hands its status to
 * onChoose.
 */
package app.reason

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.DayStatus
import app.ui2.ReasonClickAction
import app.ui2.TextLabelLambda
import androidx.compose.material3.rowSlot

/**
 * Bir günün neden çalışılmadığını seçtirir: çalıştı dışındaki her seçilebilir durum için bir düğme.
 * [filled] düğmeleri durum renginde doldurur (koyu alarm ekranı), yoksa çerçeveli çizer.
 */
@Composable
fun ReasonOptions(onChoose: (DayStatus) -> Any?, filled: Boolean = false) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (status in DayStatus.choices) {
            // CALISTI is skipped even if it appears in choices, because these buttons give reasons
            // for a day that was not worked.
            if (status == DayStatus.CALISTI) continue
            // Mode 0 stands for the filled style and 1 for the outlined one, and the same value
            // goes to both the click action and the label.
            val mode = if (filled) 0 else 1
            // The click action is rebuilt only when onChoose, status or mode changes, so a caller
            // that passes a new lambda on each recomposition also gets a new action.
            val onClick = remember(onChoose, status, mode) { ReasonClickAction({ onChoose(it as DayStatus) }, status, mode) }
            // The label depends only on status and mode, so a change of onChoose leaves it as it
            // is.
            val label = remember(status, mode) { rowSlot(TextLabelLambda(status, mode)) }
            if (filled) {
                Button(
                    onClick = { onClick.invoke() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(status.color)),
                    content = label
                )
            } else {
                OutlinedButton(
                    onClick = { onClick.invoke() },
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(1.dp, Color(status.color)),
                    content = label
                )
            }
        }
    }
}
