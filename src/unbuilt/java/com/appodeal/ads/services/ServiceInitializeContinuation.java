/*
 * Holds the suspended state of ServiceInitializer.initialize_0E7RQCE as a Kotlin coroutine
 * continuation that keeps a Service across suspension. Each resume stores the value, flags label
 * and calls the initializer again with nulls and itself. A finished value is wrapped in Result.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceInitializeContinuation extends ContinuationImpl {
    public Service L$0;
    public Object result;
    public int label;
    public final ServiceInitializer this$0;

    public ServiceInitializeContinuation(ServiceInitializer serviceInitializer, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object initialize;
        this.result = obj;
        // Only the sign bit changes: a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        initialize = this.this$0.initialize_0E7RQCE(null, null, this);
        // The suspension marker propagates unchanged so the caller suspends as well. Any other
        // value is boxed in Result.
        if (initialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initialize;
        }
        return new Result(initialize);
    }
}
