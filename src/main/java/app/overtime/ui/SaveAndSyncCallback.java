package app.overtime.ui;

import android.content.Context;

/**
 * Effect cleanup that saves the form state and then starts a calendar sync.
 */
public final class SaveAndSyncCallback implements k0.DisposableEffectResult {
    public final Context context;
    public final k0.MutableState nameState;
    public final k0.MutableState startState;
    public final k0.MutableState endState;
    public final k0.MutableState flagState;
    public final k0.MutableState dateState;

    public SaveAndSyncCallback(Context context, k0.MutableState nameState, k0.MutableState startState, k0.MutableState endState, k0.MutableState flagState, k0.MutableState dateState) {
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
        app.shift.CalendarSync.syncInBackground(this.context);
    }
}
