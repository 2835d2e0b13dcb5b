/*
 * Turns a BackupResult into feedback for the user as a one-shot coroutine body of arity two.
 * invoke builds a fresh copy through create and runs invokeSuspend once with Unit, so the result
 * is handled at once on the caller's thread. An EmptySentinel shows a long Toast, a BackupVar
 * writes its monthCount into the captured MutableState, and a BackupFailure shows its message in a
 * long Toast. The kind is always 0 here, so every switch falls to its default branch.
 */
package app.overtime.ui;

import android.content.Context;
import android.widget.Toast;
import app.mesai.util2.ScheduleUtils;
import app.shift.BackupFailure;
import app.shift.BackupVar;
import app.shift.EmptySentinel;
import app.shift.BackupResult;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;

/**
 * Reports a backup setup result on screen (kind 0).
 */
public final class BackupSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Holds the BackupResult given to the constructor; create and invokeSuspend cast it back to
     * that type.
     */
    public Object state;          // BackupResult / CoroutineScope
    public final Object context;  // Context
    public final Object callback; // MutableState

    public BackupSetupCoroutine(BackupResult viewModel, Context context, MutableState resultState, Continuation cont) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, cont);
        this.kind = 0;
        this.state = viewModel;
        this.context = context;
        this.callback = resultState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            default:
                // The obj argument is ignored; the copy carries the same result, context and
                // state, tied to the new continuation.
                return new BackupSetupCoroutine((BackupResult) this.state, (Context) this.context, (MutableState) this.callback, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object callback = this.callback;
        switch (this.kind) {
            default:
                Context context = (Context) this.context;
                // Rethrows if the resumed value is a failed Kotlin Result; invoke always passes
                // Unit, so this step passes there.
                kotlin.ResultKt.throwOnFailure(result);
                BackupResult viewModel = (BackupResult) this.state;
                if (viewModel instanceof EmptySentinel) {
                    Toast.makeText(context, "Yedek kuruldu ve ilk yedek alındı", Toast.LENGTH_LONG).show();
                } else if (viewModel instanceof BackupVar) {
                    MutableState mutableState = (MutableState) callback;
                    BackupVar backupVar = (BackupVar) viewModel;

                    int monthCount = backupVar.monthCount;
                    // The count is boxed so the MutableState can hold it; for example a backup
                    // with 3 months stores Integer 3, and readers of that state see the new value.
                    mutableState.setValue(new Integer(monthCount));
                } else {
                    // Only the three known result types are handled. Any other type throws NoWhenBranchMatchedException
                    // and shows nothing.
                    if (!(viewModel instanceof BackupFailure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    BackupFailure err = (BackupFailure) viewModel;

                    Toast.makeText(context, err.message, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                ((BackupSetupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
