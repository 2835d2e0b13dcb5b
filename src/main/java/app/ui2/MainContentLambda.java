package app.ui2;

import app.mesai.util.MesaiUtils;
import app.theme.AppThemes;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Index 0 draws MainScreen directly; any other index draws it inside AppThemes.Theme.
 */
public final class MainContentLambda implements Function2 {

    public static final MainContentLambda mainScreen;
    public static final MainContentLambda themedMainScreen;

    public final int index;

    public MainContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        switch (index) {
            case 0: {
                // Ana ekran
                if (((((Number) p1).intValue() & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MesaiUtils.MainScreen(0, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Uygulama temasi icinde ana ekran
                if (((((Number) p1).intValue() & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // MainContentLambdas.mainScreen wraps mainScreen, so this themed
                    // preview renders the index 0 content.
                    AppThemes.Theme(false, MainContentLambdas.mainScreen, composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // MainContentLambdas reads these instances during its own class init.
        mainScreen = new MainContentLambda(0);
        themedMainScreen = new MainContentLambda(1);
    }
}
