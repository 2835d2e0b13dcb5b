/*
 * Submits a settings update to ShiftStore when invoked. How target is cast and which update is
 * built depend on the mode.
 */
package app.overtime.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EventDispatchAction implements Function0<kotlin.Unit> {
    public final int mode;
    /**
     * The runtime type of target must match the mode: PatternKind for mode 0 and Sablon otherwise.
     * A mismatch throws ClassCastException in invoke.
     */
    public final Object target;

    public EventDispatchAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (mode) {
            case 0: {
                // The PatternKind is wrapped in a SettingValueUpdate with the fixed argument 4.
                app.data.PatternKind item = (app.data.PatternKind) this.target;
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.SettingValueUpdate(item, 4));
                break;
            }
            default: {
                // Here the update object comes from the template itself through getUygula.
                app.model.Sablon template = (app.model.Sablon) this.target;
                app.data.ShiftStore.INSTANCE.updateSettings(template.getUygula());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
