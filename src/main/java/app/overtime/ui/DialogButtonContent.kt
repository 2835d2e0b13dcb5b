/*
 * Turns each enum constant into a Compose content lambda: invoke wraps Content in a composable
 * lambda and passes the caller's scope, composer and changed flags straight through. Content picks
 * what to draw from the constant's ordinal, so the order of the branches must match the order of
 * the declarations. Most constants draw one text label, while BATTERY_NOTICE lays out a scrolling
 * page that hosts PermissionListScreen and AlarmTestsCard.
 */
package app.overtime.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The order of the declarations matters: inserting a constant before DELETE, for example, would
 * give the new constant the red "Sil" label and shift every later label by one.
 */
enum class DialogButtonContent : Function3<Any?, Composer, Int, Unit> {
  ADD_SHIFT,
  AUTOMATIC,
  DELETE,
  CANCEL_1,
  EXIT_NOTICE,
  RESET,
  CANCEL_2,
  SAVE_1,
  CANCEL_3,
  OTHER_TIME,
  CHANGE_FROM_DATE,
  SAVE_2,
  SAVE_3,
  CANCEL_4,
  BACKUP_NOW,
  RESTORE_1,
  DISABLE_BACKUP,
  RESTORE_2,
  OVERWRITE,
  NEW_SHIFT_START,
  CANCEL_5,
  CANCEL_6,
  SETUP,
  SAVE_4,
  CANCEL_7,
  SAVE_5,
  CANCEL_8,
  CANCEL_9,
  BATTERY_NOTICE,
  TEST_ALARM;

  // The holders (ListTokens, IconTokens, ToolbarTokens, DialogLambdas) hand the constants to
  // Compose as content lambdas (scope, composer, changed): that call draws [Content].
  override fun invoke(p1: Any?, p2: Composer, p3: Int) {
    // A null scope becomes Unit because Content takes a non-null Any; only the BATTERY_NOTICE
    // branch reads the scope.
    val content: @Composable (Any?) -> Unit = { Content(it ?: Unit) }
    (content as ComposableLambda).invoke(p1, p2, p3)
  }

  // Button labels; BATTERY_NOTICE instead fills a screen and gets its content padding as scope.
  @Composable
  fun Content(scope: Any) {
    // Ordinals 0 to 28 each have a branch; ordinal 29, TEST_ALARM, and any constant appended later
    // fall to else.
    when (this.ordinal) {
      0 -> {
        Text("+ Vardiya ekle")

        return
      }
      1 -> {
        Text("Otomatik")

        return
      }
      2 -> {
        // Only the delete label uses the theme's error color.
        Text("Sil", color = MaterialTheme.colorScheme.error)

        return
      }
      3 -> {
        Text("Vazgeç")

        return
      }
      4 -> {
        // The embedded newline splits this notice onto two lines in the small body style.
        Text(
          "Çıkış: henüz yok\nmesai sürüyor",
          style = MaterialTheme.typography.bodySmall
        )

        return
      }
      5 -> {
        Text("Sıfırla")

        return
      }
      6 -> {
        // Repeated labels such as this one belong to separate constants, so changing one branch
        // leaves the others untouched.
        Text("Vazgeç")

        return
      }
      7 -> {
        Text("Kaydet")

        return
      }
      8 -> {
        Text("Vazgeç")

        return
      }
      9 -> {
        Text("Başka saat (geç geldim)…")

        return
      }
      10 -> {
        Text("Tarihten itibaren değişti")

        return
      }
      11 -> {
        Text("Kaydet")

        return
      }
      12 -> {
        Text("Kaydet")

        return
      }
      13 -> {
        Text("Vazgeç")

        return
      }
      14 -> {
        Text("Şimdi yedekle")

        return
      }
      15 -> {
        Text("Geri yükle")

        return
      }
      16 -> {
        Text("Yedeği kapat (takvimdeki kayıtlar kalır)")

        return
      }
      17 -> {
        Text("Geri yükle")

        return
      }
      18 -> {
        Text("Üzerine yaz")

        return
      }
      19 -> {
        Text("Yeni işe başladım")

        return
      }
      20 -> {
        Text("Vazgeç")

        return
      }
      21 -> {
        Text("Vazgeç")

        return
      }
      22 -> {
        Text("Kur")

        return
      }
      23 -> {
        Text("Kaydet")

        return
      }
      24 -> {
        Text("Vazgeç")

        return
      }
      25 -> {
        Text("Kaydet")

        return
      }
      26 -> {
        Text("Vazgeç")

        return
      }
      27 -> {
        Text("Vazgeç")

        return
      }
      28 -> {
        // Callers must pass PaddingValues here; any other scope, including a null that became
        // Unit, makes the cast throw.
        val ic = scope as PaddingValues

        // The outer padding keeps the scrolling area inside the given insets, while the 16.dp
        // horizontal padding applies inside the scroll.
        val modifier: Modifier = Modifier.fillMaxSize()
          .padding(ic)
          .verticalScroll(rememberScrollState())
          .padding(horizontal = 16.dp)

        Column(modifier) {
          val style = MaterialTheme.typography.bodyMedium
          Text(
            "Android ve özellikle Xiaomi/HyperOS gibi arayüzler pil tasarrufu için uygulamaları uyutur. Alarmın tam vaktinde çalması ve kilidi açınca sorunun gelmesi için aşağıdakileri aç.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = style
          )
          Spacer(Modifier.height(12.dp))
          PermissionListScreen()
          Spacer(Modifier.height(16.dp))
          AlarmTestsCard()
          // The 32.dp trailing spacer leaves room below the alarm card at the end of the scroll.
          Spacer(Modifier.height(32.dp))
        }

        return
      }
      else -> {
        Text("Alarmı dene (10 sn)")

        return
      }
    }
  }
}
