/*
 * Suspend lambda that takes a Boolean and returns the same value boxed, without ever suspending.
 * create copies the argument into a fresh instance of arity 2. invoke runs create and then
 * invokeSuspend with Unit.
 */
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class BooleanFlagLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;

    public BooleanFlagLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanFlagLambda booleanFlagLambda = new BooleanFlagLambda(2, continuation);
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean.
        booleanFlagLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanFlagLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanFlagLambda) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value passes through throwIfFailure before the stored flag is returned, so
        // true in gives true out.
        SheetUtils.throwIfFailure(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
