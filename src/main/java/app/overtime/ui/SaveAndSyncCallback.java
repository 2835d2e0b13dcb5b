/*
 * Cleanup result for a Compose DisposableEffect. When the effect is disposed, it saves five
 * profile states to ShiftStore and then starts a background calendar sync.
 */
package app.overtime.ui;

import android.content.Context;
import androidx.compose.runtime.DisposableEffectResult;

/**
 * Compose calls dispose when the effect leaves composition or its keys change. The save therefore
 * runs on every such exit, not on a button press.
 */
public final class SaveAndSyncCallback implements DisposableEffectResult {
    public final Context context;
    public final androidx.compose.runtime.MutableState firstName;
    public final androidx.compose.runtime.MutableState lastName;
    public final androidx.compose.runtime.MutableState jobTitle;
    public final androidx.compose.runtime.MutableState phone;
    public final androidx.compose.runtime.MutableState email;

    public SaveAndSyncCallback(Context context, androidx.compose.runtime.MutableState firstName, androidx.compose.runtime.MutableState lastName, androidx.compose.runtime.MutableState jobTitle, androidx.compose.runtime.MutableState phone, androidx.compose.runtime.MutableState email) {
        this.context = context;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public final void dispose() {
        // The five states go to StateUpdater mode 2 in the order firstName, lastName, jobTitle,
        // phone and email.
        app.data.ShiftStore.INSTANCE.updateSettings(new app.shift.StateUpdater(firstName, lastName, jobTitle, phone, email, 2));
        // The sync starts only after the settings update has been submitted.
        app.shift.CalendarSync calendarSync = app.shift.CalendarSync.INSTANCE;
        calendarSync.syncInBackground(this.context);
    }
}
