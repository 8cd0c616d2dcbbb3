/*
 * Replaces the tracker's timer job with a new one that runs SessionTimerContinuation in the
 * tracker's scope. invoke converts its argument to a Long before passing it to create, which then
 * ignores it.
 */
package com.appodeal.ads.utils.session;

import ca0.f0_2;

import kotlin.coroutines.Continuation;

import x60.e0_2;

public final class RestartTimerContinuation extends d70.i_2 implements l70.m {

    public final SessionTracker this$0;

    public RestartTimerContinuation(SessionTracker tracker, Continuation cb) {
        super(2, cb);
        this.this$0 = tracker;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        return new RestartTimerContinuation(this.this$0, cb);
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        RestartTimerContinuation continuation =
            (RestartTimerContinuation) create(Long.valueOf(((Number) arg).longValue()), (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        // The old job gets a(null) before the field is overwritten; once it is replaced, the
        // tracker holds no reference to it.
        if (this.this$0.job != null) {
            this.this$0.job.a(null);
        }
        this.this$0.job =
            f0_2.F(this.this$0.scope, null, null, new SessionTimerContinuation(this.this$0, null), 3);
        return e0_2.a;
    }
}
