/*
 * Suspend lambda run in a coroutine. In mode 0 it reschedules all alarms and ensures the tracking
 * service is running for a Context. In any other mode it runs a stored Function0. No step
 * suspends, so invoke runs the body to completion before returning.
 */
package app.overtime.ui;

import android.content.Context;
import com.norratec.mesai.sistem.TakipServisi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


/**
 * The arity of 2 given to SuspendLambda matches the (scope, continuation) pair that invoke
 * receives.
 */
public final class TrackingServiceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Object context;

    /**
     * context holds a Context for mode 0 and a Function0 for every other mode.
     */
    public TrackingServiceCoroutine(Object context, kotlin.coroutines.Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        // create builds a fresh copy for each run and carries over the stored object. Any non-zero
        // mode becomes 1 in the copy, which takes the same default branches.
        switch (mode) {
            case 0:
                Context context = (Context) this.context;
                return new TrackingServiceCoroutine(context, completion, 0);
            default:
                // The cast in create fails here if context is not a Function0.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.context;
                return new TrackingServiceCoroutine(action, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                // throwOnFailure rethrows if the incoming result is a failure, so the scheduling
                // below runs only on success.
                kotlin.ResultKt.throwOnFailure(result);
                app.shift.AlarmScheduler scheduler = app.shift.AlarmScheduler.sharedInstance;
                Context context = (Context) this.context;
                // Alarms are rescheduled before the tracking check, and both use the same Context.
                scheduler.rescheduleAll(context);
                TakipServisi instance = TakipServisi.Companion.getInstance();
                // The getInstance result above is not used here. The tracking check goes through
                // ScheduleUtils.
                app.mesai.util2.ScheduleUtils.ensureTrackingRunning(context);
                return Unit.INSTANCE;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                // The Function0's own return value is ignored, and the coroutine returns Unit.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.context;
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) object;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) object2;
        // Both branches are identical: a fresh coroutine is made from the given continuation and
        // run with Unit as its starting result.
        switch (mode) {
            case 0: {
                TrackingServiceCoroutine coroutine = (TrackingServiceCoroutine) create(scope, continuation);
                kotlin.Unit unit = Unit.INSTANCE;
                // invokeSuspend is called directly and its return value is dropped. invoke always
                // returns Unit after the body has finished.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                TrackingServiceCoroutine coroutine = (TrackingServiceCoroutine) create(scope, continuation);
                kotlin.Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }
}
