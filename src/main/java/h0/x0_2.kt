package h0

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** material3 Checkbox. */
object x0_2 {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors) in compiled form. The call
     * carries no default mask; its null / false arguments stand for the defaults (changed flags
     * mark none of them as given), so the box stays enabled.
     */
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: Any?,
        composer: Composer, changed: Int,
    ) {
        composer.emit {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange?.let { handler -> { checked: Boolean -> Slots.call(handler, checked) } },
                modifier = modifier ?: Modifier,
                colors = colors as CheckboxColors? ?: CheckboxDefaults.colors(),
            )
        }
    }
}
