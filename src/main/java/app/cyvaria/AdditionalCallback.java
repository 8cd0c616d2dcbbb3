/*
 * Implementations get no details about the dialog, only the fact that it closed.
 */
package app.cyvaria;

/**
 * Called when a message dialog shown by BaseActivity is closed without confirming.
 */
public interface AdditionalCallback {
    void onAdditionalAction();
}
