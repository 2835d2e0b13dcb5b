package androidx.compose.material3;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 LocalColorScheme and LocalTypography (internal in Kotlin, so they are reached from Java). */
public final class ThemeLocals {
    public static final ProvidableCompositionLocal<ColorScheme> colorScheme = ColorSchemeKt.getLocalColorScheme();

    public static final ProvidableCompositionLocal<Typography> typography = TypographyKt.getLocalTypography();

    private ThemeLocals() {
    }
}
