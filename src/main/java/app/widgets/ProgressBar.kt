package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The month summary's name for [app.leave.ui.ProgressBar], with the height in dp. */
@Composable
fun ProgressBar(progress: Float, color: Color, modifier: Modifier = Modifier, height: Dp = 10.dp) =
    app.leave.ui.ProgressBar(progress, color, modifier, height.value.toInt())
