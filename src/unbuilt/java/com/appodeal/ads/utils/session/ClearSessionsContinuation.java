/*
 * Wipes the persisted session list, then clears the previous sessions held in the tracker's
 * session flow. invoke builds a fresh instance through create, which ignores its input, runs
 * invokeSuspend once with the unit value and returns unit whatever invokeSuspend yields.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.PreferencesStorage;
import com.appodeal.ads.storage.StorageType;

import fa0.a1_2;
import fa0.u1_2;

import kotlin.coroutines.Continuation;

import repository.SessionsStorage;

import x60.e0_2;

import y60.v_2;

public final class ClearSessionsContinuation extends d70.i_2 implements l70.m {

    public final SessionTracker this$0;

    public ClearSessionsContinuation(SessionTracker tracker, Continuation cb) {
        super(2, cb);
        this.this$0 = tracker;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        return new ClearSessionsContinuation(this.this$0, cb);
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        ClearSessionsContinuation continuation = (ClearSessionsContinuation) create(arg, (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        a1_2 sessionFlow;
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        ((PreferencesStorage) ((SessionsStorage) this.this$0.sessionPolicy.storage).preferences)
                .storage
                .getPreferences(StorageType.Default)
                .edit()
                .putString("sessions_array", "")
                .apply();
        // The "sessions_array" entry has already been overwritten with an empty string via apply,
        // which updates the in-memory preferences at once and writes to disk in the background.
        sessionFlow = this.this$0.getSessionFlow();
        u1_2 flow;
        Object current;
        // Retry until the previous sessions are replaced atomically
        do {
            // Each attempt re-reads getValue and builds a copy of that value with v_2.b and mask
            // 3; if flow.i returns false, the loop starts over with the newer value.
            flow = (u1_2) sessionFlow;
        } while (!flow.i(
            current = flow.getValue(),
            SessionInfo.copy$default((SessionInfo) current, null, null, v_2.b, 3)));
        return e0_2.a;
    }
}
