package app.ui2;

import app.data.DayStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReasonClickAction implements Function0 {
    public final int action;
    public final Function1 onChoose;
    public final DayStatus dayStatus;

    public ReasonClickAction(Function1 onChoose, DayStatus dayStatus, int action) {
        this.action = action;
        this.onChoose = onChoose;
        this.dayStatus = dayStatus;
    }

    @Override
    public final Object invoke() {
        // Both branches pass dayStatus to onChoose, so action does not change behaviour. The
        // value onChoose returns is dropped.
        switch (action) {
            case 0: {
                onChoose.invoke(dayStatus);
                return Unit.INSTANCE;
            }
            default: {
                onChoose.invoke(dayStatus);
                return Unit.INSTANCE;
            }
        }
    }
}
