package app.ui2;

import app.data.DayStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PresetIndex implements Function0 {
    public final int action;
    public final Function1 onConfirm;
    public final DayStatus dayStatus;

    public PresetIndex(Function1 onConfirm, DayStatus dayStatus, int action) {
        this.action = action;
        this.onConfirm = onConfirm;
        this.dayStatus = dayStatus;
    }

    @Override
    public final Object invoke() {
        // Both branches pass dayStatus to onConfirm, so action does not change behaviour. The
        // value onConfirm returns is dropped.
        switch (action) {
            case 0: {
                onConfirm.invoke(dayStatus);
                return Unit.INSTANCE;
            }
            default: {
                onConfirm.invoke(dayStatus);
                return Unit.INSTANCE;
            }
        }
    }
}
