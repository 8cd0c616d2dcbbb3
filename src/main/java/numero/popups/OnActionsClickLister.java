/*
 * Callbacks ConfirmationDialog calls on confirm or cancel, before it dismisses.
 */
package numero.popups;

public interface OnActionsClickLister extends app.cyvaria.ConfirmationListener {
    void onCancelClicked();
    void onConfirmClicked();
}
