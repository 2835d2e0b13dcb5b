package app.overtime.ui;

import android.content.Context;
import android.widget.Toast;
import app.mesai.util2.ScheduleUtils;
import app.shift.BackupFailure;
import app.shift.BackupVar;
import app.shift.EmptySentinel;
import app.ui.ShiftScreensKt;
import i6.CoroutineScope;
import k0.z0_2;
import m5.Unit;
import q5.Continuation;
import s5.SuspendLambda;
import z5.Function2;

/**
 * Runs one of two jobs picked by kind. Kind 0 reports a backup setup result on screen, and kind 1
 * starts two z.x_2 jobs. The fields are read with a different type in each mode, so a constructor
 * and its kind must always match.
 */
public final class BackupSetupCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public Object state;          // ShiftScreensKt / CoroutineScope
    public final Object context;  // Context / p1.a0_2
    public final Object callback; // z0_2 / z.p0_2

    public BackupSetupCoroutine(ShiftScreensKt viewModel, Context context, z0_2 resultState, Continuation cont) {
        super(2, cont);
        this.kind = 0;
        this.state = viewModel;
        this.context = context;
        this.callback = resultState;
    }

    public BackupSetupCoroutine(p1.a0_2 repository, z.p0_2 dispatchers, Continuation cont) {
        super(2, cont);
        this.kind = 1;
        this.context = repository;
        this.callback = dispatchers;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 1:
                // Kind 1 keeps the object handed to create in state. invokeSuspend later casts it
                // to CoroutineScope.
                BackupSetupCoroutine coroutine = new BackupSetupCoroutine((p1.a0_2) this.context, (z.p0_2) this.callback, continuation);
                coroutine.state = obj;
                return coroutine;
            default:
                // Kind 0 ignores the object passed in and carries the stored view model over
                // unchanged.
                return new BackupSetupCoroutine((ShiftScreensKt) this.state, (Context) this.context, (z0_2) this.callback, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object callback = this.callback;
        switch (this.kind) {
            case 1:
                ScheduleUtils.throwIfFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.state;
                // Both calls use the same scope and inputs and differ only in the last z.x_2
                // argument (1, then 2). Only the second call's result is returned.
                i6.z_2.n(coroutineScope, null, new z.x_2((p1.a0_2) this.context, (z.p0_2) callback, null, 1), 1);
                return i6.z_2.n(coroutineScope, null, new z.x_2((p1.a0_2) this.context, (z.p0_2) callback, null, 2), 1);
            default:
                Context context = (Context) this.context;
                // The result is checked before the view model or context is used.
                ScheduleUtils.throwIfFailure(result);
                ShiftScreensKt viewModel = (ShiftScreensKt) this.state;
                if (viewModel instanceof EmptySentinel) {
                    Toast.makeText(context, "Yedek kuruldu ve ilk yedek alındı", Toast.LENGTH_LONG).show();
                } else if (viewModel instanceof BackupVar) {
                    z0_2 mutableState = (z0_2) callback;
                    BackupVar backupVar = (BackupVar) viewModel;

                    int monthCount = backupVar.monthCount;
                    mutableState.setValue(new Integer(monthCount));
                } else {
                    // Only the three known result types are handled. Any other type throws a2.e_2
                    // and shows nothing.
                    if (!(viewModel instanceof BackupFailure)) {
                        throw new a2.e_2();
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
            case 1:
                // Kind 1 passes back whatever invokeSuspend returns. Kind 0 discards it and always
                // returns Unit.
                return ((BackupSetupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                ((BackupSetupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
