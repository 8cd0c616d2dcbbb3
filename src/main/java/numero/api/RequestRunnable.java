/*
 * Adapts BaseRecord.verify to Runnable so it can be submitted to the owner's executor.
 */
package numero.api;

/**
 * Runs a request's work on the request's executor; kind picks the work: 0 the check of a code
 * ({@link BaseRecord#verify}).
 */
public final class RequestRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RequestRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * kind is not read. owner must be a BaseRecord, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((BaseRecord) owner).verify();
    }
}
