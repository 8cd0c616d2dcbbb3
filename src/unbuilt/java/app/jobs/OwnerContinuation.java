/*
 * Resumable state for MultiBridge.runSuspend. It stores the last resumed value and a label, and
 * forwards each resumption back into runSuspend.
 */
package app.jobs;

import app.bridge2.MultiBridge;
import d70.c_2;

public final class OwnerContinuation extends c_2 {
    public MultiBridge owner;
    public final MultiBridge bridge;
    public Object result;
    public int label;

    public OwnerContinuation(MultiBridge multiBridge, c_2 continuation) {
        super(continuation);
        this.bridge = multiBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, then re-enters runSuspend with this
        // object and returns its result.
        this.label |= Integer.MIN_VALUE;
        return this.bridge.runSuspend(this);
    }
}
