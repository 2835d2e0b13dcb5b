package app.overtime.ui;

/**
 * Composable lambda that draws one of the CustomScreens action slots for the given mode.
 */
public final class ComposableBlock implements z5.Function2 {
    public final int mode;
    public final int index;
    public final z5.Function0 action;

    /**
     * The int after action is not kept. Only mode and index are used.
     */
    public ComposableBlock(int index, z5.Function0 action, int dimen, int mode) {
        this.mode = mode;
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        Integer changed = (Integer) object2;
        // Only mode 0 derives the key from index. Modes 1 and above pass a fixed 49 and hand index
        // to IndexedActionSlot as data.
        switch (mode) {
            case 0: {
                changed.intValue();
                // Setting the low bit gives odd keys: index 4 gives 5, and index 5 stays 5.
                int key = k0.d_2.V(index | 1);
                app.mesai.util2.CustomScreens.ActionSlot(action, composer, key);
                break;
            }
            case 1: {
                changed.getClass();
                int key = k0.d_2.V(49);
                app.mesai.util2.CustomScreens.IndexedActionSlot(index, action, composer, key);
                break;
            }
            default: {
                changed.getClass();
                int key = k0.d_2.V(49);
                app.mesai.util2.CustomScreens.IndexedActionSlot(index, action, composer, key);
                break;
            }
        }
        return m5.Unit.INSTANCE;
    }

    /**
     * This constructor always selects mode 0.
     */
    public ComposableBlock(z5.Function0 action, int index) {
        this.mode = 0;
        this.action = action;
        this.index = index;
    }
}
