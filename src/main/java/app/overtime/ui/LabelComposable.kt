/*
 * Renders a fixed set of small composable UI pieces, mostly text labels, through one
 * function-object type whose instances differ only by an integer index. The companion holds 18
 * shared instances with indices 0 to 17, and callers pass one where a composable lambda taking a
 * scope, a Composer and change flags is expected. On each call, invoke casts its arguments and
 * returns early when the composer allows skipping. Otherwise it dispatches on index to one
 * Texts.text call, a spacer or the legend block, and it always returns Unit.
 */
@file:OptIn(InternalComposeApi::class)

package app.overtime.ui

import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import app.shift.ShiftHelper
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Spacers
import app.graphics.ColorValues
import app.data.DayStatus
import theme.ShiftColors

/** Button labels and list item content, picked by [index]. */
class LabelComposable(@JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * invoke matches on each instance's index, so indices must stay unique. If two constants
     * shared an index, the later branch could never run.
     */
    companion object {
        @JvmField val ShowQuestion = LabelComposable(0)
        @JvmField val Back = LabelComposable(1)
        @JvmField val Skip = LabelComposable(2)
        @JvmField val MinWage = LabelComposable(3)
        @JvmField val Dismiss = LabelComposable(4)
        @JvmField val Save = LabelComposable(5)
        @JvmField val PickPhoto = LabelComposable(6)
        @JvmField val DismissSized = LabelComposable(7)
        @JvmField val Disconnect = LabelComposable(8)
        @JvmField val OpenPdf = LabelComposable(9)
        @JvmField val SharePdf = LabelComposable(10)
        @JvmField val ExportCsv = LabelComposable(11)
        @JvmField val DaysHeader = LabelComposable(12)
        @JvmField val VerticalSpacer = LabelComposable(13)
        @JvmField val ReturnToToday = LabelComposable(14)
        @JvmField val PastWorkDays = LabelComposable(15)
        @JvmField val Clear = LabelComposable(16)
        @JvmField val Legend = LabelComposable(17)
    }

        /**
         * Renders the content for this instance's index and always returns Unit. composerArg must
         * be a Composer and changedArg a Number, otherwise the casts throw.
         */
        override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val unit = Unit
            val composer = composerArg as Composer
            // Only bits 0 and 4 of changed are tested below. For example, changed = 16 masks to 16
            // and allows skipping, while 17 masks to 17 and forces the content to run.
            val changed = (changedArg as Number).toInt()
            // Nothing changed and the composer may skip: skip this group
            if ((changed and 0x11) == 16 && composer.skipping) {
                // Skips the rest of the current group, so no label, spacer or legend is emitted on
                // this pass.
                composer.skipToGroupEnd()
                return unit
            }
            // Branches compare index with each companion instance's index in order, and the first
            // match wins. Any index without its own branch, including Legend's 17, falls through
            // to else.
            when (index) {
                ShowQuestion.index -> Texts.text("Soruyu göster", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                Back.index -> Texts.text("Geri", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                Skip.index -> Texts.text("Atla", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                MinWage.index -> Texts.text("2026 brüt asgari ücreti kullan (33.030 ₺)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                Dismiss.index -> Texts.text("Kaldır", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                Save.index -> Texts.text("Kaydet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                PickPhoto.index -> Texts.text("Fotoğraf seç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                // Same text as Dismiss, but passes a value read from composer.consume(ThemeLocals.colorScheme) as the
                // third argument. The last argument changes with it (131066 instead of 131070).
                DismissSized.index -> Texts.text("Kaldır", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
                Disconnect.index -> Texts.text("Bağlantıyı kes", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                OpenPdf.index -> Texts.text("PDF aç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                SharePdf.index -> Texts.text("PDF paylaş", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                ExportCsv.index -> Texts.text("CSV", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                DaysHeader.index -> {
                    // The style is read through composer.consume before the call, so titleMedium
                    // comes from whatever typography the surrounding theme provides here.
                    val style = (composer.consume(ThemeLocals.typography) as Typography).titleMedium
                    // Unlike the plain labels, this passes a padded modifier and a style read from
                    // ThemeLocals.typography, so its flag arguments differ (54 and 65532).
                    Texts.text(
                        "Günler",
                        Paddings.padding(Modifier, 4f, 8f, 0.0f, 0.0f, 12),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        style,
                        composer, 54, 0, 65532,
                    )
                }
                // Emits no text: Sizes.height on a bare Modifier gives a 16f-high gap, and no flag
                // integers are passed.
                VerticalSpacer.index -> Spacers.spacer(composer, Sizes.height(Modifier, 16f))
                ReturnToToday.index -> Texts.text("Bugüne dön", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                PastWorkDays.index -> Texts.text("Geçmiş iş günleri", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                Clear.index -> Texts.text("Temizle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                else -> {
                    // Legend block: five SectionHeader rows in fixed order, then one caption.
                    // Every header call passes 54 as its flags.
                    ShiftHelper.SectionHeader(ShiftColors.workedColor, "Çalıştı", composer, 54)
                    // This and the next two header colors are literal values passed through
                    // ColorValues.of, unlike the first and fifth, which come from ShiftColors.
                    ShiftHelper.SectionHeader(ColorValues.of(4281303277L), "İzin", composer, 54)
                    ShiftHelper.SectionHeader(ColorValues.of(4292901689L), "Rapor", composer, 54)
                    ShiftHelper.SectionHeader(ColorValues.of(4289743825L), "Resmi tatil", composer, 54)
                    ShiftHelper.SectionHeader(ShiftColors.overtimeColor, "+ mesai saati", composer, 54)
                    // bodySmall is consumed only after the five headers are emitted, so the
                    // caption reads its style and color from the theme just before drawing.
                    val style = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                    // Read from ThemeLocals.colorScheme at each composition, like the style above.
                    Texts.text(
                        "Kenarlıklı = planlı vardiya · soluk = yanıtsız (plana göre sayıldı)",
                        null,
                        (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed,
                        0L, null, 0L, null, 0L, 0, false, 0, 0,
                        style,
                        composer, 6, 0, 65530,
                    )
                }
            }
            // Every branch, including the else block, reaches this return. The skip path returns
            // the same Unit earlier.
            return unit
        }
}
