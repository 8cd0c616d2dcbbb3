/*
 * A confirmation callback with two forms, with or without a message.
 */
package common.callback;

public interface ResultCallback {
    void onConfirmWithMessage(String message);
    void onConfirm();
}
