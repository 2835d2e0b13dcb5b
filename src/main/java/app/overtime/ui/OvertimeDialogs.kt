package app.overtime.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Sabit başlık, etiket ve metin içerikleri; Java tutucuları (IconTokens, ListTokens, DialogLambdas,
 * MainScreenLambdas ...) bunları ComposableLambda gövdesi olarak alır. Her bölüm kendi alanlarını
 * kendi başlığı altına ekler.
 */
object OvertimeDialogs {
    // U-SET1: çalışma düzeni ekranı ve vardiya düzenleyici (IconTokens A, B, G)
    @JvmField
    val workScheduleTitle: @Composable () -> Unit = { Text("Çalışma düzeni") }

    @JvmField
    val backButtonA: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") }

    @JvmField
    val shiftNameLabel: @Composable () -> Unit = { Text("Vardiya adı") }

    // U-SET1: İşim (ListTokens G, H, M, N)
    @JvmField
    val changedWhenLabel: @Composable () -> Unit = { Text("Tarihten itibaren değişti") }

    @JvmField
    val newCompanyNameLabel: @Composable () -> Unit = { Text("Yeni iş yerinin adı") }

    @JvmField
    val pastPeriodFixText: @Composable () -> Unit = {
        Text("Bu iş yerindeki tüm dönemlerin adı, seçilen dönemin brüt maaşı düzeltilir.")
    }

    @JvmField
    val companyNameLabel: Function2<Any?, Any?, Any?> = TextLabelContent(1)

    // U-CALREP: ay gezinme okları (takvim FieldLambdas A, rapor ListLambdas A/B) ve gün düzenleyici etiketleri (ToolbarTokens A, B, D)
    @JvmField
    val previousMonthDefaultLabel: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Önceki ay") }

    @JvmField
    val previousMonthBackLabel: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Önceki ay") }

    @JvmField
    val nextMonthLabel: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Sonraki ay") }

    @JvmField
    val unmarkedLabel: @Composable () -> Unit = { Text("İşaretlenmedi") }

    @JvmField
    val plannedLabel: @Composable () -> Unit = { Text("Planlı") }

    @JvmField
    val noteLabel: @Composable () -> Unit = { Text("Not") }
}
