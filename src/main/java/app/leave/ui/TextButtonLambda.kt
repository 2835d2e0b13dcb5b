package app.leave.ui

import app.functions.ButtonContent
import app.runtime.UiComposer
import app.widgets.StyledText
import app.runtime.*

/**
 * Only kind is stored, so instances hold no other state. Kinds 0 and 2 render the same label, and
 * kind 1 and every other value render the other one.
 */
class TextButtonLambda(@JvmField val kind: Int) : ButtonContent {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // Nothing to emit again while the composer skips unchanged content
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipGroup()
            return
        }
        // Because the labels repeat, OK_BUTTON and CONFIRM_BUTTON look the same, as do
        // CANCEL_BUTTON and DISMISS_BUTTON. They stay separate objects that can be told apart by
        // kind.
        when (kind) {
            0 -> StyledText.render(
                "Tamam",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                6,
                0,
                131070
            )

            1 -> StyledText.render(
                "Vazgeç",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                6,
                0,
                131070
            )

            2 -> StyledText.render(
                "Tamam",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                6,
                0,
                131070
            )

            else -> StyledText.render(
                "Vazgeç",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                6,
                0,
                131070
            )
        }
    }

    /**
     * These are shared instances, so callers reuse one object per kind instead of allocating a new
     * lambda.
     */
    companion object {
        @JvmField
        val OK_BUTTON = TextButtonLambda(0)
        @JvmField
        val CANCEL_BUTTON =
            TextButtonLambda(1)
        @JvmField
        val CONFIRM_BUTTON =
            TextButtonLambda(2)
        @JvmField
        val DISMISS_BUTTON =
            TextButtonLambda(3)
    }
}
