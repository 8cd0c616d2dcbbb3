/*
 * Holds the suspended state of CollectableFlow.collect so that resuming re-enters collect with
 * this object.
 */
package app.flow;

import coroutines.Continuation2;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends Continuation2 {
    public final CollectableFlow flow;
    public Object result;
    public int label;

    public CollectContinuation(CollectableFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so collect can tell this object apart from a
        // first call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
