/*
 * Resumable state for NumbersRequest.call. It holds a label, the last value it was resumed with,
 * and the owning request, and it forwards resumption back into call.
 */
package app.jobs;

import d70.c_2;

public final class CallContinuation extends c_2 {
    public int label;
    public NumbersRequest owner;
    public final NumbersRequest request;
    public Object result;

    public CallContinuation(NumbersRequest numbersRequest, c_2 continuation) {
        super(continuation);
        this.request = numbersRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, then re-enters call with this same
        // object and returns what call returns.
        this.label |= Integer.MIN_VALUE;
        return this.request.call(this);
    }
}
