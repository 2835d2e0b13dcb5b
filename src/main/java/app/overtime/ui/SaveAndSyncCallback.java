package app.overtime.ui;

import android.content.Context;
import androidx.compose.runtime.DisposableEffectResult;

/**
 * Effect cleanup that saves the form state and then starts a calendar sync.
 */
public final class SaveAndSyncCallback implements DisposableEffectResult {
    public final Context context;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState startState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState dateState;

    public SaveAndSyncCallback(Context context, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState dateState) {
        this.context = context;
        this.nameState = nameState;
        this.startState = startState;
        this.endState = endState;
        this.flagState = flagState;
        this.dateState = dateState;
    }

    @Override
    public final void dispose() {
        // The store update is queued before the sync starts.
        app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(nameState, startState, endState, flagState, dateState, 2));
        app.shift.CalendarSync calendarSync = app.shift.CalendarSync.INSTANCE;
        calendarSync.syncInBackground(this.context);
    }
}
