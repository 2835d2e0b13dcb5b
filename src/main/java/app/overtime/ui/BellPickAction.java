/*
 * Plays a bell's sound when invoked. In modes 0 and 1 it first hands a BellChoiceUpdate for that
 * bell to ScheduleUtils.applySettings, so the setting change goes in before the sound plays.
 */
package app.overtime.ui;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BellPickAction implements Function0 {
    public final int mode;
    public final Context context;
    /**
     * The bell supplies both the BellChoiceUpdate target and bell.raw, which is the value passed
     * to playRaw in every mode.
     */
    public final app.shift.BellEntry bell;

    public BellPickAction(Context context, app.shift.BellEntry bell, int mode) {
        this.mode = mode;
        this.context = context;
        this.bell = bell;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Modes 0 and 1 differ only in the int passed to BellChoiceUpdate: 1 for mode 0 and 0
            // for mode 1.
            case 0: {
                BellChoiceUpdate updater = new BellChoiceUpdate(bell, 1);
                Context context = this.context;
                // The update is submitted before playRaw runs, and both calls use the same
                // Context.
                app.mesai.util2.ScheduleUtils.applySettings(context, updater);
                app.shift.SoundPlayer.INSTANCE.playRaw(context, bell.raw);
                break;
            }
            case 1: {
                BellChoiceUpdate updater = new BellChoiceUpdate(bell, 0);
                Context context = this.context;
                app.mesai.util2.ScheduleUtils.applySettings(context, updater);
                app.shift.SoundPlayer.INSTANCE.playRaw(context, bell.raw);
                break;
            }
            // Any mode other than 0 or 1, including negative ones, only plays the sound and
            // changes no setting.
            default: {
                app.shift.SoundPlayer.INSTANCE.playRaw(this.context, bell.raw);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
