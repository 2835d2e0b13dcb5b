/*
 * Copies the date of a DayEntry into a MutableState when invoked, returning Unit.
 */
package app.overtime.ui;

import app.model.DayEntry;
import androidx.compose.runtime.MutableState;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetDateAction implements Function0 {
    public final DayEntry source;
    public final MutableState state;

    public SetDateAction(final DayEntry source, final MutableState state) {
        this.source = source;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // getDate is called at each invoke rather than at construction, so the state receives
        // whatever the entry reports at that moment.
        LocalDate date = this.source.getDate();
        MutableState state = this.state;
        state.setValue(date);
        return Unit.INSTANCE;
    }
}
