/*
 * Forwards one activity lifecycle state to every callback in a CallbackRegistry. invoke builds a
 * fresh instance through create, runs invokeSuspend once and returns unit. invokeSuspend reads the
 * registry's current set, then picks the callback method by the state's runtime type.
 */
package com.appodeal.ads.utils.session;

import android.app.Activity;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;

import x60.e0_2;

public final class NotifyCallbacksContinuation extends d70.i_2 implements l70.m {

    public final CallbackRegistry this$0;
    public final ActivityProvider.State $state;

    public NotifyCallbacksContinuation(
        CallbackRegistry registry,
        ActivityProvider.State state,
        Continuation cb
    ) {
        super(2, cb);
        this.this$0 = registry;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        NotifyCallbacksContinuation continuation =
            new NotifyCallbacksContinuation(this.this$0, this.$state, cb);
        return continuation;
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        NotifyCallbacksContinuation continuation = (NotifyCallbacksContinuation) create(arg, (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        // The set is read once from the registry at the start; an empty set means no callback is
        // called.
        Iterator iterator = ((Set) this.this$0.callbacks.getValue()).iterator();
        ActivityProvider.State state = this.$state;
        // One iterator serves all four branches, so the first matching branch drains it and any
        // later matching branch finds nothing left. A state of none of these types calls no
        // callback.
        if ((state instanceof ActivityProvider.State.Resumed)) {
            // getActivity().get() is evaluated again for each callback rather than once before the
            // loop.
            while (iterator.hasNext()) {
                ((ActivityProvider.LifecycleCallback) iterator.next())
                    .onActivityResumed((Activity) ((ActivityProvider.State.Resumed) state).getActivity().get());
            }
        }
        if ((state instanceof ActivityProvider.State.Paused)) {
            while (iterator.hasNext()) {
                ((ActivityProvider.LifecycleCallback) iterator.next())
                    .onActivityPaused((Activity) ((ActivityProvider.State.Paused) state).getActivity().get());
            }
        }
        if ((state instanceof ActivityProvider.State.Destroyed)) {
            while (iterator.hasNext()) {
                ((ActivityProvider.LifecycleCallback) iterator.next())
                    .onActivityDestroyed((Activity) ((ActivityProvider.State.Destroyed) state).getActivity().get());
            }
        }
        // ConfigurationChanged passes the new configuration to each callback instead of an
        // Activity.
        if ((state instanceof ActivityProvider.State.ConfigurationChanged)) {
            while (iterator.hasNext()) {
                ((ActivityProvider.LifecycleCallback) iterator.next())
                    .onAppConfigurationChanged(((ActivityProvider.State.ConfigurationChanged) state).getNewConfig());
            }
        }
        return e0_2.a;
    }
}
