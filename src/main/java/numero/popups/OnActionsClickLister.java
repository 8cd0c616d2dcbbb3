package numero.popups;

/**
 * Callback for the two action buttons of ConfirmationDialog.
 */
public interface OnActionsClickLister {
    void onCancelClicked();
    void onConfirmClicked();
}
