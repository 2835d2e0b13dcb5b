/*
 * Runs one of three screens as composable content, picked by kind: 0 calls
 * MesaiUtils.WorkScheduleScreen, 1 calls ReminderScreensKt.TopBar, and 2 calls
 * MesaiUtils.ProfileScreen, each with content cast to Function0. Any other kind matches no case,
 * draws nothing and just returns Unit.
 */
package app.overtime.ui;

import app.mesai.util.MesaiUtils;
import app.shift.ShiftHelper;
import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The kind picks which screen to draw. Kinds 0 to 2 need content to be a Function0, and any other
 * kind needs a Function1. A mismatch throws ClassCastException.
 */
public final class ComposableRunner implements Function2 {
    public final int kind;
    public final Function content;

    /**
     * The middle argument is not stored.
     */
    public ComposableRunner(Function content, int unused, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Function0 action = (Function0) content;

                Composer composer1 = (Composer) composer;
                ((Integer) changed).getClass();
                MesaiUtils.WorkScheduleScreen(action, composer1, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Function0 action2 = (Function0) content;

                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                ReminderScreensKt.TopBar(action2, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                Function0 action3 = (Function0) content;

                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                MesaiUtils.ProfileScreen(action3, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
