package app.overtime.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Save action for the shift form. The meaning of context and saveCallback changes with mode.
 */
public final class SaveAction implements z5.Function0 {
    public final int mode;
    public final Object context;
    public final Object saveCallback;
    public final k0.MutableState nameState;
    public final k0.MutableState startState;
    public final k0.MutableState endState;
    public final k0.MutableState flagState;

    /**
     * This constructor always selects mode 1, where saveCallback holds the repository argument.
     */
    public SaveAction(Context context, n6.d_2 repository, k0.MutableState nameState, k0.MutableState startState, k0.MutableState endState, k0.MutableState flagState) {
        this.mode = 1;
        this.context = context;
        this.saveCallback = repository;
        this.nameState = nameState;
        this.startState = startState;
        this.endState = endState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // In mode 0, context holds the follow-up action, which runs only after the store
            // update has been queued.
            case 0: {
                z5.Function0 action = (z5.Function0) this.context;
                k0.MutableState saveCallback = (k0.MutableState) this.saveCallback;
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(nameState, startState, endState, flagState, saveCallback, 2));
                action.invoke();
                break;
            }
            case 1: {
                Context context = (Context) this.context;
                n6.d_2 repository = (n6.d_2) this.saveCallback;
                Activity activity = app.mesai.util.MesaiUtils.findActivity(context);
                // Without an Activity nothing happens: the flag is not set and no work is started.
                if (activity != null) {
                    // The flag is set to TRUE before the work is started.
                    nameState.setValue(Boolean.TRUE);
                    i6.z_2.n(repository, null, new androidx.lifecycle.i0_2(activity, nameState, context, startState, endState, flagState, null), 3);
                }
                return m5.Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.context;
                k0.MutableState saveCallback = (k0.MutableState) this.saveCallback;
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(nameState, startState, endState, flagState, saveCallback, 2));
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Kaydedildi", 0).show();
                break;
            }
        }
        return m5.Unit.INSTANCE;
    }

    /**
     * Here context may be a Context or a Function0, depending on mode. The last MutableState is
     * used in the StateUpdater after flagState.
     */
    public SaveAction(Object context, k0.MutableState nameState, k0.MutableState startState, k0.MutableState endState, k0.MutableState flagState, k0.MutableState saveCallback, int mode) {
        this.mode = mode;
        this.context = context;
        this.nameState = nameState;
        this.startState = startState;
        this.endState = endState;
        this.flagState = flagState;
        this.saveCallback = saveCallback;
    }
}
