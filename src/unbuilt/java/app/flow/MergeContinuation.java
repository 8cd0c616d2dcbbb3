/*
 * Saves the state of a suspended VideoSession.merge call in first, second and label.
 */
package app.flow;

import coroutines.Continuation2;

import kotlin.coroutines.Continuation;

public final class MergeContinuation extends Continuation2 {
    public Object first;
    public Object second;
    public int label;

    public MergeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into second; merge is then re-entered with null arguments and
        // reads what it needs from this object.
        this.second = result;
        this.label |= Integer.MIN_VALUE;
        return VideoSession.merge(null, null, null, this);
    }
}
