package app.overtime.ui;

import app.shift.IzinDurum;
import androidx.compose.runtime.Composer;
import m5.Unit;
import z5.Function0;
import z5.Function2;
import z5.c_2;

/**
 * Draws one PermissionRow with the stored entry, callbacks and enabled flag.
 */
public final class ScheduleEntryContent implements Function2 {
    public final IzinDurum entry;
    public final Function0 onClick;
    public final c_2 onDelete;
    public final boolean enabled;

    /**
     * The last constructor argument is ignored.
     */
    public ScheduleEntryContent(IzinDurum entry, Function0 onClick, c_2 onDelete, boolean enabled, int unused) {
        this.entry = entry;
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ((Integer) changed).getClass();
        int changedFlags = k0.d_2.V(1);
        ReminderScreensKt.PermissionRow(entry, onClick, onDelete, enabled, composer1, changedFlags);
        return Unit.INSTANCE;
    }
}
