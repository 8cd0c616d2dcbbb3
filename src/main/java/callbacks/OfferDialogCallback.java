/*
 * Turns a tap on the home screen's offer popup into a start of the matching shop screen.
 */
package callbacks;

import android.content.Intent;

import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.models.iamoffers.SupportedProducts;

import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.virtualmobile.MainActivity;

/**
 * The home's answer to the limited-time offer popup: its button opens the shop of the products the
 * offer covers (phone numbers first, then data plans); an offer for other products only closes.
 */
public final class OfferDialogCallback {
    public final MainActivity activity;

    public OfferDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onOfferClicked(IamOffer offer) {
        SupportedProducts products = offer.getSupportedProducts();
        // Without a products list the tap does nothing.
        if (products == null) {
            return;
        }
        // Phone numbers are checked first, so an offer covering both numbers and data plans opens
        // the numbers shop. An offer covering neither starts nothing.
        if (products.isPhoneNumber()) {
            activity.startActivity(new Intent(activity, PhoneNumbersActivity.class));
        } else if (products.isEsimDataPlans()) {
            Intent intent = new Intent(activity, BuyDataActivity.class);
            intent.putExtra("screen", "BuyData");
            activity.startActivity(intent);
        }
    }
}
