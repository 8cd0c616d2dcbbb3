/*
 * Holds the suspended state of ServiceRepository.validate as a Kotlin coroutine continuation, with
 * four slots for values kept across suspension. On resume it stores the value, flags label and
 * calls validate again with nulls and itself. It returns validate's result directly, suspension
 * marker included, without Result wrapping.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import unnamed.DispatchingLambda;

public final class PurchaseValidationContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public InAppPurchaseValidateCallback L$2;
    public DispatchingLambda L$3;
    public Object result;
    public int label;
    public final ServiceRepository this$0;

    public PurchaseValidationContinuation(ServiceRepository serviceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object validate;
        this.result = obj;
        // Sets the sign bit only: a label of 3 becomes Integer.MIN_VALUE + 3.
        this.label |= Integer.MIN_VALUE;
        validate = this.this$0.validate(null, null, null, this);
        return validate;
    }
}
