/*
 * Suspend lambda that yields true exactly when the given Set is non-empty and never suspends.
 * invoke casts the argument to Set, create saves it in a fresh instance of arity 2, and
 * invokeSuspend tests its size.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class SetNotEmptyFilterLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public SetNotEmptyFilterLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNotEmptyFilterLambda setNotEmptyFilterLambda = new SetNotEmptyFilterLambda(2, continuation);
        // Stored untyped, so invokeSuspend must cast back to Set before use.
        setNotEmptyFilterLambda.L$0 = obj;
        return setNotEmptyFilterLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNotEmptyFilterLambda) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        // After throwIfFailure sees the resume value, the saved set is checked: an empty set gives
        // false, a set of two items gives true, and null throws NullPointerException.
        return Boolean.valueOf(!((Set) this.L$0).isEmpty());
    }
}
