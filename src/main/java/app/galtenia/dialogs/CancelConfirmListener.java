/*
 * Callback pair a dialog calls when the user cancels or confirms it.
 */
package app.galtenia.dialogs;

    public interface CancelConfirmListener {
        public void onCancelClicked();

        public void onConfirmClicked();
    }
