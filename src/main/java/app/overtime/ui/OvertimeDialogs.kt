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
    // çalışma düzeni ekranı ve vardiya düzenleyici (IconTokens A, B, G)
    @JvmField
    val workScheduleTitle: @Composable () -> Unit = { Text("Çalışma düzeni") }

    @JvmField
    val backButtonA: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") }

    @JvmField
    val shiftNameLabel: @Composable () -> Unit = { Text("Vardiya adı") }

    // İşim (ListTokens G, H, M, N)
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

    // ay gezinme okları (takvim FieldLambdas A, rapor ListLambdas A/B) ve gün düzenleyici etiketleri (ToolbarTokens A, B, D)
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

    // alarm güvenilirliği ekranı (DialogLambdas A, B), tüm kayıtları silme (MenuEntries F, I, J)
    @JvmField
    val reliabilitySettingsTitle: @Composable () -> Unit = { Text("Alarm güvenilirliği") }

    @JvmField
    val backButtonB: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") }

    @JvmField
    val deleteAllRecordsLabel: @Composable () -> Unit = { Text("Tüm kayıtları sil") }

    @JvmField
    val deleteAllConfirmText: @Composable () -> Unit = { Text("Tüm kayıtlar silinsin mi?") }

    @JvmField
    val deleteAllWarningText: @Composable () -> Unit = {
        Text("Takvimdeki bütün gün kayıtların silinir; ayarların ve vardiyaların kalır. Bu işlem geri alınamaz.")
    }

    // profil ekranı (MainScreenLambdas A, B, F–J)
    @JvmField
    val profileTitle: @Composable () -> Unit = { Text("Profil") }

    @JvmField
    val backButtonC: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri") }

    @JvmField
    val firstNameLabel: @Composable () -> Unit = { Text("Ad") }

    @JvmField
    val lastNameLabel: @Composable () -> Unit = { Text("Soyad") }

    @JvmField
    val positionLabel: @Composable () -> Unit = { Text("Unvan / görev") }

    @JvmField
    val phoneLabel: @Composable () -> Unit = { Text("Telefon") }

    @JvmField
    val emailLabel: @Composable () -> Unit = { Text("E-posta") }

    // takvim yedeği (ListTokens U, V, W)
    @JvmField
    val backupFallbackLabel: @Composable () -> Unit = { Text("Takvim yedeği") }

    @JvmField
    val backupPasswordLabel: @Composable () -> Unit = { Text("Parola") }

    @JvmField
    val passwordRepeatLabel: @Composable () -> Unit = { Text("Parola (tekrar)") }
}
