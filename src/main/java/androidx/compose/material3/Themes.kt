package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.graphics.packed

/** MaterialTheme's colour scheme and typography, read in compiled form. */
object Themes {
    /** MaterialTheme.colorScheme read with the given composer. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun colorScheme(composer: Composer): ColorScheme = composer.consume(ThemeLocals.colorScheme)

    /** MaterialTheme.typography read with the given composer. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun typography(composer: Composer): Typography = composer.consume(ThemeLocals.typography)

    /** The scheme's background as a packed colour. */
    @JvmStatic
    fun background(scheme: ColorScheme): Long = scheme.background.packed
}
