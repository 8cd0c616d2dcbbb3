/*
 * Handles the answer to the balance purchase confirmation: cancel only logs leaving checkout,
 * while confirm runs reCAPTCHA and continues as a NumeroMoney purchase.
 */
package app.credits.offers;

import app.paymentoptions.PaymentMethod2;

import com.zensavan.common.utils.VerifyReCaptcha;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import org.linphone.ConfirmBottomDialog;

public final class ConfirmDialogListener implements ConfirmBottomDialog.OnDialogClickListener {

    public final CallingCreditOffersFragment fragment;

    public ConfirmDialogListener(CallingCreditOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelClicked() {
        CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
        CallingCreditOffersFragment fragment = this.fragment;
        // Reads selectedBundle and paymentType, so both must be non-null here.
        instance.leaveCallingPlanCheckout("calling_offer", fragment.selectedBundle.title, fragment.selectedBundle.price, fragment.paymentType.name());
    }

    @Override
    public final void onConfirmClicked() {
        PaymentMethod2 paymentMethod2 = PaymentMethod2.NumeroMoney;
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        // User data and promo details are null because the NumeroMoney branch of
        // ReCaptchaPurchaseListener reads neither.
        VerifyReCaptcha.verifyRecaptcha(callingCreditOffersFragment.requireActivity(), new ReCaptchaPurchaseListener(callingCreditOffersFragment, paymentMethod2, null, null));
    }
}
