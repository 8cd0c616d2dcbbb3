/*
 * Resume state for ActivityHolder.awaitResumedActivity. On resume it records the delivered value
 * and calls that method again with itself, so the method can continue from where it suspended.
 */
package com.appodeal.ads.context;

import kotlin.coroutines.Continuation;

public final class AwaitResumedActivityContinuation extends d70.c_2 {
    public ActivityHolder savedHolder;
    /**
     * The value delivered on resume, which awaitResumedActivity reads after re-entry.
     */
    public Object result;
    public int label;
    public final ActivityHolder holder;

    public AwaitResumedActivityContinuation(ActivityHolder holder, Continuation continuation) {
        super(continuation);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.holder.awaitResumedActivity(this);
    }
}
