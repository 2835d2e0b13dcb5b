package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** The RowScope of a Row. */
public final class d1_2 {
    private d1_2() {
    }

    public static final RowScope a = RowScopeInstance.INSTANCE;
}
