/*
 * Applies a reset to four UI states in one call: yearState takes the shift's start value,
 * monthState takes year plus month, and flagState and doneState are both set to true. Nothing is
 * read back, so repeated calls write the same values.
 */
package app.overtime.ui;

import app.data.Shift;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final Shift result;
    public final int year;
    public final int month;
    public final MutableState yearState;
    public final MutableState monthState;
    public final MutableState flagState;
    public final MutableState doneState;

    public ResetStateAction(Shift shift, int year, int month, MutableState state, MutableState state2, MutableState state3, MutableState state4) {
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
        Integer start = result.getStart();
        yearState.setValue(start);
        // The two captured numbers are added, not combined as a date; for example year 2 and month
        // 5 store 7.
        Integer sum = year + month;
        monthState.setValue(sum);
        Boolean trueValue = true;
        flagState.setValue(trueValue);
        doneState.setValue(trueValue);
        return Unit.INSTANCE;
    }
}
