/*
 * Continuation for ListenerHolder.dispatch: it stores the resumed value, flags its state and calls
 * dispatch again with a null argument and itself. The session field gives dispatch a place for a
 * SessionItem.
 */
package app.ui2;

import coroutines.Continuation2;
import interaction.SessionItem;

public final class SessionContinuation extends Continuation2 {
    public Object result;
    public SessionItem session;
    public int state;
    public final ListenerHolder this$0;

    public SessionContinuation(ListenerHolder listenerHolder, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = listenerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
