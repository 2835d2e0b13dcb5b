// Compose animation modifiers under the short name the recovered code uses.
package androidx.compose.animation

import androidx.compose.ui.Modifier

object b_2 {
    /** Modifier.animateContentSize() */
    @JvmStatic fun a(): Modifier = Modifier.animateContentSize()
}
