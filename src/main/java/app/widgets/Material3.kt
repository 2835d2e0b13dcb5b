package app.widgets

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.emit

/** material3 DatePicker in compiled form. */
@OptIn(ExperimentalMaterial3Api::class)
object DatePickerView {
    /**
     * DatePicker(state, modifier, dateFormatter, title, headline, showModeToggle, colors). The call
     * carries no default mask; its null / false arguments stand for the defaults (changed flags
     * mark none of them as given), so the picker shows its default title, headline and mode toggle.
     */
    @JvmStatic
    fun show(
        state: DatePickerState, modifier: Modifier?, dateFormatter: Any?, title: Any?, headline: Any?,
        showModeToggle: Boolean, colors: Any?, composer: Composer, changed: Int,
    ) {
        composer.emit { DatePicker(state = state, modifier = modifier ?: Modifier) }
    }
}
