package app.overtime.ui;

import android.content.Context;
import h0.f6_2;
import h0.p8;
import h0.q8;
import java.time.LocalDate;
import java.time.LocalDateTime;
import k0.l_2;
import k0.p_2;
import k0.z0_2;
import m5.Unit;
import z5.Function0;
import z5.Function2;

/**
 * Dialog body. It caches an AlarmSaveAction click handler and shows it with an EntryDialogLabel
 * built from the same date-time.
 */
public final class BackupDialogContent implements Function2 {
    public final p8 theme;
    public final LocalDateTime dateTime;
    public final Context context;
    public final LocalDate date;
    public final boolean enabled;
    public final Function0 onClick;
    public final z0_2 state;

    public BackupDialogContent(q8 theme, LocalDateTime dateTime, Context context, LocalDate date, boolean enabled, Function0 onClick, z0_2 state) {
        this.theme = theme;
        this.dateTime = dateTime;
        this.context = context;
        this.date = date;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            composer.W(1099419609);
            boolean themeChanged = composer.h(this.theme) | composer.h(this.dateTime);
            boolean contextChanged = themeChanged | composer.h(this.context);
            // state is not part of this check. A new state alone keeps the cached handler, which
            // still holds the earlier state.
            boolean dateChanged = contextChanged | composer.h(this.date) | composer.g(this.enabled);
            boolean anyChanged = dateChanged | composer.f(this.onClick);
            Object remembered = composer.M();
            // The handler is rebuilt when a tracked input changed or when M() returns the l_2.a
            // marker.
            if (anyChanged || remembered == l_2.a) {
                AlarmSaveAction clickHandler = new AlarmSaveAction(this.theme, this.dateTime, this.context, this.date, this.enabled, this.onClick, this.state);
                composer.g0(clickHandler);
                remembered = clickHandler;
            }
            Function0 action = (Function0) remembered;
            composer.q(false);
            f6_2.i(action, null, false, null, null, null, s0.f_2.b(1311970643, new EntryDialogLabel(this.dateTime, 0), composer), composer, 805306368, 510);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
