package app.overtime.ui;

/**
 * Composable lambda that passes the same three callbacks, in the same order, to a three-action
 * screen.
 */
public final class ComposableTripleAction implements z5.Function2 {
    public final int mode;
    public final z5.Function0 first;
    public final z5.Function0 second;
    public final z5.Function0 third;

    /**
     * The int after third is not kept.
     */
    public ComposableTripleAction(z5.Function0 first, z5.Function0 second, z5.Function0 third, int dimen, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // Mode 0 draws ThreeActionRow. Every other mode draws SettingsScreen, which receives
        // first, second and third in the same positions.
        switch (mode) {
            case 0: {
                int key = k0.d_2.V(1);
                app.mesai.util2.CustomScreens.ThreeActionRow(first, second, third, composer, key);
                break;
            }
            default: {
                int key = k0.d_2.V(1);
                app.ui.ShiftScreensKt.SettingsScreen(first, second, third, composer, key);
                break;
            }
        }
        return m5.Unit.INSTANCE;
    }
}
