package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.leave.ui.TextInputField

/** Input fields in compiled form, as the "Yeni işe başladım" form calls them. */
object InputFields {
    /** An amount field: the form's text field with its unit under it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun amountField(
        label: String, value: String, modifier: Modifier?, unit: String?, decimal: Boolean, onChange: (String) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = { TextInputField(label, value, modifier ?: Modifier, unit, decimal, onChange) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    // The alarm dialog's "Her iş günü / Yalnız <gün>" choice (ShiftDaysContent)
    /** [app.leave.ui.SegmentedChoiceGroup] in compiled form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> optionSelector(
        options: List<Pair<T, String>>, selected: T, modifier: Modifier?, onSelect: (T) -> Unit,
        composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { app.leave.ui.SegmentedChoiceGroup(options, selected, modifier ?: Modifier, onSelect) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
