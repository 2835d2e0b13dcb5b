package app.leave.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.shift.PermissionStatus

/** The grant button's label of a permission row: "Ayara git" / "Aç" ([ComposeContentLambda] kind 2). */
@Composable
fun PermissionButtonLabel(item: PermissionStatus) {
    val label = remember(item) { ComposeContentLambda(item, 2) }
    label(null, currentComposer, 0)
}
