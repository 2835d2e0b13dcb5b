// Compose UI units under the short names the recovered code uses.
package q2

import androidx.compose.ui.unit.Dp

/** Dp.value */
val Dp.e: Float get() = value
