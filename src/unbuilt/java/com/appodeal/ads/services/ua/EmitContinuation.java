/*
 * Holds a collector's emit call while it is suspended. When the coroutine resumes, invokeSuspend
 * stores the result and calls emit again, passing this same object.
 */
package com.appodeal.ads.services.ua;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.stream.TransformCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector collector;

    public EmitContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so emit gets the flagged label
        // along with the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
