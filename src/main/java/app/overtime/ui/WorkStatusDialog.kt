/*
 * Lays out the daily "working today?" prompt: a heading label in labelColor, a question, an
 * explanation and two equal-width buttons. The filled button wraps onStartChange in
 * DateSelectAction kind 0 and the outlined one wraps onEndChange in kind 1, each together with
 * dateHolder. Button bodies come from startButtonContent and endButtonContent.
 */
package app.overtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leave.ui.BodyText
import app.model.ActiveShift
import java.time.LocalDate

class WorkStatusDialog(
    private val label: String?,
    private val labelColor: Long,
    private val onStartChange: (LocalDate) -> Unit,
    private val dateHolder: ActiveShift,
    private val onEndChange: (LocalDate) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column {
            // A null label falls back to "Bugün".
            BodyText(label ?: "Bugün", labelColor, null)
            Spacer(Modifier.height(10.dp))
            Text("Bugün çalışıyor musun?", style = MaterialTheme.typography.headlineSmall)
            Text(
                "Kilidi açınca da soracağım. Yanıtın mesai ve izin hesabına yazılır.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(14.dp))
            // weight(1f) on both buttons splits the width left after the 10dp gap equally between
            // them.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keyed on the callback and dateHolder, so a new action is created only when
                // either of them changes.
                Button(
                    onClick = remember(onStartChange, dateHolder) { DateSelectAction(onStartChange, dateHolder, 0) },
                    modifier = Modifier.weight(1f),
                    content = startButtonContent
                )
                // Same pattern as the start button, using kind 1 and onEndChange.
                OutlinedButton(
                    onClick = remember(onEndChange, dateHolder) { DateSelectAction(onEndChange, dateHolder, 1) },
                    modifier = Modifier.weight(1f),
                    content = endButtonContent
                )
            }
        }
    }
}
