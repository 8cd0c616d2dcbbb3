/*
 * Suspend lambda returning whether its Set argument holds any element, without a suspension point.
 * create copies the argument into a new instance of arity 2. invoke chains create and
 * invokeSuspend with Unit.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class SetNotEmptyLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public SetNotEmptyLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNotEmptyLambda setNotEmptyLambda = new SetNotEmptyLambda(2, continuation);
        // Untyped storage, so invokeSuspend casts it back to Set.
        setNotEmptyLambda.L$0 = obj;
        return setNotEmptyLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNotEmptyLambda) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        // throwIfFailure runs on the resume value first. Then an empty set returns false, any set
        // with an element returns true, and a null set throws NullPointerException.
        return Boolean.valueOf(!((Set) this.L$0).isEmpty());
    }
}
