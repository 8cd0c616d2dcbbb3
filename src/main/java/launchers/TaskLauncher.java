/*
 * Serves two roles by kind: a confirmation listener that opens the recharge screen, and a purchase
 * listener for the calling-credit checkout. The purchase role needs the fragment constructor,
 * because onPurchase reads the fragment's offer, SKU, bundle and loaders; when built with only an
 * activity, fragment stays null. The chosen method is stored on the fragment first. The store path
 * then queries the product with a JSON payload naming the offer, the balance path opens a yes/no
 * dialog, and card or start-button payments go through reCAPTCHA.
 */
package launchers;

import android.app.Activity;
import android.content.Intent;

import app.cyvaria.ConfirmationListener;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import app.velvovio.CallingCreditBundleFragment;
import app.velvovio.CallingOfferConfirmListener;
import app.velvovio.CaptchaVerifiedListener;
import app.wrapper.Counter;
import com.zensavan.common.utils.VerifyReCaptcha;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

/**
 * Kind 5: answers the "balance too low, buy more credit?" dialog of a purchase: confirm opens the
 * recharge screen, cancel leaves the screen as it is.
 * Kind 24: the payment method picked in the calling-credit checkout sheet; the store buys the
 * selected SKU through the screen's offers presenter; the balance, once confirmed, and a card or the
 * start-button page are paid once reCAPTCHA gives a token (CaptchaVerifiedListener).
 */
public final class TaskLauncher implements ConfirmationListener, PurchaseListener {
    public final Activity activity;
    public final int kind;
    public CallingCreditBundleFragment fragment;

    public TaskLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public TaskLauncher(CallingCreditBundleFragment fragment, int kind) {
        // The activity comes from requireActivity, which throws unless the fragment is attached.
        this(fragment.requireActivity(), kind);
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClicked() {
        // Starts the recharge screen on top; the current screen is not finished here.
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        // Stored for every method, including any that matches none of the branches below.
        fragment.selectedOffer = paymentMethod;
        if (paymentMethod == PaymentMethod2.StorePlay) {
            // Emulators and a missing product id get the contact-support alert and no purchase.
            String sku = fragment.selectedSku;
            if (!fragment.isEmulator() && sku != null && !sku.isEmpty()) {
                // The payload's JSON fields name the offer being paid for: its bundle id and the
                // product type call_credit_offer.
                Counter payload = new Counter(true);
                payload.putJsonField("call_credit_offer_id", fragment.bundle.id);
                payload.putJsonField("product_type", "call_credit_offer");
                fragment.offersLoader.queryInAppProducts(sku, payload);
            } else {
                fragment.alertDialog(fragment.getString(R.string.no_id_contact_support));
            }
        } else if (paymentMethod == PaymentMethod2.NumeroMoney) {
            String message = fragment.getString(R.string.confirm_buy_calling_offers_by_nmoney, fragment.bundle.title);
            ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(fragment.getString(R.string.buy_with_numeromoney_credit),
                    message, fragment.getString(R.string.yes), fragment.getString(R.string.no));
            dialog.setOnActionClickListener(new CallingOfferConfirmListener(fragment));
            if (!dialog.isVisible()) {
                dialog.show(fragment.getChildFragmentManager());
            }
        } else if (paymentMethod == PaymentMethod2.Strip || paymentMethod == PaymentMethod2.StartButton) {
            // The method, payer data and promo details are handed to the listener, so the payment
            // after verification has them.
            VerifyReCaptcha.verifyRecaptcha(fragment.requireActivity(), new CaptchaVerifiedListener(fragment, paymentMethod, data, details));
        }
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
