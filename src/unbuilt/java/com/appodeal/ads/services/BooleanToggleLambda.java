/*
 * Suspend lambda whose result is simply its Boolean argument, boxed again, with no suspension
 * point. invoke builds a new instance through create, which saves the unboxed value, then calls
 * invokeSuspend with Unit.
 */
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sheet.SheetUtils;

public final class BooleanToggleLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;

    public BooleanToggleLambda(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanToggleLambda booleanToggleLambda = new BooleanToggleLambda(2, continuation);
        // Unboxing here fails on null with NullPointerException and on any other type with
        // ClassCastException.
        booleanToggleLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanToggleLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanToggleLambda) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwIfFailure sees the resume value before the saved flag is returned unchanged, e.g.
        // true in, true out.
        SheetUtils.throwIfFailure(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
