/*
 * Draws one row by handing the captured entry, click and delete callbacks and enabled flag to
 * ReminderScreensKt.PermissionRow.
 */
package app.overtime.ui;

import app.shift.IzinDurum;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScheduleEntryContent implements Function2 {
    public final IzinDurum entry;
    public final Function0 onClick;
    public final Function1 onDelete;
    public final boolean enabled;

    /**
     * The last argument is not stored.
     */
    public ScheduleEntryContent(IzinDurum entry, Function0 onClick, Function1 onDelete, boolean enabled, int unused) {
        this.entry = entry;
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ((Integer) changed).getClass();
        // Flags come from the constant 1, not from the incoming changed value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ReminderScreensKt.PermissionRow(entry, onClick, onDelete, enabled, composer1, changedFlags);
        return Unit.INSTANCE;
    }
}
