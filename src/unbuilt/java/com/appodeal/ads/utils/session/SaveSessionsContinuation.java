/*
 * Writes one captured list of sessions through the interactor's SessionsStorage.saveSessions.
 * invoke builds a fresh instance through create, whose input is ignored, and runs invokeSuspend
 * once, returning unit whatever its result.
 */
package com.appodeal.ads.utils.session;

import interactor.SessionsInteractor;

import java.util.List;

import kotlin.coroutines.Continuation;

import repository.SessionsStorage;

import x60.e0_2;

public final class SaveSessionsContinuation extends d70.i_2 implements l70.m {

    public final SessionsInteractor this$0;
    public final List $sessions;

    public SaveSessionsContinuation(
        SessionsInteractor interactor,
        List sessions,
        Continuation cb
    ) {
        super(2, cb);
        this.this$0 = interactor;
        this.$sessions = sessions;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        return new SaveSessionsContinuation(this.this$0, this.$sessions, cb);
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        SaveSessionsContinuation continuation = (SaveSessionsContinuation) create(arg, (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        ((SessionsStorage) this.this$0.storage).saveSessions(this.$sessions);
        // The list is passed exactly as captured at construction. TrimSessionsContinuation creates
        // one of these for each list it derives.
        return e0_2.a;
    }
}
