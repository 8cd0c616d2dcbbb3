/*
 * Coroutine body that tells every ConnectionListener registered on a NetworkStateHolder that a
 * connection is available. invoke builds a fresh instance through create and runs invokeSuspend
 * immediately. It returns Unit whatever that call produced.
 */
package com.appodeal.ads.network.state;

import app.continuation.b0_2;

import com.appodeal.ads.network.NetworkStateObserver;

import d70.i_2;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.coroutines.Continuation;

import l70.m;

import x60.e0_2;

public final class ConnectionNotifierJob extends i_2 implements m {
    public final NetworkStateHolder owner;

    public ConnectionNotifierJob(NetworkStateHolder networkStateHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = networkStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming argument is dropped; only the owner carries over to the new instance.
        return new ConnectionNotifierJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ConnectionNotifierJob job = (ConnectionNotifierJob) create((b0_2) obj, (Continuation) continuation);
        e0_2 unit = e0_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c70.a_2 coroutineSingletons = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(obj);
        // listeners is cast to CopyOnWriteArraySet, whose iterator walks a snapshot, so adding or
        // removing listeners during the loop does not disturb it. An exception thrown by one
        // onAvailable call stops the remaining listeners from being notified.
        for (NetworkStateObserver.ConnectionListener listener : (CopyOnWriteArraySet<NetworkStateObserver.ConnectionListener>) this.owner.listeners) {
            listener.onAvailable();
        }
        return e0_2.a;
    }
}
