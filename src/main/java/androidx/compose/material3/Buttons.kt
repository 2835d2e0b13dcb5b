/*
 * Bridges compiled-form button calls to material3 buttons. Each compiled entry takes the Composer,
 * changed flags and a default mask; inside composer.emit it turns set default bits into material3
 * defaults, casts the Object-typed style slots to their real types, and wraps onClick and content
 * through click and rowSlot. The named overloads taking content as Any do the same wrapping for
 * composable callers, while the overloads taking a typed RowScope lambda pass content straight
 * through.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * material3 buttons: Button, FilledTonalButton, IconButton, OutlinedButton, TextButton.
 * In compiled form the button calls keep onClick (0), modifier (1), enabled (2) and content (9);
 * of the style slots between them (shape 3, colors 4, elevation 5, border 6, contentPadding 7,
 * interactionSource 8) each call keeps the first few, always defaulted by its mask.
 */
@Suppress("UNCHECKED_CAST")
object Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content). */
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: Composer,
        changed: Int, default: Int,
    ) {
        // emit invokes the lambda with this Composer and changed 1, so the Button joins the
        // caller's composition.
        composer.emit {
            // A set bit or a null argument gives the ButtonDefaults value; e.g. a mask with bit 3
            // set ignores shape and uses ButtonDefaults.shape. A set bit 2 forces enabled true.
            // Elevation differs: bit 5 yields buttonElevation(), but a given null stays null. A
            // defaulted border stays null.
            Button(
                onClick = click(onClick),
                modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(2) || enabled,
                shape = (if (default.defaulted(3)) null else shape as Shape?) ?: ButtonDefaults.shape,
                colors = (if (default.defaulted(4)) null else colors as ButtonColors?) ?: ButtonDefaults.buttonColors(),
                elevation = if (default.defaulted(5)) ButtonDefaults.buttonElevation() else elevation as ButtonElevation?,
                border = if (default.defaulted(6)) null else border as BorderStroke?,
                contentPadding = (if (default.defaulted(7)) null else contentPadding as PaddingValues?)
                    ?: ButtonDefaults.ContentPadding,
                content = rowSlot(content),
            )
        }
    }

    /** FilledTonalButton called by name from composable code. */
    @Composable
    @JvmStatic
    fun filledTonalButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) {
        // Untyped content is wrapped by rowSlot into a RowScope lambda that invokes it through
        // Slots with the current Composer.
        FilledTonalButton(click(onClick), modifier, content = rowSlot(content))
    }

    /**
     * Overload for a typed RowScope lambda; content is forwarded as is, with no Slots wrapping.
     */
    @Composable
    @JvmStatic
    fun filledTonalButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        FilledTonalButton(click(onClick), modifier, content = content)
    }

    /** IconButton(onClick, modifier, enabled, colors, content) in compiled form. */
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) {
        // IconButton takes a plain slot, not a RowScope one; slot returns null for null content,
        // so the !! below throws NullPointerException then.
        composer.emit {
            // Colors use bit 3, as IconButton has no shape slot; a set bit or null gives
            // iconButtonColors().
            IconButton(
                onClick = click(onClick),
                modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(2) || enabled,
                colors = (if (default.defaulted(3)) null else colors as IconButtonColors?)
                    ?: IconButtonDefaults.iconButtonColors(),
                content = slot(content)!!,
            )
        }
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content) in compiled form. */
    @JvmStatic
    fun outlinedButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // isEnabled is computed once because the default border depends on it, keeping the outline
        // in step with the enabled state.
        composer.emit {
            val isEnabled = default.defaulted(2) || enabled
            // Unlike Button, a defaulted elevation is null and a defaulted border is
            // outlinedButtonBorder(isEnabled); e.g. bit 6 set with enabled false draws the
            // disabled outline, while a given null border draws none.
            OutlinedButton(
                onClick = click(onClick),
                modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
                enabled = isEnabled,
                shape = (if (default.defaulted(3)) null else shape as Shape?) ?: ButtonDefaults.outlinedShape,
                colors = (if (default.defaulted(4)) null else colors as ButtonColors?)
                    ?: ButtonDefaults.outlinedButtonColors(),
                elevation = if (default.defaulted(5)) null else elevation as ButtonElevation?,
                border = if (default.defaulted(6)) ButtonDefaults.outlinedButtonBorder(isEnabled) else border as BorderStroke?,
                content = rowSlot(content),
            )
        }
    }

    /** OutlinedButton called by name from composable code. */
    @Composable
    @JvmStatic
    fun outlinedButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) {
        // Same wrapping as the compiled entry: untyped content goes through rowSlot.
        OutlinedButton(click(onClick), modifier, content = rowSlot(content))
    }

    /**
     * Typed RowScope content needs no wrapping and is passed directly.
     */
    @Composable
    @JvmStatic
    fun outlinedButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        OutlinedButton(click(onClick), modifier, content = content)
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, content) in compiled form. */
    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        elevation: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // TextButton has no border slot, so bits stop at 5.
        composer.emit {
            // Shape and colors fall back to textShape and textButtonColors(); a defaulted
            // elevation is null.
            TextButton(
                onClick = click(onClick),
                modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(2) || enabled,
                shape = (if (default.defaulted(3)) null else shape as Shape?) ?: ButtonDefaults.textShape,
                colors = (if (default.defaulted(4)) null else colors as ButtonColors?)
                    ?: ButtonDefaults.textButtonColors(),
                elevation = if (default.defaulted(5)) null else elevation as ButtonElevation?,
                content = rowSlot(content),
            )
        }
    }

    /** TextButton called by name from composable code. */
    @Composable
    @JvmStatic
    fun textButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: Any) {
        // Untyped content is wrapped through rowSlot before reaching TextButton.
        TextButton(click(onClick), modifier, content = rowSlot(content))
    }

    /**
     * Typed RowScope content is forwarded unchanged.
     */
    @Composable
    @JvmStatic
    fun textButton(onClick: Function0<*>, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        TextButton(click(onClick), modifier, content = content)
    }
}
