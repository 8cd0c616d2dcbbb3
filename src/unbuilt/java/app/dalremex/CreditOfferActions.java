/*
 * Carries a purchase amount and one payload into payment callbacks. onPurchase routes on the
 * chosen method's ordinal, either to a store billing launch or to a reCAPTCHA-gated payment.
 * onComplete2 logs the bought offer and opens calling credits. All state is set once in a
 * constructor and never changes afterwards.
 */
package app.dalremex;

import com.zensavan.common.utils.VerifyReCaptcha;
import com.zensavan.common.utils.tracking.EventLogHelper;

import app.velvovio.CallingCreditBundleFragment;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import app.ui3.BaseAppFragment;
import app.wrapper.Counter;
import billing.CompletionCallback;
import money.plans.VelvoVio;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.R;
import org.linphone.mediastream.Log;

/**
 * Serves two owners. The ListFragment and VelvoVio pair is used by onPurchase, and the
 * BaseAppFragment and offer id pair by onComplete2. Calling either with the other pair fails its
 * cast.
 */
public final class CreditOfferActions implements PurchaseListener, CompletionCallback {

    public final BaseAppFragment owner;
    public final Object data;
    public final double amount;

    public CreditOfferActions(BaseAppFragment baseAppFragment, double price, String offerId) {
        this.owner = baseAppFragment;
        this.amount = price;
        this.data = offerId;
    }

    public CreditOfferActions(ListFragment listFragment, VelvoVio offer, double price) {
        this.owner = listFragment;
        this.data = offer;
        this.amount = price;
    }

    @Override
    public void onPurchase(PaymentMethod2 method, PaymentUserData paymentData, PromoCodeDetails promo) {
        // The branch depends on the enum position, so reordering PaymentMethod2 constants changes
        // which path runs.
        int ordinal = method.ordinal();
        ListFragment fragment = (ListFragment) this.owner;
        switch (ordinal) {
            case 3:
                // pendingValue is written before the emulator check, so it is set even when the
                // purchase is refused.
                fragment.pendingValue = ((VelvoVio) this.data).identifier;
                // On an emulator, no purchase is launched and an alert is shown. On a device, a
                // null or empty identifier silently does nothing.
                if (!fragment.isEmulator()) {
                    String offer = fragment.pendingValue;
                    if (offer != null && !offer.isEmpty()) {
                        // The purchase is tagged with product_type recharge_balance before the
                        // identifier is handed to the fragment's billing client.
                        Counter map = new Counter(true);
                        map.putJsonField("product_type", "recharge_balance");
                        fragment.rechargeBilling.launchPurchase(fragment.pendingValue, map);
                    }
                    break;
                }
                fragment.alertDialog(fragment.getString(R.string.no_id_contact_support));
                break;
            case 6:
            case 8:
                // Ordinals 6 and 8 share the reCAPTCHA path. The listener receives the method,
                // amount, user data and promo, so it can choose the payment flow after
                // verification. Any other ordinal does nothing.
                VerifyReCaptcha.verifyRecaptcha(fragment.requireActivity(), new RecaptchaPaymentListener(fragment, method, amount, paymentData, promo));
                break;
        }
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
        // No action
    }

    @Override
    public void onComplete2() {
        Log.d(new String[]{"Call_credit_offers", "buyVelvoVioOffer -> succses "});
        EventLogHelper.getInstance().velvoVioOffer();
        // The offer id logged here is the String passed to the first constructor, and amount is
        // its price.
        EventLogHelper.getInstance().buy_calling_offer(amount, (String) this.data);
        ((CallingCreditBundleFragment) this.owner).openCallingCredits();
    }
}
