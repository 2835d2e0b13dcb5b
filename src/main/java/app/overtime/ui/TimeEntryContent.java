/*
 * Draws a section header by passing the captured time and label to ShiftHelper.SectionHeader, with
 * flags built from the constant 55.
 */
package app.overtime.ui;

import app.shift.ShiftHelper;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimeEntryContent implements Function2 {
    public final long time;
    public final String label;

    /**
     * The first argument is not stored.
     */
    public TimeEntryContent(int unused, long time, String label) {
        this.time = time;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
        ShiftHelper.SectionHeader(this.time, this.label, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
