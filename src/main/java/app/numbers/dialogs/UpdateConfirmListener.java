package app.numbers.dialogs;

/**
 * Handles update action confirmation in UpdateVersionDialog
 **/
public interface UpdateConfirmListener {
    /**
     * Called when the user taps confirm, before the dialog dismisses itself.
     */
    void onUpdateConfirmed();
}
