package app.overtime.ui;

import androidx.compose.material3.TopAppBars;
import androidx.compose.material3.ThemeLocals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.Buttons;
import androidx.compose.material3.Themes;
import androidx.compose.runtime.internal.ComposableLambdaInstance;
import androidx.compose.runtime.internal.ComposableLambdas;

/**
 * Composable lambda for the profile screen. Mode 0 draws the save button, and other modes draw the
 * toolbar that contains the mode 0 content.
 */
public final class ProfileTopBar implements Function2 {
    public final int mode;
    public final Function0 action;
    public final androidx.compose.runtime.MutableState firstName;
    public final androidx.compose.runtime.MutableState lastName;
    public final androidx.compose.runtime.MutableState jobTitle;
    public final androidx.compose.runtime.MutableState phone;
    public final androidx.compose.runtime.MutableState email;

    /**
     * All five states are handed unchanged to the SaveAction and StateUpdater built later.
     * email takes the last state slot there.
     */
    public ProfileTopBar(Function0 action, androidx.compose.runtime.MutableState firstName, androidx.compose.runtime.MutableState lastName, androidx.compose.runtime.MutableState jobTitle, androidx.compose.runtime.MutableState phone, androidx.compose.runtime.MutableState email, int mode) {
        this.mode = mode;
        this.action = action;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        kotlin.Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // If the low two bits of the flags equal 2 and getSkipping() returns true, only skipToGroupEnd() runs and
                // nothing is drawn.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1924955639);
                    boolean changed = composer.changed(this.action);
                    Object remembered = composer.rememberedValue();
                    // A new SaveAction is built only when f reports a change for action or the
                    // stored value is Composer.Companion.getEmpty(). Otherwise the value from rememberedValue() is used unchanged.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Mode 0 of SaveAction queues the store update and then runs action.
                        SaveAction submitHandler = new SaveAction(this.action, firstName, lastName, jobTitle, phone, this.email, 0);
                        composer.updateRememberedValue(submitHandler);
                        remembered = submitHandler;
                    }
                    Function0 submitAction = (Function0) remembered;
                    composer.endReplaceGroup();
                    Buttons.iconButton(submitAction, null, false, null, MainScreenLambdas.mainLambdaB, composer, 196608, 30);
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambdaInstance topBar = MainScreenLambdas.mainLambdaA;
                    androidx.compose.runtime.MutableState email = this.email;
                    // The content is a mode 0 instance sharing the same action and states, so both
                    // buttons write to the same fields.
                    ComposableLambdaInstance content = ComposableLambdas.remember(-1106650011, new ProfileTopBar(this.action, firstName, lastName, jobTitle, phone, email, 0), composer);
                    float defaultAlpha = TopAppBars.expandedHeight;
                    TopAppBars.topAppBar(topBar, null, content, null, 0.0F, null, TopAppBars.colors(Themes.background((androidx.compose.material3.ColorScheme) composer.consume(ThemeLocals.colorScheme)), composer), composer, 390);
                }
                return unit;
            }
        }
    }
}
