/*
 * ConfirmDialog also uses this type for its dismiss action, not only for confirmations.
 */
package app.cyvaria;

/**
 * Called when the user confirms a message dialog shown by BaseActivity.
 */
public interface BundleActionCallback {
    void onAction();
}
