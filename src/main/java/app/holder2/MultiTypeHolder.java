package app.holder2;

import app.cyvaria.ConfirmationListener;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import numero.api.data_packages.promo.PromoCodeDetails;
import marketing.offers.MarketingOffer;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;
import numero.virtualmobile.marketing.OffersActivity;

/**
 * Kind 10: the payment method picked in a number screen's payment sheet (GalteNia, or the mobile
 * and toll-free screen); priceInEuro is the order total the sheet was opened with. Paying from the
 * balance starts the screen's buy request; the other methods are not in the build.
 * Kind 19: the marketing offers screen's claim sheet; confirming takes the offer to the number
 * purchase (OffersActivity.goToBuyNumber), cancelling only closes the sheet.
 */
public final class MultiTypeHolder implements PurchaseListener, ConfirmationListener {
    public final int kind;
    public final Object owner;
    public final String priceInEuro;
    public MarketingOffer offer;

    public MultiTypeHolder(int kind, Object owner, String priceInEuro) {
        this.kind = kind;
        this.owner = owner;
        this.priceInEuro = priceInEuro;
    }

    public MultiTypeHolder(int kind, Object owner, MarketingOffer offer) {
        this(kind, owner, (String) null);
        this.offer = offer;
    }

    @Override
    public void onConfirmClicked() {
        ((OffersActivity) owner).goToBuyNumber(offer);
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        if (owner instanceof GalteNia) {
            GalteNia activity = (GalteNia) owner;
            activity.selectedPayment = paymentMethod;
            activity.paymentSheet.dismiss();
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                activity.fetchOffers();
            }
        } else {
            GalteNiaForMobileAndTollFreeNumbersActivity activity = (GalteNiaForMobileAndTollFreeNumbersActivity) owner;
            activity.payOptionDialog.dismiss();
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                activity.loadSubscriptionDetails();
            }
        }
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
