/*
 * Holds the suspended state of ServiceRepository.query as a Kotlin coroutine continuation, keeping
 * a repository, a string and a map across suspension. On resume it records the value, flags label
 * and calls query again with nulls and itself, returning the result unwrapped.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceQueryContinuation extends ContinuationImpl {
    public ServiceRepository L$0;
    public String L$1;
    public Map L$2;
    public Object result;
    public int label;
    public final ServiceRepository this$0;

    public ServiceQueryContinuation(ServiceRepository serviceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object query;
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low bits, so 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        query = this.this$0.query(null, null, this);
        return query;
    }
}
