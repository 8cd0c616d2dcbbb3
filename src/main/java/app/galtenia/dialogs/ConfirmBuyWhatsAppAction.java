package app.galtenia.dialogs;

import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

/**
 * Answers the WhatsApp number confirmation that follows a reserved social media number: either
 * buy button goes on to the payment of that number, closing leaves the screen as it is.
 */
public final class ConfirmBuyWhatsAppAction implements ConfirmBuyWhatsAppListener {
    public final GalteNiaForSocialMediaActivity activity;
    public final String responseId;

    public ConfirmBuyWhatsAppAction(GalteNiaForSocialMediaActivity activity, String responseId) {
        this.activity = activity;
        this.responseId = responseId;
    }

    @Override
    public void onCloseClicked() {
    }

    @Override
    public void onBuyWhatsAppClicked() {
        activity.requestPurchase();
    }

    @Override
    public void onConfirmClicked() {
        activity.requestPurchase();
    }
}
