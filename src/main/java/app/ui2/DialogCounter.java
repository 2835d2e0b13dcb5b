package app.ui2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public abstract class DialogCounter {

    /**
     * Created once at class load and shared by every reader of initialState.
     */
    public static final MutableIntState initialState = SnapshotIntStateKt.mutableIntStateOf(0);
}
