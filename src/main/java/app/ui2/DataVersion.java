package app.ui2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public abstract class DataVersion {

    /**
     * Created once at class load and shared by every reader of counter.
     */
    public static final MutableIntState counter = SnapshotIntStateKt.mutableIntStateOf(0);
}
