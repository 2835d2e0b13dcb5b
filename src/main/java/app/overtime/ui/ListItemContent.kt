/*
 * Draws a clickable card in the error container color that shows one of four icons, picked by
 * position.
 */
package app.overtime.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.leave.ui.FormCard

@Composable
fun LazyItemScope.ListItemContent(onClick: () -> Unit, index: Int) {
    // The index only chooses the icon; onClick goes to FormCard unchanged.
    FormCard(
        color = MaterialTheme.colorScheme.errorContainer,
        onClick = onClick,
        content = {
            ListItemIcon(index)
        }
    )
}

/** The icon at [index], in turn from the icons the screens already use. */
@Composable
fun ListItemIcon(index: Int) {
    val icons = listOf(
        Icons.AutoMirrored.Filled.ArrowBack, Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        Icons.AutoMirrored.Filled.KeyboardArrowRight, Icons.Filled.Person,
    )
    // mod keeps the position in range even when it is negative: index 5 gives KeyboardArrowLeft
    // and index -1 gives Person.
    Icon(icons[index.mod(icons.size)], null)
}
