package app.ui2;

import app.mesai.util.MesaiUtils;
import app.theme.TextStyleDefault;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Index 0 draws MainScreen directly; any other index draws it inside TextStyleDefault.Theme.
 */
public final class PreviewLambda implements Function2 {

    public static final PreviewLambda firstInstance;
    public static final PreviewLambda secondInstance;

    public final int index;

    public PreviewLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int index = this.index;
        androidx.compose.runtime.Composer p0v = (androidx.compose.runtime.Composer) p0;
        switch (index) {
            case 0: {
                // Ana ekran
                if (((((Number) p1).intValue() & 3) == 2) && p0v.getSkipping()) {
                    p0v.skipToGroupEnd();
                } else {
                    MesaiUtils.MainScreen(0, p0v);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Uygulama temasi icinde ana ekran
                if (((((Number) p1).intValue() & 3) == 2) && p0v.getSkipping()) {
                    p0v.skipToGroupEnd();
                } else {
                    // TextValueChangeAction.firstLambda wraps firstInstance, so this themed
                    // preview renders the index 0 content.
                    TextStyleDefault.Theme(false, TextValueChangeAction.firstLambda, p0v, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // TextValueChangeAction reads these instances during its own class init.
        firstInstance = new PreviewLambda(0);
        secondInstance = new PreviewLambda(1);
    }
}
