package app.ui2;

import app.data.ShiftStore;
import app.model.ScheduleTemplateFunction;
import app.overtime.ui.UiActionHandler;
import app.shift.SoundPlayer;
import k0.t0_2;

/**
 * The return type depends on action. Some cases return a newly created state object, while the
 * rest run a side effect and return done.
 */
public final class DismissLambda implements z5.a_2 {
    public final int action;

    public DismissLambda(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        kotlin.Unit done = m5.m_2.a;
        switch (action) {
            case 0: return k0.d_2.J(MainTab.BUGUN, t0_2.j);
            case 1: return k0.d_2.J(null, t0_2.j);
            // Case 2 does nothing. It and case 3 leave the switch and reach the final return done.
            case 2: {
                break;
            }
            case 3: {
                SoundPlayer ses = SoundPlayer.INSTANCE;
                SoundPlayer.stopPlayer();
                break;
            }
            case 4: {
                ShiftStore dh = ShiftStore.INSTANCE;
                dh.updateSettings(new ScheduleTemplateFunction(27));
                return done;
            }
            case 5: {
                ShiftStore dh = ShiftStore.INSTANCE;
                dh.updateSettings(new ScheduleTemplateFunction(26));
                return done;
            }
            case 6: return k0.d_2.I(0);
            case 7:
            case 8: {
                return k0.d_2.J(false, t0_2.j);
            }
            case 9: {
                ShiftStore dh = ShiftStore.INSTANCE;
                dh.updateSettings(new UiActionHandler(5));
                return done;
            }
            case 10: {
                ShiftStore dh = ShiftStore.INSTANCE;
                dh.updateSettings(new ScheduleTemplateFunction(19));
                return done;
            }
            case 11: return k0.d_2.J(0L, t0_2.j);
            case 12: return k0.d_2.J(false, t0_2.j);
            // Unknown actions get the same kind of value as case 11.
            default: return k0.d_2.J(0L, t0_2.j);
        }
        return done;
    }
}
