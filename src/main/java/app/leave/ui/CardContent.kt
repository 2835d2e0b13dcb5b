package app.leave.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Card body that shows the given content inside an 18dp padded box. */
internal fun cardContent(content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.padding(18.dp)) { content() }
}
