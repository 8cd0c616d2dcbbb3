/*
 * Suspend lambda that echoes its Boolean argument back as its result and never suspends. create
 * stores the unboxed argument in a new instance of arity 2. invoke chains create with
 * invokeSuspend on Unit.
 */
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class BooleanStateLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;

    public BooleanStateLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanStateLambda booleanStateLambda = new BooleanStateLambda(2, continuation);
        // A null argument throws NullPointerException here, and a non-Boolean throws
        // ClassCastException.
        booleanStateLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanStateLambda) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is handed to throwIfFailure first. Then the flag saved by create is
        // returned, e.g. false yields false.
        SheetUtils.throwIfFailure(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
