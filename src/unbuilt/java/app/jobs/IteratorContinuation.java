/*
 * Resumable state for NumbersRequest.iterate. Besides the label and the last resumed value, it
 * keeps an iterator and an index field across resumptions.
 */
package app.jobs;

import java.util.Iterator;

import d70.c_2;

public final class IteratorContinuation extends c_2 {
    public Iterator iterator;
    public int index;
    public NumbersRequest owner;
    public final NumbersRequest request;
    public Object result;
    public int label;

    public IteratorContinuation(NumbersRequest numbersRequest, c_2 continuation) {
        super(continuation);
        this.request = numbersRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, then re-enters iterate with this
        // object and returns iterate's result.
        this.label |= Integer.MIN_VALUE;
        return this.request.iterate(this);
    }
}
