package h0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** material3 Typography. Its fields in compiled form are letters in constructor order (a displayLarge .. o labelSmall). */
val Typography.f: TextStyle get() = headlineSmall
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall

/** Getter form of a second obfuscation (ShiftEditorContent): a() small labels, b() section titles. */
fun Typography.a(): TextStyle = bodySmall
fun Typography.b(): TextStyle = titleSmall
