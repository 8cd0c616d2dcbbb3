/*
 * Continuation that, on resume, stores the result and flags resumeState before re-entering
 * SuspendTasks.run with itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;

public final class CoroutineContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int resumeState;

    public CoroutineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the lower bits survive: 2 becomes Integer.MIN_VALUE + 2.
        this.resumeState |= Integer.MIN_VALUE;
        return tasks.SuspendTasks.run(null, null, this);
    }
}
