/*
 * Replays a MesaiUtils.MainScreen call with the changed flags saved at construction, using the
 * Composer passed as invoke's first argument. All five mode branches make the identical call, so
 * mode does not alter what runs.
 */
package app.ui2;

import app.mesai.util.MesaiUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MainScreenRestartLambda implements Function2 {
    public final int mode;
    public final int changed;

    /**
     * The parameters come as changed then mode, the reverse of the field order.
     */
    public MainScreenRestartLambda(int changed, int mode) {
        this.mode = mode;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        // Yeniden cizimde ana ekrani ayni bayraklarla tekrar cagirir
        switch (mode) {
            case 0: {
                // Or-ing in 1 sets the low bit, so the low two bits can never equal 2, which is
                // the value the skip guards in this package test before skipping.
                MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
            }
            case 1: {
                MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
            }
            case 2: {
                MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
            }
            case 3: {
                MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
            }
            default: {
                MesaiUtils.MainScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
