/*
 * Either clears a Shift from settings and nulls a state, or puts that Shift into the state,
 * depending on mode.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateResetAction implements Function0 {
    public final app.data.Shift value;
    public final androidx.compose.runtime.MutableState state;
    /**
     * Mode 0 removes; any other mode selects.
     */
    public final int mode;

    public StateResetAction(app.data.Shift value, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The StateTransform with argument 3 is submitted before the state is cleared, so
                // the transform receives the Shift even though the state is emptied right after.
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateTransform(value, 3));
                state.setValue(null);
                break;
            }
            // In every mode other than 0 the Shift is stored into the state unchanged.
            default: {
                app.data.Shift value = this.value;
                state.setValue(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
