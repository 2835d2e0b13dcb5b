package app.shift;

import java.io.Serializable;

import app.continuation.ContinuationStep;
import app.suspension.SuspendState;

public final class ResumableContinuation extends ContinuationStep {
    public final AlarmScheduler scheduler;
    public AlarmScheduler schedulerRef;
    public Object lastInput;
    public int label;
    public Object result;

    public ResumableContinuation(AlarmScheduler scheduler, ContinuationStep completion) {
        super(completion);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.lastInput = obj;
        // Sets the sign bit of label so the callee can tell this resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        Serializable serializable = this.scheduler.signInWithGoogle(null, this);
        // The suspension marker passes through unchanged; any other result is wrapped before it is
        // returned.
        return serializable == SuspendState.COROUTINE_SUSPENDED ? serializable : new m5.i_2(serializable);
    }
}
