package app.leave.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.overtime.ui.runComposable

// The report's week bar and leave card pieces.

/** [ProgressBar] called with the composer; [color] is a packed colour, bits 4 and 8 of [defaults] mean modifier and height left out. */
fun HoursProgressBar(
    progress: Float, color: Long, modifier: Modifier?, height: Int, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    ProgressBar(progress, Color(color.toULong()), modifier ?: Modifier, if (defaults and 8 != 0) 10 else height)
}

/**
 * The leave card's content (kind 5): title and one coloured pill per status with its day count
 * ([ComposeContentLambda] kind 4).
 */
class LeaveScreenContent(private val items: Map<*, *>, private val kind: Int) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Column(Modifier.padding(16.dp)) {
            Text("İzin ve devamsızlık (gün)", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(8.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                ComposeContentLambda(LinkedHashMap(items), 4).invoke(this, currentComposer, 0)
            }
        }
    }
}
