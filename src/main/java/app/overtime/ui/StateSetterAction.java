/*
 * Sets a Compose state to a fixed value chosen by mode. Most modes write TRUE, FALSE or null. A
 * few toggle the value, write -1, or write a string and dispatch a settings update.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateSetterAction implements Function0 {
    public final int mode;
    public final androidx.compose.runtime.MutableState state;

    public StateSetterAction(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state holds a Boolean for most modes, but modes 21 and 25 write an Integer and a
        // String. The state passed in must accept the value its mode writes.
        switch (mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(null);
                break;
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                this.state.setValue(Boolean.FALSE);
                break;
            case 5:
                this.state.setValue(Boolean.TRUE);
                break;
            case 6:
                this.state.setValue(Boolean.TRUE);
                break;
            case 7:
                this.state.setValue(null);
                break;
            case 8:
                this.state.setValue(null);
                break;
            case 9:
                this.state.setValue(null);
                break;
            case 10:
                this.state.setValue(Boolean.FALSE);
                break;
            case 11:
                this.state.setValue(Boolean.FALSE);
                break;
            case 12:
                this.state.setValue(null);
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.state.setValue(Boolean.FALSE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(Boolean.TRUE);
                break;
            // Mode 17 is the only mode that reads the current value.
            case 17: {
                androidx.compose.runtime.MutableState state = this.state;
                // The state must hold a non-null Boolean here, or the cast and unboxing throw. For
                // example, TRUE becomes FALSE and FALSE becomes TRUE.
                state.setValue(Boolean.valueOf(true ^ ((Boolean) state.getValue()).booleanValue()));
                break;
            }
            case 18:
                this.state.setValue(Boolean.TRUE);
                break;
            case 19:
                this.state.setValue(Boolean.TRUE);
                break;
            case 20:
                this.state.setValue(Boolean.TRUE);
                break;
            case 21:
                // Mode 21 writes the Integer -1 rather than a Boolean.
                this.state.setValue(Integer.valueOf(-1));
                break;
            case 22:
                this.state.setValue(null);
                break;
            case 23:
                this.state.setValue(Boolean.FALSE);
                break;
            case 24:
                this.state.setValue(Boolean.FALSE);
                break;
            case 25:
                // Mode 25 is the only mode that also sends an update to ShiftStore. The string is
                // written first, then UiActionHandler(4) is submitted.
                this.state.setValue("33030");
                app.data.ShiftStore.INSTANCE.updateSettings(new UiActionHandler(4));
                break;
            case 26:
                this.state.setValue(Boolean.TRUE);
                break;
            case 27:
                this.state.setValue(Boolean.TRUE);
                break;
            case 28:
                this.state.setValue(Boolean.FALSE);
                break;
            // Any mode above 28, or any negative mode, sets TRUE.
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
