package app.overtime.ui;

/**
 * Composable lambda that draws a toggle-style row. Mode 0 uses ToggleItem and any other mode uses
 * ReminderSettings.
 */
public final class FlagComposableAction implements z5.Function2 {
    public final int mode;
    public final boolean enabled;
    public final int first;
    public final int second;

    /**
     * first is only used to build the key argument with its low bit set, so first 2 gives 3.
     * second is passed on unchanged.
     */
    public FlagComposableAction(int first, int second, int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        switch (mode) {
            case 0:
                app.mesai.util2.CustomScreens.ToggleItem(k0.d_2.V(first | 1), second, composer, enabled);
                break;
            default:
                app.ui.ShiftScreensKt.ReminderSettings(k0.d_2.V(first | 1), second, composer, enabled);
                break;
        }
        return m5.Unit.INSTANCE;
    }
}
