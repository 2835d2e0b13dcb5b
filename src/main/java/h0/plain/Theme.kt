package h0.plain

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The same ColorScheme and Typography letters as in package h0, as plain (source-form) code reads
 * them: `MaterialTheme.colorScheme.s` is a Color there, not the raw Long of compiled form.
 */

val ColorScheme.a: Color get() = primary
val ColorScheme.f: Color get() = secondary
val ColorScheme.r: Color get() = surfaceVariant
val ColorScheme.s: Color get() = onSurfaceVariant
val ColorScheme.B: Color get() = outlineVariant
val ColorScheme.J: Color get() = surfaceContainerLowest

val Typography.f: TextStyle get() = headlineSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall
