package app.overtime.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One chip per option (value, label); the chip of [selected] is on, a tap gives its value to [onSelect]. */
@Composable
fun <T> ChoiceChipRow(options: List<Pair<T, String>>, selected: T?, modifier: Modifier?, onSelect: (T) -> Unit) {
    Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((value, label) in options) {
            FilterChip(selected == value, { onSelect(value) }, { Text(label) })
        }
    }
}
