/*
 * Lays out one permission row: a tinted circular badge with short text, then the permission's
 * title, its description and a row of actions. Which actions appear depends on three inputs:
 * whether the permission is granted, whether onDismiss is supplied, and showCancel. A granted row
 * with no secondary action shows only a done label.
 */
package app.overtime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.leave.ui.PermissionButtonLabel
import app.shift.PermissionStatus
import app.theme.DoneColor

@Composable
fun PermissionRowBody(color: Color, text: String, item: PermissionStatus, onDismiss: ((Boolean) -> Unit)?, onConfirm: () -> Unit, showCancel: Boolean) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // The badge is a 28dp circle filled with the given color at 18 percent alpha, with the
        // text drawn in the full color.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = 0.18f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = color,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text column take all the width left after the badge and the spacer.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = item.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Main action while the permission is missing, or whenever a secondary action exists
                if (item.granted != true || onDismiss != null) {
                    Button(
                        onClick = onConfirm,
                    ) {
                        PermissionButtonLabel(item)
                    }
                }
                // && binds before ||, so the text button shows when showCancel is true, or when
                // onDismiss exists and the permission is not granted. A null granted counts as not
                // granted.
                if (onDismiss != null && item.granted != true || showCancel) {
                    TextButton(
                        onClick = { onDismiss?.invoke(showCancel) },
                    ) {
                        DismissButtonLabel(showCancel)
                    }
                }
                // Example: granted true, onDismiss null and showCancel false shows only this
                // label. Granted true with onDismiss set shows the main button instead.
                if (item.granted == true && onDismiss == null) {
                    Text(
                        text = "Tamam",
                        color = DoneColor,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
