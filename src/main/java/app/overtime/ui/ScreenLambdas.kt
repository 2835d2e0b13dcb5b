/*
 * Holds the composable content lambdas that other screens pass in as button labels, a lazy-list
 * spacer item and one scrollable settings section. Every field is a @JvmField lambda of shape
 * (scope, Composer, Int) -> Unit, created once with the object and shared by all callers. Each
 * lambda first compares its change flags with composer.skipping and either skips its group or
 * emits content. Most label lambdas emit one Texts.text with a fixed string, and four "Sil" labels
 * also read the theme's error color. scheduleSectionContent builds a column node by hand and emits
 * help text, PreviewScreen, a title, MainScreen and spacers into it in a fixed order.
 */
@file:OptIn(InternalComposeApi::class)

package app.overtime.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.overtime.schedule.MainScreen
import app.overtime.schedule.PreviewScreen
import androidx.compose.material3.Texts
import androidx.compose.material3.ThemeLocals
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Typography
import androidx.compose.runtime.Updaters
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.foundation.Scrolls
import androidx.compose.ui.ComposedModifiers
import androidx.compose.ui.node.ComposeUiNodes

/** Ekrandaki düğme metinleri ve bölüm içerikleri için composable lambdalar. */
object ScreenLambdas {
    /**
     * The test masks bits 1 and 16 (0x11) and requires exactly 16. For example, changed = 16 gives
     * 16 and so consults composer.skipping, while changed = 17 or 0 always draws the label. Every label
     * lambda below repeats this same check.
     */
    @JvmField
    val playButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Skipping keeps what this group emitted in the previous composition, so the label
            // stays on screen without Texts.text being called again.
            composer.skipToGroupEnd()
        } else {
            // The RowScope argument is ignored, so the label places no constraint on the row and
            // its placement is left entirely to the caller.
            Texts.text("▶ Dinle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * The same label lambda pattern as playButton; only the string differs, so changing one label
     * never affects the others.
     */
    @JvmField
    val startButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text is a literal, so the label does not depend on any state and recomposes only
            // when the caller forces it.
            Texts.text("☕ Başladı", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val doneButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A literal label with no color or style, so it takes whatever the surrounding button
            // or theme supplies.
            Texts.text("🔔 Bitti", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val stopIcon: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Emits only the glyph, so the row holding this lambda shows a single-character label.
            Texts.text("■", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val retryAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The "10 sn" in the label is display text only; nothing in this lambda schedules or
            // reads a delay.
            Texts.text("Alarmı dene (10 sn sonra)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The "Sil" labels pass field w from the same ThemeLocals.colorScheme lookup that supplies
            // helpColor; the other labels leave the third argument at 0L.
            Texts.text("Sil", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // One of three separate lambdas with the same "Vazgeç" text, next to cancelEditButton
            // and cancelDialogButton, so editing one leaves the others unchanged.
            Texts.text("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val spacerItem: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A fixed 24f gap; the lambda ignores its LazyItemScope, so the item has no size of
            // its own beyond this height.
            val height = 24f
            // The spacer starts from the bare Modifier, so only the height is set and the width
            // follows the list's layout.
            Spacers.spacer(composer, Sizes.height(Modifier, height))
        }
    }

    @JvmField
    val addAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("+ Alarm ekle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val undoButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Geri al", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteBreakButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The error color is looked up on every draw, so a new color scheme shows up here once
            // this lambda recomposes.
            Texts.text("Sil", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelEditButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val overtimeHintButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This is the longest label in the object, and Texts.text receives no style or
            // max-lines setting here, so its wrapping depends on the surrounding row.
            Texts.text("Maaşını girersen fazla mesai tutarını hesaplarım →", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val confirmYesButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Evet, işteyim", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val declineButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Hayır", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val stayedLateButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Mesaiye kaldım", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val editButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Düzenle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val fullDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Evet, tam gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val notInterestedButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("İşteyim", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val notWorkingButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Çalışmıyorum", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val workTodayAnywayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Yine de bugün çalışıyorum", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val addBreakButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("+ Çay molası ekle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteRowButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same red "Sil" form as deleteAlarmButton, deleteBreakButton and deleteDayButton; all
            // four repeat the colorScheme lookup on their own.
            Texts.text("Sil", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val addAlarmLaterButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // As with retryAlarmButton, the delay appears only in the label text.
            Texts.text("+ Alarm ekle (10 dk sonra)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Sil", null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).error.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelDialogButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val saveButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text("Kaydet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * The content lambda receives ic as padding values from its caller and reads them only into
     * the scroll modifier, so ic is the only input its change flags track.
     */
    @JvmField
    val scheduleSectionContent: (PaddingValues, Composer, Int) -> Unit = { ic, composer, changed ->
        // ic değiştiyse yeniden çizilmesi için bayrak ekle
        var dirty = changed
        if ((changed and 6) == 0) {
            // Bits 2 and 4 (mask 6) are filled only when the caller left both clear. The result is
            // 4 if composer.changed(ic) is true, otherwise 2.
            dirty = changed or (if (composer.changed(ic)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            // Mask 0x13 tests bits 1, 2 and 16. Example: changed = 16 with ic unchanged gives
            // dirty = 18 and allows skipping, while ic changed gives dirty = 20, which masks to 16
            // and redraws.
            composer.skipToGroupEnd()
        } else {
            // rememberScrollState stores the scroll position in the composition, so it survives
            // recompositions of this lambda. The ic padding sits in the chain ahead of
            // verticalScroll.
            val scrollModifier = Scrolls.verticalScroll(
                Paddings.padding(Sizes.fillMaxSize, ic),
                Scrolls.rememberScrollState(composer),
            )
            // This 16f value is also used below as the spacer height after PreviewScreen, so
            // changing it moves both.
            val horizontalPadding = 16f
            val columnModifier = Paddings.padding(scrollModifier, horizontalPadding, 0f, 2)
            // The column stacks its children from the top and aligns them to the start edge.
            val measurePolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // Read before composer.currentCompositionLocalMap and the node calls, then compared again further down to
            // decide whether to call Updaters.storeAndApply.
            val keyHash = composer.compoundKeyHash
            // The local map is captured here and written to the node after it exists, so the node
            // sees the locals that are current at this point in composition.
            val localMap = composer.currentCompositionLocalMap
            // The modifier chain is materialized against this composer before the node starts, and
            // the result is written to the node further down.
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            val factory = ComposeUiNodes.Constructor
            // Sütun düğümünü oluştur ya da mevcut olanı kullan
            composer.startReusableNode()
            // On the first composition the node is created with the ComposeUiNodes constructor; on
            // later compositions the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Measure policy and locals are written on every pass that reaches here, both when
            // inserting and when reusing.
            Updaters.set(measurePolicy, composer, ComposeUiNodes.SetMeasurePolicy)
            Updaters.set(localMap, composer, ComposeUiNodes.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
            // Runs on the composer.inserting branch as well as whenever composer.rememberedValue() no longer matches the
            // keyHash captured earlier.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                // The same keyHash is passed both as the value to remember and as the value to
                // apply through setKeyHash.
                Updaters.storeAndApply(keyHash, composer, keyHash, setKeyHash)
            }
            // The modifier is written after the key hash, the last of the node setup writes.
            Updaters.set(materialized, composer, ComposeUiNodes.SetModifier)
            // The typography local is kept in a variable because it is read twice, for the help
            // text style and for the title style.
            val typography = ThemeLocals.typography
            val helpStyle = (composer.consume(typography) as Typography).bodySmall
            // The help text uses onSurfaceVariant from the color scheme, which sets it apart from
            // the default text color of the title.
            val helpColor = (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed
            val base = Modifier
            // The first child of the column is the help paragraph, styled with bodySmall and
            // helpColor.
            Texts.text(
                "Buradaki değişiklik bu dönemin tamamına uygulanır (düzeltme). Saatlerin belli bir günden itibaren değiştiyse Ayarlar › İşim › \"Tarihten itibaren değişti\"yi kullan.",
                Paddings.padding(base, 0f, 0f, 0f, 10f, 7),
                helpColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, helpStyle, composer, 54, 0, 65528,
            )
            // Children appear in the column in call order: help text, PreviewScreen, spacer,
            // title, MainScreen, bottom spacer.
            PreviewScreen(0, composer, false)
            Spacers.spacer(composer, Sizes.height(base, horizontalPadding))
            // titleMedium comes from the same typography local as the help style.
            val scheduleTitleStyle = (composer.consume(typography) as Typography).titleMedium
            Texts.text(
                "Vardiyalar ve mesai saatleri",
                Paddings.padding(base, 4f, 0f, 0f, 8f, 6),
                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, scheduleTitleStyle, composer, 54, 0, 65532,
            )
            // MainScreen is emitted inside the open column node, so its content scrolls together
            // with the text above it.
            MainScreen(0, composer)
            // The 32f spacer leaves room after MainScreen at the end of the scrolling content.
            Spacers.spacer(composer, Sizes.height(base, 32f))
            // Everything emitted since composer.startReusableNode() above belongs to the column, so new column
            // items must go before this call.
            composer.endNode()
        }
    }

    @JvmField
    val addDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A plain literal label like the others, placed by the caller's row.
            Texts.text("+ Gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val removeDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The label begins with a minus sign character, not a hyphen; it is matched nowhere
            // else, so it can be changed freely.
            Texts.text("− Son gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }
}
