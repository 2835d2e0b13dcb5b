package app.overtime.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.leave.ui.IconActionButton

/**
 * Icon button on the error-container color whose icon is chosen by index. onClick is passed
 * through unchanged.
 */
@Composable
fun LazyItemScope.ListItemContent(onClick: () -> Unit, index: Int) {
    IconActionButton(
        color = MaterialTheme.colorScheme.errorContainer,
        onClick = onClick,
        icon = {
            ListItemIcon(index)
        }
    )
}
