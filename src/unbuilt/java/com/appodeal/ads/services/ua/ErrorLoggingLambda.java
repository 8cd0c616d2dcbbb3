/*
 * A three-argument suspend lambda that logs a Throwable. invoke makes a fresh instance holding the
 * error from its second argument and runs its body at once. The body checks the resume value with
 * throwIfFailure, passes the error to Log.log and returns Unit. Both kind values act the same way.
 */
package com.appodeal.ads.services.ua;

import app.sheet.SheetUtils;

import com.appodeal.ads.utils.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorLoggingLambda extends SuspendLambda implements Function3 {
    public Throwable error;
    public final int kind;

    /**
     * The first argument goes to SuspendLambda as the arity, and invoke always passes 3. kind
     * selects the branch in both invoke and invokeSuspend.
     */
    public ErrorLoggingLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        int i = this.kind;
        switch (i) {
            case 0:
                // A new instance is built on each call, so the error stored for one call stays
                // separate from other calls. The first argument is never read.
                ErrorLoggingLambda errorLoggingLambda = new ErrorLoggingLambda(3, continuation, 0);
                errorLoggingLambda.error = (Throwable) obj2;
                return errorLoggingLambda.invokeSuspend(Unit.INSTANCE);
            default:
                ErrorLoggingLambda errorLoggingLambda2 = new ErrorLoggingLambda(3, continuation, 1);
                errorLoggingLambda2.error = (Throwable) obj2;
                return errorLoggingLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SheetUtils.throwIfFailure(obj);
                Log.log(this.error);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SheetUtils.throwIfFailure(obj);
                Log.log(this.error);
                return unit;
        }
    }
}
