package app.ui2;

import k0.d1_2;

public abstract class DialogCounter {

    /**
     * Created once at class load and shared by every reader of initialState.
     */
    public static final d1_2 initialState = k0.d_2.I(0);
}
