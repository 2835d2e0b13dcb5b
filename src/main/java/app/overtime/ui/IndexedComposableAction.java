/*
 * Compose lambda that chooses one of several top-level screens by mode and renders it with the
 * given Composer. Each call passes updateChangedFlags(1) as the change flags.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IndexedComposableAction implements Function2 {
    public final int mode;

    public IndexedComposableAction(int dimen, int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // The second argument must be an Integer, or the cast above throws. Its value is not
        // otherwise used. Mode 0 is MainScreen, 1 is AlarmTestsCard, 2 is PermissionListScreen, 3
        // is OnboardingPage and 4 is ReportScreen.
        switch (mode) {
            case 0:
                app.mesai.util.MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            case 1:
                app.overtime.ui.ReminderScreensKt.AlarmTestsCard(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            case 2:
                app.overtime.ui.ReminderScreensKt.PermissionListScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            case 3:
                app.ui.ShiftScreens.OnboardingPage(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            case 4:
                app.overtime.ui.ReportComposables.ReportScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            // Any mode above 4, or any negative mode, falls through to MonthCalendarScreen.
            default:
                app.shift.ShiftHelper.MonthCalendarScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
