package app.overtime.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Action that pairs an int with a payload. Mode decides whether the payload is a String or a
 * Function1.
 */
public final class StringEventAction implements Function0 {
    public final int mode;
    public final Object text;
    public final int code;

    public StringEventAction(int code, int mode, Object text) {
        this.mode = mode;
        this.text = text;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String text = (String) this.text;
                // The two PatternDayUpdate calls differ only in argument order, which selects a
                // different constructor. Keep this order tied to the mode.
                app.data.ShiftStore.INSTANCE.updateSettings(new PatternDayUpdate(code, text));
                break;
            }
            case 1: {
                String text = (String) this.text;
                app.data.ShiftStore.INSTANCE.updateSettings(new PatternDayUpdate(text, code));
                break;
            }
            default: {
                ((kotlin.jvm.functions.Function1) this.text).invoke(code);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor always selects mode 0, so the text is sent to PatternDayUpdate with code first.
     */
    public StringEventAction(int code, String text) {
        this.mode = 0;
        this.code = code;
        this.text = text;
    }
}
