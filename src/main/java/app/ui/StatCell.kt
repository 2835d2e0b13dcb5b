/*
 * Draws one summary cell as a vertical pair of texts: the label in the theme's onSurfaceVariant
 * colour and labelMedium style, then the value beneath it in titleLarge at semibold weight.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Özet kartındaki küçük değer kutusu: üstte soluk etiket, altta (isteğe bağlı renkli) değer. */
@Composable
fun StatCell(label: String, value: String, modifier: Modifier = Modifier, color: Color? = null) {
    Column(modifier) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        // A null color means the value is drawn in the theme's onSurface colour.
        Text(
            value,
            color = color ?: MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
