/*
 * Holds the suspended state of RegulatorBundleRepository.request as a Kotlin coroutine
 * continuation. Each resume records the value, flags label and calls request again with null and
 * false for its other arguments and itself as continuation.
 */
package com.appodeal.ads.regulator.usecases;

import bundle.RegulatorBundleRepository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegulatorRequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RegulatorBundleRepository this$0;

    public RegulatorRequestContinuation(RegulatorBundleRepository regulatorBundleRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = regulatorBundleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object request;
        this.result = obj;
        // Sets only the sign bit, so a label of 2 becomes Integer.MIN_VALUE + 2 and its low bits
        // survive.
        this.label |= Integer.MIN_VALUE;
        request = this.this$0.request(null, false, null, null, this);
        // A suspension marker goes up unchanged. Any other value is wrapped in Result.
        if (request == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return request;
        }
        return new Result(request);
    }
}
