/*
 * Compose lambda that renders MesaiUtils.PreviewScreen with a stored boolean.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagComposable implements Function2 {
    public final boolean flag;

    public FlagComposable(int dimen, boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // Compose passes the Composer first. The second argument is only cast to Integer, and the
        // fixed flags value updateChangedFlags(1) is sent instead.
        app.mesai.util.MesaiUtils.PreviewScreen(RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) object, flag);
        return Unit.INSTANCE;
    }
}
