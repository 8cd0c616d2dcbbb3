/*
 * Implemented by ConfirmBuyWhatsAppAction, which gives each button its effect.
 */
package app.galtenia.dialogs;

/**
 * Receives the buttons of ConfirmBuyWhatsAppDialog.
 */
public interface ConfirmBuyWhatsAppListener {
    void onCloseClicked();

    void onBuyWhatsAppClicked();

    void onConfirmClicked();
}
