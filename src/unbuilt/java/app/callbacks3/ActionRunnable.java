/*
 * Adapts a ChatErrorHandler to the Action0 interface: invoke calls handleError on the target and
 * returns null. The kind value selects a switch branch, but both branches do the same thing, so
 * every kind behaves alike.
 */
package app.callbacks3;

import app.chat.ChatErrorHandler;
import app.functions.Action0;

public final class ActionRunnable implements Action0 {
    public final int kind;
    public final ChatErrorHandler target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.handleError();
                return null;
            default:
                this.target.handleError();
                return null;
        }
    }

    public ActionRunnable(ChatErrorHandler chatErrorHandler, int i) {
        this.kind = i;
        this.target = chatErrorHandler;
    }
}
