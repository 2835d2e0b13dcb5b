package app.ui2;

import app.data.DayStatus;

public final class PresetIndex implements z5.a_2 {
    public final int action;
    public final z5.c_2 onConfirm;
    public final DayStatus dayStatus;

    public PresetIndex(z5.c_2 onConfirm, DayStatus dayStatus, int action) {
        this.action = action;
        this.onConfirm = onConfirm;
        this.dayStatus = dayStatus;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        z5.c_2 onConfirm = this.onConfirm;
        DayStatus dayStatus = this.dayStatus;
        // Both branches pass dayStatus to onConfirm, so action does not change behaviour. The
        // value onConfirm returns is dropped.
        switch (action) {
            case 0: {
                onConfirm.invoke(dayStatus);
                return m5.m_2.a;
            }
            default: {
                onConfirm.invoke(dayStatus);
                return m5.m_2.a;
            }
        }
    }
}
