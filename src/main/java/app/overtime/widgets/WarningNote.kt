/*
 * Draws a full-width warning strip: a rounded box tinted with the given colour at 12% opacity,
 * holding a warning sign and then the message, both in that same colour.
 */
package app.overtime.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Renkli zemin üzerinde "⚠" ile başlayan tek satırlık uyarı notu. */
@Composable
fun WarningNote(text: String, color: Color) {
    // Clip comes before background so the tint fills only the rounded shape, and padding comes
    // after it so the tint also covers the padded margin around the text.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(color.copy(alpha = 0.12f))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sign uses bodyMedium and the message bodySmall, so the sign reads a little larger
        // than the text beside it.
        Text("⚠  ", color = color, style = MaterialTheme.typography.bodyMedium)
        Text(text, color = color, style = MaterialTheme.typography.bodySmall)
    }
}
