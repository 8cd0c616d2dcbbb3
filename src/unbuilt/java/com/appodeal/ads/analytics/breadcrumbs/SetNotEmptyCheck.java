/*
 * Coroutine body that reports whether a Set has any elements. invoke builds a fresh instance
 * through create, stores the set in items and runs invokeSuspend at once, so the answer comes back
 * on the same call.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import java.util.Set;

import kotlin.coroutines.Continuation;

import l70.m;

import x60.e0_2;

public final class SetNotEmptyCheck extends d70.i_2 implements m {
    public Object items;

    public SetNotEmptyCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The set comes in as obj and is kept untyped until invokeSuspend casts it back.
        SetNotEmptyCheck setNotEmptyCheck = new SetNotEmptyCheck(2, continuation);
        setNotEmptyCheck.items = obj;
        return setNotEmptyCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetNotEmptyCheck) create((Set) obj, (Continuation) continuation)).invokeSuspend(e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c70.a_2 coroutineSingletons = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(obj);
        // Answers true for a set with one or more elements, e.g. {"a"} gives true and an empty set
        // gives false.
        return !((Set) this.items).isEmpty();
    }
}
