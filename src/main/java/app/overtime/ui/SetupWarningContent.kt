/*
 * Draws one of four short text blocks built from count, with mode choosing which one. Compose
 * reaches it through the two-argument invoke, which casts its first argument to Composer and runs
 * the composable invoke inside runComposable. Modes 0 and 1 each give a two-line Column, while
 * mode 2 and any other value give a single Text.
 */
package app.overtime.ui

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.util.Locale

class SetupWarningContent(private val count: Int, private val mode: Int) : (Any?, Any?) -> Unit {

  // Handed to Compose as a content lambda (composer, changed), as OptionsLambda kind 1's chip
  // label: that call draws [invoke]. (Typed Any? so it does not clash with the composable invoke().)
  override fun invoke(composer: Any?, changed: Any?) = runComposable(composer as Composer) { invoke() }

  @Composable
  operator fun invoke() {
    when (this.mode) {
      0 -> Column {
        val count = this@SetupWarningContent.count
        Text(
          if (count > 0) "$count ayar eksik" else "Tüm ayarlar tamam",
          style = MaterialTheme.typography.titleMedium,
        )
        val xiaomiNote: String
        // The extra note is added if the manufacturer equals Xiaomi ignoring case, or if the
        // lower-cased brand is xiaomi, redmi or poco. Otherwise it stays empty, so the second Text
        // ends after the fixed list of settings.
        if (!Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
          val brand = Build.BRAND.lowercase(Locale.ROOT)
          xiaomiNote = if (brand != "xiaomi" && brand != "redmi" && brand != "poco") {
            ""
          } else {
            ", Xiaomi otomatik başlatma ve açılır pencere"
          }
        } else {
          xiaomiNote = ", Xiaomi otomatik başlatma ve açılır pencere"
        }

        Text(
          "Bildirim, kesin alarm, tam ekran, pil optimizasyonu" + xiaomiNote,
          style = MaterialTheme.typography.bodySmall,
        )
      }

      1 -> Column {
        Text(
          "Alarm güvenilirliği: " + this@SetupWarningContent.count + " ayar eksik",
          color = MaterialTheme.colorScheme.error,
          style = MaterialTheme.typography.titleMedium,
        )
        Text(
          "Telefon pil tasarrufu için alarmı geciktirebilir ya da soruyu gösteremeyebilir. Düzeltmek için dokun.",
          style = MaterialTheme.typography.bodyMedium,
        )
      }

      // Mode 2 differs from the fallback only at zero. A count of 0 shows "Yok" here, where the
      // fallback would show "0 dk". A count of 15 shows "15 dk" in both.
      2 -> {
        val count = this.count
        Text(if (count == 0) "Yok" else "$count dk")
      }

      else -> Text(this.count.toString() + " dk")
    }
  }
}
