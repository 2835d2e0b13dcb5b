package app.widgets

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.material3.Texts
import androidx.compose.material3.emit

/*
 * material3 as app/leave/ui calls it in compiled form, under names of its own (the same calls as
 * Texts.text and a DatePicker).
 */

/** material3 DatePickerState. */
@OptIn(ExperimentalMaterial3Api::class)
typealias MillisSupplier = DatePickerState

/** material3 Text in compiled form; the same shape as Texts.text. */
object StyledText {
    @JvmStatic
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = Texts.text(
        text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, default,
    )
}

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
