/*
 * Click handler whose behaviour is chosen by mode. Mode 0 stores form states through a
 * StateUpdater and then runs a callback. Mode 1 starts a sign-in coroutine on a given scope. Other
 * modes store the states and show a short toast. The two Object fields are reinterpreted per mode,
 * so the constructor used must match.
 */
package app.overtime.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SaveAction implements Function0 {
    public final int mode;
    /**
     * This is a Function0 in mode 0 and a Context in all other modes.
     */
    public final Object context;
    /**
     * This is a CoroutineScope in mode 1 and a MutableState in all other modes. It becomes the
     * fifth state handed to StateUpdater.
     */
    public final Object saveCallback;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState startState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableState flagState;

    /**
     * This constructor always fixes mode 1, pairing a Context with a CoroutineScope.
     */
    public SaveAction(Context context, kotlinx.coroutines.CoroutineScope repository, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState flagState) {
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
            case 0: {
                // The store update below runs before action is invoked, so the callback runs after
                // the states have been handed to ShiftStore.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.context;
                androidx.compose.runtime.MutableState saveCallback = (androidx.compose.runtime.MutableState) this.saveCallback;
                // StateUpdater mode 2 takes the four states followed by saveCallback as the fifth.
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(nameState, startState, endState, flagState, saveCallback, 2));
                action.invoke();
                break;
            }
            case 1: {
                Context context = (Context) this.context;
                kotlinx.coroutines.CoroutineScope repository = (kotlinx.coroutines.CoroutineScope) this.saveCallback;
                // If no Activity can be found for the Context, nothing happens: nameState is not
                // set and no coroutine starts.
                Activity activity = app.mesai.util.MesaiUtils.findActivity(context);
                if (activity != null) {
                    // nameState is set to TRUE before launch and is also handed to
                    // GoogleSignInCoroutine, so it is TRUE from the moment the coroutine is
                    // started.
                    nameState.setValue(Boolean.TRUE);
                    BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleSignInCoroutine(activity, nameState, context, startState, endState, flagState, null));
                }
                return Unit.INSTANCE;
            }
            // Modes 2 and up, and any negative mode, do the same store update as mode 0. They show
            // a toast instead of invoking a callback.
            default: {
                Context context = (Context) this.context;
                androidx.compose.runtime.MutableState saveCallback = (androidx.compose.runtime.MutableState) this.saveCallback;
                app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(nameState, startState, endState, flagState, saveCallback, 2));
                // The toast message is the fixed string "Kaydedildi" shown with LENGTH_SHORT.
                Toast.makeText(context, "Kaydedildi", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor is used for modes 0 and 2 and up. The context argument must be a Function0
     * for mode 0 and a Context for the others, matching the casts in invoke.
     */
    public SaveAction(Object context, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState saveCallback, int mode) {
        this.mode = mode;
        this.context = context;
        this.nameState = nameState;
        this.startState = startState;
        this.endState = endState;
        this.flagState = flagState;
        this.saveCallback = saveCallback;
    }
}
