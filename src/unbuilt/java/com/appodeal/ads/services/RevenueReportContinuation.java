/*
 * Holds the suspended state of ServiceRepository.report as a Kotlin coroutine continuation,
 * keeping a repository and a RevenueInfo across suspension. Each resume records the value, flags
 * label and re-enters report with null and itself, returning its result unwrapped.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevenueReportContinuation extends ContinuationImpl {
    public ServiceRepository L$0;
    public RevenueInfo L$1;
    public Object result;
    public int label;
    public final ServiceRepository this$0;

    public RevenueReportContinuation(ServiceRepository serviceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object report;
        this.result = obj;
        // Adds only the sign bit, so a label of 1 reads Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        report = this.this$0.report(null, this);
        return report;
    }
}
