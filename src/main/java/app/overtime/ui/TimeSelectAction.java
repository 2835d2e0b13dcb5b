/*
 * Handles a picked integer value for a time picker. Mode 0 stores the value and, when enabledState
 * is false, derives a second value from it. Other modes store the value and set the flag states.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TimeSelectAction implements Function1 {
    public final int mode;
    public final androidx.compose.runtime.MutableState timeState;
    public final androidx.compose.runtime.MutableState enabledState;
    /**
     * In mode 0 this receives the derived value, which always lies in 0..1439.
     */
    public final androidx.compose.runtime.MutableState minuteState;

    public TimeSelectAction(androidx.compose.runtime.MutableState timeState, androidx.compose.runtime.MutableState enabledState, androidx.compose.runtime.MutableState minuteState, int mode) {
        this.mode = mode;
        this.timeState = timeState;
        this.enabledState = enabledState;
        this.minuteState = minuteState;
    }

    @Override
    public final Object invoke(Object object) {
        int mode = this.mode;
        // The argument must be a non-null Integer. A null value throws when it is unboxed in
        // either branch.
        Integer time = (Integer) object;
        switch (mode) {
            case 0: {
                int minutes = time;
                timeState.setValue(time);
                // enabledState must hold a non-null Boolean, or the unboxing throws. When it is
                // TRUE, only timeState changes.
                if (!(Boolean) enabledState.getValue()) {
                    // The offset of 75 is subtracted from the picked value before wrapping.
                    minutes -= 75;
                    // floorMod keeps the result non-negative where % would not. For example, 30 -
                    // 75 = -45, and floorMod(-45, 1440) = 1395, while -45 % 1440 is -45. A value
                    // of 600 gives 525.
                    Integer rounded = Math.floorMod(minutes, 1440);
                    minuteState.setValue(rounded);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode other than 0 also stores the time, and it sets enabledState to TRUE
                // without checking its current value.
                time.intValue();
                timeState.setValue(time);
                Boolean enabled = Boolean.TRUE;
                enabledState.setValue(enabled);
                minuteState.setValue(enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
