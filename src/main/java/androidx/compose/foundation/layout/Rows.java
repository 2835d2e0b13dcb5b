/*
 * Gives Java callers Row's measure policy and the RowScope instance that row content lambdas take
 * as receiver.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Row (foundation layout): its measure policy and its RowScope. */
public final class Rows {
    private Rows() {
    }

    /**
     * A single shared scope object, used wherever a RowScope receiver is needed.
     */
    public static final RowScope scope = RowScopeInstance.INSTANCE;

    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
