/*
 * Shortens the previous session list held in the tracker's session flow and persists the shortened
 * list. count comes from the input given to create, so invoke boxes its argument as an Integer
 * first. The list is derived from previousSessions and count by y60.n.T0 inside a retry loop
 * around flow.i.
 */
package com.appodeal.ads.utils.session;

import ca0.a0_2;
import ca0.f0_2;
import ca0.p0_2;

import fa0.a1_2;
import fa0.u1_2;

import interactor.SessionsInteractor;

import java.util.List;

import kotlin.coroutines.Continuation;

import x60.e0_2;

public final class TrimSessionsContinuation extends d70.i_2 implements l70.m {

    /**
     * Set only in create; invokeSuspend copies it to a local before the loop.
     */
    public int count;
    public final SessionTracker this$0;

    public TrimSessionsContinuation(
            SessionTracker tracker,
            Continuation cb
        ) {
        super(2, cb);
        this.this$0 = tracker;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        TrimSessionsContinuation continuation = new TrimSessionsContinuation(this.this$0, cb);
        continuation.count = ((Number) input).intValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        TrimSessionsContinuation continuation =
            (TrimSessionsContinuation) create(Integer.valueOf(((Number) arg).intValue()), (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        a1_2 sessionFlow;
        List sessions;
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        int count = this.count;
        SessionTracker tracker = this.this$0;
        sessionFlow = tracker.getSessionFlow();
        u1_2 flow;
        Object current;
        SessionInfo sessionState;
        do {
            flow = (u1_2) sessionFlow;
            current = flow.getValue();
            sessionState = (SessionInfo) current;
            // Each attempt starts from the latest flow value, so a retry derives the list again
            // from whatever previousSessions holds at that moment.
            sessions = y60.n.T0(sessionState.previousSessions, count);
            // f0_2.F is called on every pass before flow.i is tried, each time with a new scope
            // labelled "ApdSessionsInteractor". A failed attempt still hands its list to a
            // SaveSessionsContinuation, and the next pass hands over another.
            SessionsInteractor interactor = tracker.sessionPolicy;
            ja0.f_2 defaultDispatcher = p0_2.a;
            // Persist the trimmed list in the background
            f0_2.F(
                f0_2.c(ja0.e_2.c.plus(new a0_2("ApdSessionsInteractor"))),
                null,
                null,
                new SaveSessionsContinuation(interactor, sessions, null),
                3);
        } while (!flow.i(
            current,
            SessionInfo.copy$default(sessionState, null, null, sessions, 3)));
        return e0_2.a;
    }
}
