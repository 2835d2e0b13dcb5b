/*
 * Each instance renders one fixed dialog button label as a Compose content lambda that takes the
 * button's RowScope, the Composer and a changed mask. The companion holds nine shared instances,
 * kinds 0 to 8, so callers pass for example DialogButtonContent.close instead of building a new
 * one. Kind 8, and any other kind that no branch matches, falls through to the else label.
 */
package app.ui2

import app.data.SettingsRepository
import androidx.compose.material3.Texts
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.TextUnits
import androidx.compose.ui.text.font.FontWeight
import app.graphics.ColorValues

/** Button labels for dialogs; [kind] selects the label. */
class DialogButtonContent(val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // The label is skipped only when bit 0x10 is set, bit 0x01 is clear and the composer
        // allows skipping. For example, changed 16 masks to 16 and may skip, while changed 17
        // masks to 17 and always draws the label.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            // Only kind 0 sets a bold weight. Kinds 0, 1 and 6 set a font size, and the others
            // keep the default size.
            0 -> Texts.text("Kapat", null, 0L, TextUnits.sp(24), FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            // snoozeMinutes is read from SettingsRepository on every pass that is not skipped, so
            // a value of 10 makes the label end in "10 dk".
            1 -> Texts.text("Ertele · ${SettingsRepository.getSettings().snoozeMinutes} dk", null, ColorValues.white, TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            2 -> Texts.text("Bugün işe gitmiyorum", null, ColorValues.withAlpha(0.8f, ColorValues.white), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
            3 -> Texts.text("Geri", null, ColorValues.withAlpha(0.8f, ColorValues.white), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
            // Kinds 3 and 4 share the label. Kind 4 passes no colour, while kind 3 uses the 0.8f
            // variant of ColorValues.white.
            4 -> Texts.text("Geri", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            5 -> Texts.text("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            6 -> Texts.text("Evet, işteyim", null, 0L, TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062)
            7 -> Texts.text("Hayır", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            else -> Texts.text("Sonra sor", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * The shared instances hold no state except kind, so one object can serve every dialog that
     * shows the same label.
     */
    companion object {
        @JvmField
        val close = DialogButtonContent(0)

        @JvmField
        val snooze = DialogButtonContent(1)

        @JvmField
        val notGoingToday = DialogButtonContent(2)

        @JvmField
        val backDimmed = DialogButtonContent(3)

        @JvmField
        val back = DialogButtonContent(4)

        @JvmField
        val cancel = DialogButtonContent(5)

        @JvmField
        val yesAtWork = DialogButtonContent(6)

        @JvmField
        val no = DialogButtonContent(7)

        @JvmField
        val askLater = DialogButtonContent(8)
    }
}
