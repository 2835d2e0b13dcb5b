package app.overtime.ui;

/**
 * Composable lambda whose two payload objects change type with mode: Function0 callbacks for modes
 * 0 and 1, Strings otherwise.
 */
public final class ComposableParamAction implements z5.Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * A mismatch between mode and the payload types fails with ClassCastException only when the
     * lambda is invoked, not here.
     */
    public ComposableParamAction(int flags, int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (mode) {
            case 0: {
                z5.Function0 first = (z5.Function0) this.first;
                z5.Function0 second = (z5.Function0) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).intValue();
                // flags | 1 always sets the low bit: flags 0 gives 1, and flags 6 gives 7.
                app.mesai.util2.CustomScreens.ActionPair(first, second, composer, k0.d_2.V(flags | 1));
                break;
            }
            case 1: {
                z5.Function0 first = (z5.Function0) this.first;
                z5.Function0 second = (z5.Function0) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).intValue();
                app.mesai.util2.CustomScreens.ActionPairEditor(first, second, composer, k0.d_2.V(flags | 1));
                break;
            }
            default: {
                String first = (String) this.first;
                String second = (String) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).getClass();
                // first and second go to WeightedTextRow in the same order they were given to the
                // constructor.
                app.overtime.ui.ReportComposables.WeightedTextRow(first, second, composer, k0.d_2.V(flags | 1));
                break;
            }
        }
        return m5.Unit.INSTANCE;
    }
}
