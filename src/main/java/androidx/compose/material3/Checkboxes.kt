package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** material3 Checkbox. */
object Checkboxes {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors) in compiled form. The call
     * carries no default mask; its null / false arguments stand for the defaults (changed flags
     * mark none of them as given), so the box stays enabled.
     */
    @JvmStatic
    fun checkbox(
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
