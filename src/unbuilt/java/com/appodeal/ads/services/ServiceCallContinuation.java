/*
 * Holds the suspended state of ServiceRepository.call as a Kotlin coroutine continuation, keeping
 * a repository, two strings and a map across suspension. On resume it records the value, flags
 * label and calls call again with nulls and itself, returning whatever comes back unwrapped.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public ServiceRepository L$0;
    public String L$1;
    public String L$2;
    public Map L$3;
    public Object result;
    public int label;
    public final ServiceRepository this$0;

    public ServiceCallContinuation(ServiceRepository serviceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object call;
        this.result = obj;
        // The sign bit is OR-ed in and the low bits are kept, e.g. 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        call = this.this$0.call(null, null, null, this);
        return call;
    }
}
