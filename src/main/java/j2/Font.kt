// Compose UI font weights under the short names the recovered code uses.
package j2

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val h: FontWeight = FontWeight.Normal
    @JvmField val i: FontWeight = FontWeight.Medium
    @JvmField val j: FontWeight = FontWeight.SemiBold
    @JvmField val k: FontWeight = FontWeight.Bold
}

// The same weights read from FontWeight's companion.
val FontWeight.Companion.h: FontWeight get() = k_2.h
val FontWeight.Companion.i: FontWeight get() = k_2.i
val FontWeight.Companion.j: FontWeight get() = k_2.j
val FontWeight.Companion.k: FontWeight get() = k_2.k
