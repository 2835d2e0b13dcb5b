/*
 * Bridges a compiled OutlinedTextField call with a String value to material3. Inside emit each
 * kept slot is read through its bit in material3's default mask, falling back to the material3 or
 * library default when the bit is set or the argument is null. onValueChange is invoked through
 * Slots.call with the new String. singleLine decides both the single-line mode and, when maxLines
 * is defaulted, the line limit.
 */
package androidx.compose.material3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/** material3 OutlinedTextField (String value). */
@Suppress("UNCHECKED_CAST")
object OutlinedTextFields {
    /**
     * OutlinedTextField in compiled form. Kept slots and their positions in material3's default
     * mask: value 0, onValueChange 1, modifier 2, enabled 3, textStyle 5, label 6, placeholder 7,
     * isError 13, visualTransformation 14, keyboardOptions 15, keyboardActions 16, singleLine 17,
     * maxLines 18, minLines 19, shape 21, colors 22.
     */
    @JvmStatic
    fun outlinedTextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: Any?,
        label: Any?, placeholder: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
        keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        composer.emit {
            // oneLine is false whenever bit 17 is set, whatever singleLine holds; it also feeds
            // the maxLines default, so both use one value. E.g. singleLine true with bit 18 set
            // gives maxLines 1; singleLine false gives Int.MAX_VALUE.
            val oneLine = !default.defaulted(17) && singleLine
            // Defaulted slots resolve to: textStyle LocalTextStyle.current, no label or
            // placeholder, isError false, VisualTransformation.None, Default keyboard options and
            // actions, minLines 1, and OutlinedTextFieldDefaults shape and colors. Bits 4, 8 to 12
            // and 20 are positions this call does not carry.
            OutlinedTextField(
                value = value,
                onValueChange = { Slots.call(onValueChange, it) },
                modifier = if (default.defaulted(2)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(3) || enabled,
                textStyle = (if (default.defaulted(5)) null else textStyle as TextStyle?) ?: LocalTextStyle.current,
                label = if (default.defaulted(6)) null else slot(label),
                placeholder = if (default.defaulted(7)) null else slot(placeholder),
                isError = !default.defaulted(13) && isError,
                visualTransformation = (if (default.defaulted(14)) null else visualTransformation as VisualTransformation?)
                    ?: VisualTransformation.None,
                keyboardOptions = (if (default.defaulted(15)) null else keyboardOptions as KeyboardOptions?)
                    ?: KeyboardOptions.Default,
                keyboardActions = (if (default.defaulted(16)) null else keyboardActions as KeyboardActions?)
                    ?: KeyboardActions.Default,
                singleLine = oneLine,
                maxLines = if (default.defaulted(18)) (if (oneLine) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (default.defaulted(19)) 1 else minLines,
                shape = (if (default.defaulted(21)) null else shape) ?: OutlinedTextFieldDefaults.shape,
                colors = (if (default.defaulted(22)) null else colors as TextFieldColors?) ?: OutlinedTextFieldDefaults.colors(),
            )
        }
    }
}
