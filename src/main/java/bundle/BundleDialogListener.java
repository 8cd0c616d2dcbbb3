package bundle;

/**
 * Receives the choice made in BundleChangeDialog; each callback fires before the dialog is
 * dismissed.
 */
public interface BundleDialogListener {
    void onChangeClicked();

    void onContinueClicked();
}
