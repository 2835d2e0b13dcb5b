package app.ui2;

import androidx.compose.runtime.MutableIntState;

public abstract class DialogCounter {

    /**
     * Created once at class load and shared by every reader of initialState.
     */
    public static final MutableIntState initialState = k0.d_2.I(0);
}
