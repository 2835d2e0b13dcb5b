package app.overtime.ui;

import android.content.Context;
import app.mesai.util2.ScheduleUtils;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

/**
 * Retry handler: clears the loading state, then hands a new task to ScheduleUtils.showAndDismiss
 * along with the repository and result state.
 */
public final class BackupRetryAction implements Function0 {
    public final int kind;
    public final MutableState loading;
    public final Context context;
    public final CoroutineScope repository;
    public final MutableState resultState;

    public BackupRetryAction(MutableState state, Context context, CoroutineScope repository, MutableState resultState, int kind) {
        this.kind = kind;
        this.loading = state;
        this.context = context;
        this.repository = repository;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 builds a CalendarBackupTask. Every other kind builds SettingsAction with code
            // 4.
            case 0:
                // The state is set to null before the task is built, in both branches.
                this.loading.setValue(null);
                CoroutineScope repo = this.repository;
                CalendarBackupTask task = new CalendarBackupTask(this.context, repo, 1);
                ScheduleUtils.showAndDismiss(repo, this.resultState, task);
                break;
            default:
                this.loading.setValue(null);
                SettingsAction handler3 = new SettingsAction(this.context, 4);
                ScheduleUtils.showAndDismiss(this.repository, this.resultState, handler3);
                break;
        }
        return Unit.INSTANCE;
    }
}
