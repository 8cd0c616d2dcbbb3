/*
 * OffersFetchTask posts this to its Handler when an offers request gets an unexpected status or
 * throws, and it then calls onLoadMoreFailure on that task's callback on the Handler's thread.
 */
package app.esim.task;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final OffersFetchTask owner;

    public CallbackRunnable(OffersFetchTask owner, int kind) {
        this.kind = 0;
        this.owner = owner;
    }
    
    public CallbackRunnable(OffersFetchTask owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each kind ends in the same call with no arguments, so the callback never learns the
        // status code.
        switch (this.kind) {
            case 0: {
                this.owner.callback.onLoadMoreFailure();
                return;
            }
            default: {
                this.owner.callback.onLoadMoreFailure();
                return;
            }
        }
    }
}
