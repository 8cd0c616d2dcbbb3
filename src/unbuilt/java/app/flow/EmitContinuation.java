/*
 * Keeps the state of a suspended FlowEmitter.emit call: the resumed result, the state label, and
 * the collector and value it was working with.
 */
package app.flow;

import app.ui2.FlowEmitter;

import coroutines.Continuation2;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Continuation2 {
    public FlowEmitter collector;
    public final FlowEmitter flow;
    public int label;
    public Object result;
    public Object value;

    public EmitContinuation(FlowEmitter flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so emit is re-entered with null and reads its state
        // from this object.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
