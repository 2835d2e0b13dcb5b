/*
 * Passes the date held in an ActiveShift to a callback when invoked, and always returns Unit.
 */
package app.overtime.ui;

import java.time.LocalDate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DateSelectAction implements Function0 {
    public final int mode;
    /**
     * The callback's own return value is discarded.
     */
    public final Function1 onDate;
    public final app.model.ActiveShift dateHolder;

    public DateSelectAction(Function1 onDate, app.model.ActiveShift dateHolder, int mode) {
        this.mode = mode;
        this.onDate = onDate;
        this.dateHolder = dateHolder;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default, does the same thing, so the mode does not change the
        // result.
        switch (mode) {
            case 0: {
                // The date is read from dateHolder when invoke runs, not when the action is built.
                // No null check is made before it is passed on.
                LocalDate date = dateHolder.date;
                onDate.invoke(date);
                break;
            }
            case 1: {
                LocalDate date = dateHolder.date;
                onDate.invoke(date);
                break;
            }
            case 2: {
                LocalDate date = dateHolder.date;
                onDate.invoke(date);
                break;
            }
            default: {
                LocalDate date = dateHolder.date;
                onDate.invoke(date);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
