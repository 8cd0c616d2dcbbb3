/*
 * Continuation that, on resume, marks its label, stores the result and re-enters awaitSelection on
 * its SelectBase, passing itself.
 */
package select;

import coroutines.Continuation2;

public final class SelectContinuation extends Continuation2 {
    public final SelectBase selectBase;

    public SelectContinuation(SelectBase selectBase, Continuation2 continuation2) {
        super(continuation2);
        this.selectBase = selectBase;
    }

    public int label;

    public Object result;
    public SelectBase owner;

    @Override
    public final Object invokeSuspend(Object result) {
        // OR-ing with Integer.MIN_VALUE sets only bit 31, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        this.result = result;
        return selectBase.awaitSelection(this);
    }
}
