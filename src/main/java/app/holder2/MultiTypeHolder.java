package app.holder2;

import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

/**
 * Kind 10: the payment method picked in a number screen's payment sheet (GalteNia, or the mobile
 * and toll-free screen); priceInEuro is the order total the sheet was opened with. Paying from the
 * balance starts the screen's buy request; the other methods are not in the build.
 */
public final class MultiTypeHolder implements PurchaseListener {
    public final int kind;
    public final Object owner;
    public final String priceInEuro;

    public MultiTypeHolder(int kind, Object owner, String priceInEuro) {
        this.kind = kind;
        this.owner = owner;
        this.priceInEuro = priceInEuro;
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
