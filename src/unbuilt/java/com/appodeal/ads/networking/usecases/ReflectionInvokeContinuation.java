/*
 * Holds the suspended state of ReflectionInvoker.invokeReflect as a Kotlin coroutine continuation.
 * On resume it stores the incoming value, flags label and calls invokeReflect again with itself. A
 * finished value comes back wrapped in Result.
 */
package com.appodeal.ads.networking.usecases;

import com.appodeal.ads.utils.reflection.ReflectionInvoker;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReflectionInvokeContinuation extends ContinuationImpl {
    public ReflectionInvoker L$0;
    public Object result;
    public int label;
    public final ReflectionInvoker this$0;

    public ReflectionInvokeContinuation(ReflectionInvoker reflectionInvoker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = reflectionInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object invokeReflect;
        this.result = obj;
        // The OR sets only the sign bit and keeps the lower bits, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        invokeReflect = this.this$0.invokeReflect(this);
        // The suspension marker is returned as is so the caller suspends too. Any other value is
        // the finished outcome and gets boxed in Result.
        if (invokeReflect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invokeReflect;
        }
        return new Result(invokeReflect);
    }
}
