/*
 * Changes a Compose integer state when invoked. Modes 0 to 3 delegate to
 * CustomScreens.updateCounter with a fixed second argument, and other modes step the value by one
 * directly.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CounterAction implements Function0 {
    public final int mode;
    /**
     * The counter's value is read and written on each call, so repeated taps build up: starting
     * from 3, two mode 4 calls leave 1.
     */
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterAction(androidx.compose.runtime.MutableIntState counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Modes 0 and 1 both pass 0. Mode 2 passes 1 and mode 3 passes 2.
            case 0:
                app.mesai.util2.CustomScreens.updateCounter(counter, 0);
                break;
            case 1:
                app.mesai.util2.CustomScreens.updateCounter(counter, 0);
                break;
            case 2:
                app.mesai.util2.CustomScreens.updateCounter(counter, 1);
                break;
            case 3:
                app.mesai.util2.CustomScreens.updateCounter(counter, 2);
                break;
            case 4: {
                // Nothing clamps the value, so mode 4 can take the counter below zero, for example
                // from 0 to -1.
                this.counter.setIntValue(this.counter.getIntValue() - 1);
                break;
            }
            // Every mode above 4, and any negative mode, increments by one.
            default: {
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
