package app.overtime.ui;

import app.shift2.ShiftHelper;
import androidx.compose.runtime.Composer;
import m5.Unit;
import z5.Function2;

/**
 * The first constructor argument is ignored.
 */
public final class TimeEntryContent implements Function2 {
    public final long time;
    public final String label;

    public TimeEntryContent(int unused, long time, String label) {
        this.time = time;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only dereferenced, so null throws NullPointerException. The
        // flags passed on always come from V(55).
        int changedFlags = k0.d_2.V(55);
        ShiftHelper.SectionHeader(this.time, this.label, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
