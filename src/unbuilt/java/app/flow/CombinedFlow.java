/*
 * A flow whose collect passes all flows in the array to FlowCombiner.combine, with
 * NullSupplier.INSTANCE and a NumbersCallback built from the transform and the mode.
 */
package app.flow;

import base.PaymentLinkRequest;
import base.Unit;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class CombinedFlow implements FlowSource {
    public final int mode;
    public final FlowSource[] flows;
    /**
     * Stored as Object but always built from a PaymentLinkRequest, which collect casts back.
     */
    public final Object transform;

    public CombinedFlow(FlowSource[] flows, PaymentLinkRequest transform, int mode) {
        this.mode = mode;
        this.flows = flows;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Object result = flowinternal.FlowCombiner.combine(collector, continuation, NullSupplier.INSTANCE, new NumbersCallback(null, (PaymentLinkRequest) this.transform, 0), this.flows);
                // When combine returns COROUTINE_SUSPENDED it has to be passed up unchanged so the
                // caller suspends as well; any other result means collection finished, and Unit is
                // returned.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // This works like mode 0, except that NumbersCallback receives 1.
                Object result = flowinternal.FlowCombiner.combine(collector, continuation, NullSupplier.INSTANCE, new NumbersCallback(null, (PaymentLinkRequest) this.transform, 1), this.flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
