/*
 * Suspend lambda that reports whether a Set has any elements and never suspends. create stores the
 * argument untyped in a new instance of arity 2. invoke runs create and then invokeSuspend with
 * Unit, which casts back to Set.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class SetNotEmptyCheckLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public SetNotEmptyCheckLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNotEmptyCheckLambda setNotEmptyCheckLambda = new SetNotEmptyCheckLambda(2, continuation);
        // Kept as Object. The Set cast happens in invoke, and again in invokeSuspend.
        setNotEmptyCheckLambda.L$0 = obj;
        return setNotEmptyCheckLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNotEmptyCheckLambda) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        // An empty set gives false and a set with one element gives true. A null set throws
        // NullPointerException.
        return Boolean.valueOf(!((Set) this.L$0).isEmpty());
    }
}
