package h0;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 LocalTypography (internal in Kotlin, so it is reached from Java). */
public final class u8 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private u8() {
    }
}
