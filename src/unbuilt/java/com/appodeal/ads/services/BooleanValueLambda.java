/*
 * Suspend lambda that returns the Boolean it was given and never suspends. create keeps the
 * unboxed argument in a fresh instance of arity 2. invoke calls create and then invokeSuspend with
 * Unit.
 */
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class BooleanValueLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;

    public BooleanValueLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanValueLambda booleanValueLambda = new BooleanValueLambda(2, continuation);
        // Null throws NullPointerException and a non-Boolean throws ClassCastException at this
        // unboxing.
        booleanValueLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanValueLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanValueLambda) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through throwIfFailure, then the flag from create is boxed and
        // returned, so false maps to false.
        SheetUtils.throwIfFailure(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
