/*
 * Exposes scroll state creation and vertical scrolling to Java callers by forwarding to ScrollKt's
 * compiled functions with fixed arguments.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Vertical scrolling (foundation). */
public final class Scrolls {
    private Scrolls() {
    }

    /** rememberScrollState() */
    public static ScrollState rememberScrollState(Composer composer) {
        // Initial position 0; the trailing mask 1 marks it as not given.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** verticalScroll(state) */
    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // Scrolling enabled, no custom fling behaviour, not reversed.
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
