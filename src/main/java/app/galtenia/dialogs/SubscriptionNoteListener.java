/*
 * Callbacks for the two outcomes of the subscription note sheet.
 */
package app.galtenia.dialogs;

public interface SubscriptionNoteListener {
    void onContinueClicked();
    void onActionClicked();
}
