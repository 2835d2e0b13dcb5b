package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Onay, "işteyim" ve tamamlanan izinler için yeşil. */
val SuccessColor = Color(0xFF2E7D32)

/** Geri alınamaz eylemler (alarm iptali gibi) için kırmızı. */
val DangerColor = Color(0xFFE53935)

/** Tamamlanmış bir adımın rengi. */
val DoneColor = SuccessColor

/** Uygulamanın Material 3 teması; [darkTheme] verilmezse sistemin ayarı kullanılır. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

/** Java callers' name for [AppTheme]. */
object AppThemes {
    @JvmStatic
    @Composable
    fun Theme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        AppTheme(darkTheme, content)

    /** [Theme] for Java: [content] is a composable lambda; bit 1 of [defaults] leaves [darkTheme] to the system. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Theme(darkTheme: Boolean, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        val themed: @Composable () -> Unit = {
            AppTheme(if (defaults and 1 != 0) isSystemInDarkTheme() else darkTheme) {
                (content as (androidx.compose.runtime.Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 1)
            }
        }
        (themed as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }
}
