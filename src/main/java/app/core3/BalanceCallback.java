package app.core3;

/**
 * Callback with one no-argument method, onCancel, for reporting a cancellation.
 */
public interface BalanceCallback {
    void onCancel();
}
