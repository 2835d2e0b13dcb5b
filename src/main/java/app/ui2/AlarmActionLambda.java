package app.ui2;

import app.ui.ShiftScreens;
import com.norratec.mesai.ui.AlarmAktivitesi;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AlarmActionLambda implements Function0 {
    public final int actionType;
    public final AlarmAktivitesi activity;

    public AlarmActionLambda(AlarmAktivitesi activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit done = Unit.INSTANCE;
        // Only actionType 0 snoozes. Every other value, including unknown ones, closes the alarm.
        switch (actionType) {
            case 0: {
                // Alarmi ertele ve pencereyi kapat
                // The action is sent before finish(), so sendAlarmAction still receives an
                // unfinished activity.
                ShiftScreens.sendAlarmAction(activity, "ertele");
                activity.finish();
                return done;
            }
            default: {
                // Alarmi kapat ve pencereyi kapat
                ShiftScreens.sendAlarmAction(activity, "kapat");
                activity.finish();
                return done;
            }
        }
    }
}
