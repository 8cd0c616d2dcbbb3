/*
 * Receives the offer response for a CategoryDialog and fills that sheet's banner holder: on
 * success with an enabled offer that supports phone numbers, it binds the offer, sets its title
 * and end text, and starts the countdown from the remaining time. A failed response clears the
 * stored offers; a null response changes nothing.
 */
package app.numbers.dialogs;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;

/**
 * Setups the offer banner of CategoryDialog from the offer response
 **/
public final class CategoryDialogHolder implements ActivityCallback {
    public final CategoryDialog sheet;

    public CategoryDialogHolder(CategoryDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        final CategoryDialog sheet = this.sheet;
        if (response != null) {
            if (response.isSuccess()) {
                final IamOffer offer = (IamOffer) response.data;
                if (offer != null && offer.isOfferEnabled() && offer.getSupportedProducts() != null && offer.getSupportedProducts().isPhoneNumber()) {
                    sheet.bannerHolder.bindOffer(offer);
                    sheet.bannerHolder.setTitleAndDescription(offer.getBannerTitleText(), offer.getEndIn());
                    sheet.bannerHolder.startCountdown(offer.getLeftTime());
                }
            } else {
                NumeroPrefsManager.getInstance().setIamOffers(null);
            }
        }
    }
}
