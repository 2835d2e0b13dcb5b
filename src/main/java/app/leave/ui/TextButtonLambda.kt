/*
 * Draws one fixed button caption, chosen by `kind`, through the shared text widget. It uses the
 * same skip test as the other composable lambdas: if the changed mask shows nothing new and the
 * composer is skipping, the group is left as it is. Kinds 0 and 2 show the same caption, and so do
 * kinds 1 and 3. The companion object holds one instance per kind, so callers reuse those instead
 * of building new ones.
 */
package app.leave.ui

import androidx.compose.runtime.Composer
import androidx.compose.material3.Texts

/**
 * `kind` is the only state, so each instance always draws the same caption.
 */
class TextButtonLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        // Only bits 0x10 and 0x01 of this mask are read below, before anything is drawn.
        val changed = (p3 as Number).toInt()
        // Nothing to emit again while the composer skips unchanged content
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            // Unlike the label calls that take their text from data, these calls pass 6 as the
            // first flags argument after the composer, because the text here is a constant.
            0 -> Texts.text(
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

            1 -> Texts.text(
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

            2 -> Texts.text(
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

            else -> Texts.text(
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
     * There is one shared instance for each of the four kinds. Any kind other than 0, 1 or 2 falls
     * to the else branch, which shows the same caption as kind 1.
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
