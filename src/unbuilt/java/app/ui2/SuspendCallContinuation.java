/*
 * Continuation frame for FlingConnection.handleFling. It keeps the resumed result, the label and a
 * spilled long, and on resume calls handleFling again with 0L, 0L and itself.
 */
package app.ui2;

import coroutines.SuspendFrame;

public final class SuspendCallContinuation extends SuspendFrame {
    public long spilledValue;
    public Object result;
    public int label;
    public final FlingConnection owner;

    public SuspendCallContinuation(FlingConnection owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, before handleFling is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleFling(0L, 0L, this);
    }
}
