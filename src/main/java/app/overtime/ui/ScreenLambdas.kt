@file:OptIn(InternalComposeApi::class)

package app.overtime.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.overtime.schedule.MainScreen
import app.overtime.schedule.PreviewScreen
import h0.p7
import h0.u8
import h0.h
import h0.l
import h0.s
import h0.w
import k0.*
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Typography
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
            composer.skipToGroupEnd()
        } else {
            p7.b("▶ Dinle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val startButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("☕ Başladı", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val doneButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("🔔 Bitti", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val stopIcon: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("■", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val retryAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // "10 sn" is label text only; this lambda schedules nothing and takes no delay value.
            p7.b("Alarmı dene (10 sn sonra)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The "Sil" labels pass field w from the same h0.t1_2.a lookup that supplies
            // helpColor; the other labels leave the third argument at 0L.
            p7.b("Sil", null, (composer.consume(h0.t1_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val spacerItem: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Fixed 24f gap between list items, independent of the padding used in
            // scheduleSectionContent.
            val height = 24f
            Spacers.spacer(composer, Sizes.height(Modifier, height))
        }
    }

    @JvmField
    val addAlarmButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("+ Alarm ekle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val undoButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Geri al", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteBreakButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Sil", null, (composer.consume(h0.t1_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelEditButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val overtimeHintButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Maaşını girersen fazla mesai tutarını hesaplarım →", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val confirmYesButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Evet, işteyim", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val declineButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Hayır", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val stayedLateButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Mesaiye kaldım", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val editButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Düzenle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val fullDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Evet, tam gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val notInterestedButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("İşteyim", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val notWorkingButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Çalışmıyorum", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val workTodayAnywayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Yine de bugün çalışıyorum", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val addBreakButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("+ Çay molası ekle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteRowButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Sil", null, (composer.consume(h0.t1_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val addAlarmLaterButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // "10 dk" is label text only; no delay is computed here.
            p7.b("+ Alarm ekle (10 dk sonra)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val deleteDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Sil", null, (composer.consume(h0.t1_2.a) as ColorScheme).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        }
    }

    @JvmField
    val cancelDialogButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Vazgeç", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val saveButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("Kaydet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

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
            composer.skipToGroupEnd()
        } else {
            val scrollModifier = Scrolls.verticalScroll(
                Paddings.padding(Sizes.fillMaxSize, ic),
                Scrolls.rememberScrollState(composer),
            )
            val horizontalPadding = 16f
            // The trailing 2 marks the second value as not supplied, so only the 16f horizontal
            // padding is applied here.
            val columnModifier = Paddings.padding(scrollModifier, horizontalPadding, 0f, 2)
            val measurePolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // Read before composer.currentCompositionLocalMap and the node calls, then compared again further down to
            // decide whether to call c.b_2.p.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            val factory = v1.j_2.b
            // Sütun düğümünü oluştur ya da mevcut olanı kullan
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            k0.d_2.R(measurePolicy, composer, v1.j_2.f)
            k0.d_2.R(localMap, composer, v1.j_2.e)
            val setKeyHash = v1.j_2.g
            // Runs on the composer.inserting branch as well as whenever composer.rememberedValue() no longer matches the
            // keyHash captured earlier.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                c.b_2.p(keyHash, composer, keyHash, setKeyHash)
            }
            k0.d_2.R(materialized, composer, v1.j_2.d)
            val typography = u8.a
            val helpStyle = (composer.consume(typography) as Typography).l
            val helpColor = (composer.consume(h0.t1_2.a) as ColorScheme).s
            val base = Modifier
            // 65528 clears the 4 bit that 65532 keeps, matching the non-zero helpColor passed here
            // while the title passes 0L.
            p7.b(
                "Buradaki değişiklik bu dönemin tamamına uygulanır (düzeltme). Saatlerin belli bir günden itibaren değiştiyse Ayarlar › İşim › \"Tarihten itibaren değişti\"yi kullan.",
                Paddings.padding(base, 0f, 0f, 0f, 10f, 7),
                helpColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, helpStyle, composer, 54, 0, 65528,
            )
            PreviewScreen(0, composer, false)
            // The gap height reuses horizontalPadding, so changing the side padding also changes
            // this 16f gap.
            Spacers.spacer(composer, Sizes.height(base, horizontalPadding))
            val scheduleTitleStyle = (composer.consume(typography) as Typography).h
            p7.b(
                "Vardiyalar ve mesai saatleri",
                Paddings.padding(base, 4f, 0f, 0f, 8f, 6),
                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, scheduleTitleStyle, composer, 54, 0, 65532,
            )
            MainScreen(0, composer)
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
            p7.b("+ Gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @JvmField
    val removeDayButton: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p7.b("− Son gün", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }
}
