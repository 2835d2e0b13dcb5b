package app.overtime.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.leave.ui.TextInputField

/** Amount field of the wage forms: the form's text field with its unit under it. */
@Composable
fun MoneyField(label: String, value: String, modifier: Modifier, unit: String?, decimal: Boolean, onChange: (String) -> Unit) =
    TextInputField(label, value, modifier, unit, decimal, onChange)
