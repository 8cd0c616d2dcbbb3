/*
 * Select base built from a continuation's context. It also wraps the intercepted continuation in a
 * CancellableContinuation created with 1.
 */
package select;

import app.continuation.CancellableContinuation;
import app.ui.util.SharedUtils;
import kotlin.coroutines.Continuation;

public final class SelectCaller extends SelectBase{

    public final CancellableContinuation cancellable;

    public SelectCaller(Continuation continuation) {
        super(continuation.getContext());
        this.cancellable = new CancellableContinuation(1,SharedUtils.intercepted(continuation));
    }
}
