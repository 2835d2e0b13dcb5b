@file:JvmName("r1_2")

package h0

import androidx.compose.material3.ColorScheme

/**
 * material3 ColorScheme. Its fields in compiled form are letters in constructor order, read as the
 * raw colour value (Long). Plain code that wants Color reads the same letters from h0.plain.
 */
val ColorScheme.a: Long get() = primary.raw
val ColorScheme.n: Long get() = background.raw
val ColorScheme.q: Long get() = onSurface.raw
val ColorScheme.r: Long get() = surfaceVariant.raw
val ColorScheme.s: Long get() = onSurfaceVariant.raw
val ColorScheme.w: Long get() = error.raw
@get:JvmName("getOutline") // getA is taken by the letter a
val ColorScheme.A: Long get() = outline.raw
val ColorScheme.B: Long get() = outlineVariant.raw
val ColorScheme.G: Long get() = surfaceContainerHigh.raw
val ColorScheme.J: Long get() = surfaceContainerLowest.raw

/** Getter form of a second obfuscation (ShiftEditorContent): the hint colour, onSurfaceVariant. */
fun ColorScheme.a(): Long = onSurfaceVariant.raw
