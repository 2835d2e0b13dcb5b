package app.overtime.ui;

import app.data.Shift;
import k0.z0_2;
import m5.Unit;
import z5.Function0;

/**
 * Writes the chosen values into four states. The two flag states are set last, after both number
 * states.
 */
public final class ResetStateAction implements Function0 {
    public final Shift result;
    public final int year;
    public final int month;
    public final z0_2 yearState;
    public final z0_2 monthState;
    public final z0_2 flagState;
    public final z0_2 doneState;

    public ResetStateAction(Shift shift, int year, int month, z0_2 state, z0_2 state2, z0_2 state3, z0_2 state4) {
        this.result = shift;
        this.year = year;
        this.month = month;
        this.yearState = state;
        this.monthState = state2;
        this.flagState = state3;
        this.doneState = state4;
    }

    @Override
    public final Object invoke() {
        Integer start = result.start;
        yearState.setValue(start);
        // This is a plain sum, not a combined date. For example, year 2 and month 3 give 5.
        Integer sum = year + month;
        monthState.setValue(sum);
        // The same Boolean is written to both flag states.
        Boolean trueValue = true;
        flagState.setValue(trueValue);
        doneState.setValue(trueValue);
        return Unit.INSTANCE;
    }
}
