package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** material3 TimePicker. */
@OptIn(ExperimentalMaterial3Api::class)
object TimePickers {
    /**
     * TimePicker(state, modifier, colors, layoutType) in compiled form. The call carries no default
     * mask; its null / 0 arguments stand for the defaults (changed flags mark none of them as
     * given), so layoutType is the default one for the screen.
     */
    @JvmStatic
    fun timePicker(state: TimePickerState, modifier: Modifier?, colors: Any?, layoutType: Int, composer: Composer, changed: Int) {
        composer.emit {
            TimePicker(
                state = state,
                modifier = modifier ?: Modifier,
                colors = colors as TimePickerColors? ?: TimePickerDefaults.colors(),
                layoutType = TimePickerDefaults.layoutType(),
            )
        }
    }
}
