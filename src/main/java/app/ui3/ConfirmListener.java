/*
 * Callback pair for a prompt that ends either confirmed or dismissed.
 */
package app.ui3;

public interface ConfirmListener {
    void onConfirm();
    void onDismiss();
}
