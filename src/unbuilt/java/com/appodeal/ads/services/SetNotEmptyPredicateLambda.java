/*
 * Suspend lambda that tests a Set for non-emptiness and never suspends. invoke casts its first
 * argument to Set and builds a fresh instance through create, then runs invokeSuspend with Unit,
 * which reads the saved set.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class SetNotEmptyPredicateLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public SetNotEmptyPredicateLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNotEmptyPredicateLambda setNotEmptyPredicateLambda = new SetNotEmptyPredicateLambda(2, continuation);
        // Saved as Object; invokeSuspend restores the Set type with a cast.
        setNotEmptyPredicateLambda.L$0 = obj;
        return setNotEmptyPredicateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNotEmptyPredicateLambda) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        // The resume value passes throwIfFailure, then the set is tested: one element gives true,
        // none gives false, and null throws NullPointerException.
        return Boolean.valueOf(!((Set) this.L$0).isEmpty());
    }
}
