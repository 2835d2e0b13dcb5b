/*
 * Lets Java callers emit a FlowRow, with overflow and content passed as plain Objects and cast to
 * FlowRowOverflow and a raw Function3 before forwarding.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** FlowRow (foundation layout); content is a composable lambda of FlowRowScope. */
public final class FlowRows {
    private FlowRows() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void flowRow(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
                         int maxItemsInEachRow, int maxLines, Object overflow, Object content, Composer composer,
                         int changed, int defaults) {
        // The raw Function3 cast checks only the interface, not type arguments; a wrong overflow
        // object fails here with ClassCastException.
        FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, (FlowRowOverflow) overflow,
                (Function3) content, composer, changed, defaults);
    }
}
