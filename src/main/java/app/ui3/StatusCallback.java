/*
 * Callback for a status prompt that can be confirmed, dismissed or retried.
 */
package app.ui3;

public interface StatusCallback {
    void onConfirm();

    void onDismiss();

    void onRetry();
}
