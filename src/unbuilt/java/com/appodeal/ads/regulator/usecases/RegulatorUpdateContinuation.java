/*
 * Holds the suspended state of RegulatorUpdater.update as a Kotlin coroutine continuation. On
 * resume it records the value, flags label and calls update again with a null argument and itself.
 */
package com.appodeal.ads.regulator.usecases;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import updater.RegulatorUpdater;

public final class RegulatorUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RegulatorUpdater this$0;

    public RegulatorUpdateContinuation(RegulatorUpdater regulatorUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = regulatorUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object update;
        this.result = obj;
        // Only the sign bit is added: a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        update = this.this$0.update(null, this);
        // A suspension marker is passed up as is. A completed value is boxed in Result.
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return update;
        }
        return new Result(update);
    }
}
