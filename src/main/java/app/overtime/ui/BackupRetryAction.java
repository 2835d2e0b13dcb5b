package app.overtime.ui;

import android.content.Context;
import app.mesai.util2.ScheduleUtils;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

/**
 * Retry handler: clears the dialog state, then hands a new task to ScheduleUtils.runWithProgress
 * along with the scope and busy state.
 */
public final class BackupRetryAction implements Function0 {
    public final int kind;
    public final MutableState dialogState;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState busy;

    public BackupRetryAction(MutableState state, Context context, CoroutineScope scope, MutableState busy, int kind) {
        this.kind = kind;
        this.dialogState = state;
        this.context = context;
        this.scope = scope;
        this.busy = busy;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 builds a CalendarBackupTask. Every other kind builds SettingsAction with code
            // 4.
            case 0:
                // The state is set to null before the task is built, in both branches.
                this.dialogState.setValue(null);
                CoroutineScope repo = this.scope;
                CalendarBackupTask task = new CalendarBackupTask(this.context, repo, 1);
                ScheduleUtils.runWithProgress(repo, this.busy, task);
                break;
            default:
                this.dialogState.setValue(null);
                SettingsAction overwrite = new SettingsAction(this.context, 4);
                ScheduleUtils.runWithProgress(this.scope, this.busy, overwrite);
                break;
        }
        return Unit.INSTANCE;
    }
}
